package voicerecorder.audiorecorder.voice.bgm

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import voicerecorder.audiorecorder.voice.App

/** Whether the tutorial animations are on disk; the tutorial screens read them from [directory]. */
object ChunkRecordListStateManagerV2 {
    enum class AdType { DOWNLOADED, FAILED }

    val directory: File get() = File(App.instance.filesDir, "bgm_tutorial")

    val state = MutableStateFlow(if (directory.list().isNullOrEmpty()) AdType.FAILED else AdType.DOWNLOADED)

    /** An animation could not be read: the files are checked again. */
    @JvmStatic
    fun showFailUi() {
        state.value = if (directory.list().isNullOrEmpty()) AdType.FAILED else AdType.DOWNLOADED
    }
}
