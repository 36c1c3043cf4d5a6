/*
 * Returns a TraceElement of two StringCodec-decoded values only while BillingFlags.isEnabled() is
 * true; when billing is off, element() yields null.
 */
package voicerecorder.audiorecorder.voice.activity

import app.subscribe.BillingFlags
import app.view.LogElementProvider
import strings.StringCodec
import voicerecorder.audiorecorder.voice.util.TraceElement

class FeatureElementProvider2 : LogElementProvider {
    override fun element(): TraceElement? {
        return if (BillingFlags.isEnabled()) {
            TraceElement(StringCodec.decode("", ""), StringCodec.decode("", ""))
        } else null
    }
}
