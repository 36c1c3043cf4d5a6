/*
 * Forwards report overloads straight to EventLogger2: a category and action go to logEvent, and a
 * single event string goes to track.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context

object EventReporter {
    @JvmStatic fun report(context: Context?, category: String, action: String) = EventLogger2.logEvent(context, category, action)
    @JvmStatic fun report(category: String, action: String) = EventLogger2.logEvent(null, category, action)
    @JvmStatic fun report(event: String) = EventLogger2.track(event)
}
