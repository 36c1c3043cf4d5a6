package app.settings

import cd.MviState
import app.recording.model.DialogData
import app.recording.model.RecordSceneConfig
import voicerecorder.audiorecorder.voice.util.Settings

data class SettingActivityViewState(
    val sceneConfig: RecordSceneConfig,
    val sampleRateDialogData: DialogData,
    val bitRateDialogData: DialogData,
    val audioChannelDialogData: DialogData,
    val autoStartRecordMode: Settings.RecordingMode,
    val gainMode: ChunkRecordListStateManagerV2,
    val isChangingGainMode: Boolean,
) : MviState
