package app.storage

import voicerecorder.audiorecorder.voice.util.Settings2

/** The folder recordings are saved in. */
object StoragePathHolder {
    @JvmStatic
    val path: String get() = Settings2.getSavePath()
}
