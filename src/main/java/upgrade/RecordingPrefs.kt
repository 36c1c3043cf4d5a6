package upgrade

import codec.StringDecoder
import voicerecorder.audiorecorder.voice.util.Settings2

/**
 * Developer switches of the update flow, kept in the settings store: the silent-update override
 * (active once written), the switch that makes the stored values count, and the update dialog's
 * guide and settings-entry switches and show count.
 */
object RecordingPrefs {
    @JvmField
    val instance = this

    @JvmField
    val prefKey = StringDecoder.decode("", "")

    @JvmField
    val statusKey = StringDecoder.decode("", "")

    @JvmField
    val primaryToggleKey = StringDecoder.decode("", "")

    @JvmField
    val secondaryToggleKey = StringDecoder.decode("", "")

    @JvmField
    val keyShowCount = StringDecoder.decode("", "")

    val settingKey get() = prefKey
    val keyUpdateWay get() = prefKey
    val keyCbSetting get() = secondaryToggleKey

    @JvmStatic
    fun isActive(): Boolean = Settings2.store.getBoolean(prefKey, false) == Settings2.store.getBoolean(prefKey, true)

    @JvmStatic
    fun isEnabled(): Boolean = Settings2.store.getBoolean(statusKey, false)

    @JvmStatic
    fun isUpgraded(): Boolean = isEnabled()

    @JvmStatic
    fun isGuideDialogEnabled(): Boolean = Settings2.store.getBoolean(primaryToggleKey, true)
}

/** The name the update helper reads it under. */
typealias ChunkRecordListStateManagerV2 = RecordingPrefs
