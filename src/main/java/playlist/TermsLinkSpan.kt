/*
 * Clickable text span whose tap opens the terms of service through RecorderUtils, using the
 * fragment's host activity.
 */
package playlist

import android.text.style.ClickableSpan
import android.view.View
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class TermsLinkSpan(private val fragment: SubscribeBaseFragment) : ClickableSpan() {
    override fun onClick(view: View) {
        RecorderUtils.openTermsOfService(fragment.hostActivity())
    }
}
