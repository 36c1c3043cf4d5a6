/*
 * Builds the live-transcribe banner's UI state from subscription status, module download state,
 * the new-user flag and elapsed trial time. The initial state is assembled once from current
 * values, then two collectors fold every later subscription and module-state emission into it, and
 * UI events either emit a subscribe-page effect or refresh the module state.
 */
package app.support2

import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import app.subscribe.BillingFlags
import app.support.BluetoothHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import cd.MviBaseAndroidViewModel
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2

class LiveTranscribeBannerViewModel(savedStateHandle: SavedStateHandle) : MviBaseAndroidViewModel<TranscribeBannerState, Any?>(savedStateHandle) {
    override fun createInitialState(): TranscribeBannerState {
        if (ExecutorHolder.isModuleInstalled()) {
            ExecutorHolder.updateModuleState(7)
        }
        val isSubscribed = BillingFlags.isSubscribed() ?: false
        val moduleState = ExecutorHolder.moduleStateFlow.value
        val isNewUser = Settings2.isNewUser()

        // Holds the time elapsed since the trial started, not the start time itself; e.g. current
        // 10000 minus stored start 4000 gives 6000, and 0 when transcribe is disabled.
        val trialStartTime = if (Settings2.isTranscribeEnabled()) {
            App.getInstance()
            val currentTime = BluetoothHelper.currentTime()
            currentTime - Settings2.getTrialStartTime()
        } else {
            0L
        }
        return TranscribeBannerState(
            moduleState,
            trialStartTime,
            isSubscribed,
            isNewUser
        )
    }

    init {
        scope().launch {
            // collectLatest drops a pending update when a newer subscription value arrives; a null
            // value counts as not subscribed.
            BillingFlags.subscribedFlow.collectLatest { isSubscribed ->
                mutableUiState.update { TranscribeBannerState.copy(it, isSubscribed ?: false, 0L, 0, 12) }
            }
        }
        scope().launch {
            ExecutorHolder.moduleStateFlow.collectLatest { moduleState ->
                LogUtils2.logInfo("LiveTranscribeBannerViewModel downloadState = $moduleState")
                mutableUiState.update { TranscribeBannerState.copy(it, false, 0L, moduleState, 5) }

            }
        }
    }

    fun onUiEvent(e: PreloadStrategy) {
        when (e) {
            LazyPreloadStrategy.INSTANCE -> {
                setEffect { LiveTranscribeBannerEffect.OpenSubscribePage }
            }

            EagerPreloadStrategy.INSTANCE -> {
                // a module state of 0 is shown as 1
                val moduleState = ExecutorHolder.moduleStateFlow.value
                mutableUiState.update {
                    TranscribeBannerState.copy(it, false, 0L, if (moduleState == 0) 1 else moduleState, 5)
                }
            }
        }
    }
}
