package voicerecorder.audiorecorder.voice.util

import android.content.Context

// Reports a recording whose file is gone.
object LostFileHandler {
    fun handle(context: Context, category: String, action: String) = EventLogger2.logEvent(context, category, action)
}
