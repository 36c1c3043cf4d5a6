package upgrade

import codec.StringDecoder
import voicerecorder.audiorecorder.voice.util.Settings2

/** A stored override of whether a flexible update goes on silently: active once the setting is written. */
object ChunkRecordListStateManagerV2 {
    val settingKey = StringDecoder.decode("", "")

    fun isActive(): Boolean = Settings2.store.getBoolean(settingKey, false) == Settings2.store.getBoolean(settingKey, true)
}
