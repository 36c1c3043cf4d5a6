package app.recorder.viewmodel

import cd.MviState
import strings.StringDecoder

data class StateWithInitial(
    val initialState: AudioSourceConfigState,
    val currentState: AudioSourceConfigState
): MviState{
    init {
        // the decoded value is not used
        StringDecoder.decode("","")
    }
}
