package voicerecorder.audiorecorder.voice.trim

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import voicerecorder.audiorecorder.voice.App

/** Whether the trim tutorial animations are on disk. */
object ChunkRecordListStateManagerV2 {
    val directory: File get() = File(App.instance.filesDir, "trim_tutorial")

    val downloaded = MutableStateFlow(false)

    /** An animation could not be read: the files are checked again. */
    fun update() {
        downloaded.value = !directory.list().isNullOrEmpty()
    }
}
