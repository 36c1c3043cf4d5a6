package app.media

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.activity.AudioFileImporter
import voicerecorder.audiorecorder.voice.activity.MainActivity

/** Runnable posted by several owners; [kind] picks the work on [target] with [arg]. */
class ActionRunnable(val kind: Int, val target: Any?, val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // 2: the picked file reaches the main screen and is imported
            2 -> (target as MainActivity).let { it.lifecycleScope.launch { it.AudioFileImporter(arg as Uri) } }
        }
    }
}
