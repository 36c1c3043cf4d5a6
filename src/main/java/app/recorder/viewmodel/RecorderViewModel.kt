/*
 * Keeps the recording screen's state as a RecordActivityState in an MVI flow. The first value
 * comes from RecorderService's requested and pause flags, and an InitStateCollector coroutine is
 * launched while that value is built. onEvent then changes single fields according to the event
 * type and copies every other field into a new state.
 */
package app.recorder.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.util.AdLogger as UiEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import cd.MviBaseAndroidViewModel
import cd.MviState
import voicerecorder.audiorecorder.voice.service.RecorderService

class RecorderViewModel(
    savedStateHandle: SavedStateHandle
) : MviBaseAndroidViewModel<MviState, Any?>(savedStateHandle) {

    override fun createInitialState(): MviState {
        result.launch(
            block = InitStateCollector(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
        )
        // With a recording requested and not paused, the first two fields are false and
        // isServiceAvailable is true. With nothing requested, the first field is true.
        return RecordActivityState(
            !RecorderService.recordingRequested.get() || RecorderService.pauseFlag.isPaused(),
            RecorderService.pauseFlag.isPaused(), 0, false, false,
            RecorderService.recordingRequested.get(), 0, 0
        )
    }

    /**
     * The unchecked cast holds because createInitialState and each branch of onEvent only produce
     * RecordActivityState.
     */
    @Suppress("UNCHECKED_CAST")
    val uiState get() = mutableStateFlow as kotlinx.coroutines.flow.StateFlow<RecordActivityState>

    fun stateFlow() = uiState

    /**
     * The intent is ignored, so every dispatch hides the re-record guide through PoolOne.
     */
    fun dispatch(intent: viewmodel.RecordIntent) = onEvent(PoolOne.instance)

    /**
     * RecordUiEvent replaces isRecording and isPlaying with its recording and paused values.
     * Events of any other type leave the state unchanged.
     */
    fun onEvent(event: UiEvent) {
        if (event is RecordUiEvent) {
            mutableStateFlow.update { (it as RecordActivityState).run { RecordActivityState(event.recording, event.paused, dragOffset, isShowingReRecordGuide, isFinished, isServiceAvailable, beforeMarkCount, afterMarkCount) } }
        } else if (event is PoolTwo){
            mutableStateFlow.update {
                (it as RecordActivityState).run { RecordActivityState(isRecording, isPlaying, dragOffset, true, isFinished, isServiceAvailable, beforeMarkCount, afterMarkCount) }
            }
        }else if (event is PoolOne) {
            mutableStateFlow.update {
                (it as RecordActivityState).run { RecordActivityState(isRecording, isPlaying, dragOffset, false, isFinished, isServiceAvailable, beforeMarkCount, afterMarkCount) }
            }
        } else if (event is PoolThree) {
            mutableStateFlow.update {
                (it as RecordActivityState).run { RecordActivityState(isRecording, isPlaying, dragOffset, isShowingReRecordGuide, false, isServiceAvailable, beforeMarkCount, afterMarkCount) }
            }
        }
    }
}
