package app.recorder.viewmodel

import androidx.lifecycle.SavedStateHandle
import event.UiEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import cd.MviBaseAndroidViewModel
import cd.MviState
import voicerecorder.audiorecorder.voice.service.RecorderService

class RecorderViewModel(
    savedStateHandle: SavedStateHandle
) : MviBaseAndroidViewModel<MviState, Any?>(savedStateHandle) {

    override fun createState(): MviState {
        scope.launch(
            block = InitStateCollector(this),
        )
        return RecordActivityState(
            isAbleToRecord = !RecorderService.recordingRequested.get() || RecorderService.pauseFlag.get(),
            isPaused = RecorderService.RecordState.isPaused(),
            isServiceAvailable = RecorderService.recordingRequested.get(),
        )
    }

    fun onEvent(event: UiEvent) {
        if (event is RecordUiEvent) {
            launchUpdate(from(event))
        } else if (event is PoolTwo){
            mutableStateFlow.update {
                (it as RecordActivityState).copy(isShowingReRecordGuide = true)
            }
        }else if (event is PoolOne) {
            mutableStateFlow.update {
                (it as RecordActivityState).copy(isShowingReRecordGuide = false)
            }
        } else if (event is PoolThree) {
            mutableStateFlow.update {
                (it as RecordActivityState).copy(isFinished = false)
            }
        }
    }
}
