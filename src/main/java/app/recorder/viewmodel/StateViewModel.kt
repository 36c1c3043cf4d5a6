/*
 * Picks one of two ActionMarker states from the prompt settings in Settings2, and lets
 * refreshState dismiss the prompt.
 */
package app.recorder.viewmodel

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.update
import cd.MviBaseAndroidViewModel
import cd.MviState
import voicerecorder.audiorecorder.voice.util.Settings2

class StateViewModel(savedStateHandle: SavedStateHandle) : MviBaseAndroidViewModel<MviState, Any?>(savedStateHandle) {

    override fun createInitialState(): MviState {
        return if(Settings2.isPromptEnabled &&
            !Settings2.isPromptDismissed && !Settings2.isPromptSuppressed()) {
                ActionMarker.DefaultVariant.instance
            } else {
                ActionMarker.AlternateVariant.instance
            }
    }

    fun refreshState() {
        // Setting this first makes the check in createInitialState fail, so view models created
        // later also start from AlternateVariant while the flag stays set.
        Settings2.isPromptDismissed = true
        mutableStateFlow.update {
            ActionMarker.AlternateVariant.instance
        }
    }
}
