package upgrade

import codec.StringDecoder
import voicerecorder.audiorecorder.voice.util.Settings2

/** The stored override of whether a flexible update goes on silently; active once the switch has been written. */
object RecordingPrefs {
    @JvmField
    val prefKey = StringDecoder.decode("", "")

    val settingKey get() = prefKey

    @JvmStatic
    fun isActive(): Boolean = Settings2.store.getBoolean(prefKey, false) == Settings2.store.getBoolean(prefKey, true)
}

/** The name the update helper reads it under. */
typealias ChunkRecordListStateManagerV2 = RecordingPrefs
