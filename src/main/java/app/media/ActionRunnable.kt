package app.media

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.activity.AudioFileImporter
import app.audio.chunk.AudioEntity
import playlist.PlaylistView
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/** Runnable posted by several owners; [kind] picks the work on [target] with [arg]. */
class ActionRunnable(val kind: Int, val target: Any?, val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // 2: the picked file reaches the main screen and is imported
            2 -> (target as MainActivity).let { it.lifecycleScope.launch { it.AudioFileImporter(arg as Uri) } }
            // 26: the list's selection went to the trash (DriveUpdateTask) or was deleted: loading off, no uploads of
            // them, the deleted toast, out of multi-select
            26 -> (target as PlaylistView).let {
                it.closeDialog()
                @Suppress("UNCHECKED_CAST")
                DriveWorker.removeFiles(arg as List<AudioEntity>)
                RecorderUtils.showToast(it.activity.getString(2131886327), 0, 0, 28, true, false)
                MainActivity.closeSearchOrMode(it.activity, 3)
            }
        }
    }
}
