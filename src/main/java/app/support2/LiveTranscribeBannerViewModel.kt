package app.support2

import ads.loader.launch
import androidx.lifecycle.SavedStateHandle
import app.subscribe.BillingFlags
import app.support.BluetoothHelper
import flow.collectLatest
import flow.update
import cd.MviBaseAndroidViewModel
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2

class LiveTranscribeBannerViewModel(savedStateHandle: SavedStateHandle) : MviBaseAndroidViewModel<TranscribeBannerState, Any?>(savedStateHandle) {
    override fun getState(): TranscribeBannerState {
        if (ExecutorHolder.isModuleInstalled()) {
            ExecutorHolder.updateModuleState(7)
        }
        val isSubscribed = BillingFlags.isSubscribed() ?: false
        val moduleState = ExecutorHolder.moduleStateFlow.value
        val isNewUser = Settings2.isNewUser()

        val trialStartTime = if (Settings2.isTranscribeEnabled()) {
            App.getInstance()
            val currentTime = BluetoothHelper.currentTime()
            currentTime - Settings2.getTrialStartTime()
        } else {
            0L
        }
        return TranscribeBannerState(
            transcribeModuleState = moduleState,
            trialRemainTime = trialStartTime,
            isSubscribed = isSubscribed,
            isNewUser = isNewUser
        )
    }

    init {
        scope().launch {
            BillingFlags.subscribedFlow.collectLatest { isSubscribed ->
                mutableUiState.update { it.copy(isSubscribed = isSubscribed ?: false) }
            }
        }
        scope().launch {
            ExecutorHolder.moduleStateFlow.collectLatest { moduleState ->
                LogUtils2.logInfo("LiveTranscribeBannerViewModel downloadState = $moduleState")
                mutableUiState.update { it.copy(transcribeModuleState = moduleState) }

            }
        }
    }

    fun onUiEvent(e: AudioEncoderModule) {
        when (e) {
            StatTrackerManager -> {
                setEffect { LiveTranscribeBannerEffect.OpenSubscribePage }
            }

            AppSettings2 -> {
                // a module state of 0 is shown as 1
                val moduleState = ExecutorHolder.moduleStateFlow.value
                mutableUiState.update {
                    it.copy(transcribeModuleState = if (moduleState == 0) 1 else moduleState)
                }
            }
        }
    }
}
