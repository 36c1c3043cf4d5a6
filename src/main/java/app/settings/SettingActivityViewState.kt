/*
 * Immutable settings-screen snapshot: scene config, chosen sample-rate, bit-rate and channel
 * options, auto-start mode, gain mode with a changing flag, and an optional dialog option, null by
 * default.
 */
package app.settings

import cd.MviState
import app.recording.model.DialogData
import app.recording.model.RecordSceneConfig
import voicerecorder.audiorecorder.voice.util.Settings
import voicerecorder.audiorecorder.voice.util.Settings2

data class SettingActivityViewState(
    val sceneConfig: RecordSceneConfig,
    val sampleRateDialogData: DialogData,
    val bitRateDialogData: DialogData,
    val audioChannelDialogData: DialogData,
    val autoStartRecordMode: Settings2.RecordingMode,
    val gainMode: ChunkRecordListStateManagerV2,
    val isChangingGainMode: Boolean,
    val option: DialogData? = null,
) : MviState
