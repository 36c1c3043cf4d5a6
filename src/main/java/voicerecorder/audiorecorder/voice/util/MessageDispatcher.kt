/*
 * Logs the text as the event's action under the given category.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context

object MessageDispatcher {
    @JvmStatic fun dispatch(context: Context?, category: String, text: String) = EventLogger2.logEvent(context, category, text)
}
