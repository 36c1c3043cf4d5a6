/*
 * Holds a screen's UI state in a state flow that callers change through reducers, and sends
 * one-off effects as lists through a shared flow. The effect flow keeps no replay and no buffer,
 * so effects emitted while nobody is collecting are lost.
 */
package cd

import kotlinx.coroutines.flow.asStateFlow
import app.callbacks.CallbackDispatcher
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.util.LogUtils2

abstract class MVIBaseAndroidViewModel<STATE : MviState, in EVENT, EFFECT : MviEffect>(val savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle), MviStore<STATE, EVENT, EFFECT> {
    /**
     * Created lazily on first access through the dispatcher object. The `stateFlow`,
     * `mutableUiState` and `state` members all read this same instance.
     */
    protected val mutableStateFlow: MutableStateFlow<STATE> by lazy(CallbackDispatcher(this, 25) as () -> MutableStateFlow<STATE>)
    val stateFlow: StateFlow<STATE> by lazy { mutableStateFlow.asStateFlow() }
    val mutableUiState get() = mutableStateFlow
    val state: STATE
        get() = stateFlow.value
    private val effectFlow = MutableSharedFlow<List<EFFECT>>()
    val effects: SharedFlow<List<EFFECT>> = effectFlow.asSharedFlow()

    /** Update UI state atomically and return the new state */
    fun updateState(reducer: STATE.() -> STATE): STATE {
        // `updateAndGet` retries the reducer when another thread changes the value in between, so
        // the reducer may run more than once and should have no side effects.
        return mutableStateFlow.updateAndGet(reducer)
    }

    /**
     * Uses the same retry rule as `updateState`, but returns Unit instead of the new state.
     */
    fun setState(reducer: (STATE) -> STATE) = mutableStateFlow.update(reducer)

    /**
     * The builder runs right away on the caller's thread; only the emission is deferred.
     */
    fun setEffect(builder: () -> EFFECT) = emitEffect(builder())

    /** Emit the given side effects as one list */
    fun emitEffect(vararg effect: EFFECT) {
        // Runs the emission in a coroutine so the caller never suspends. `emit` waits until every
        // current collector has taken the list.
        result.launch {
            LogUtils2.log("-------- send $effect-------")
            effectFlow.emit(effect.toList())
        }
    }

}

/**
 * Fixes the effect type to plain `MviEffect` for view models that need no custom effect type.
 */
typealias MviBaseAndroidViewModel<S, E> = MVIBaseAndroidViewModel<S, E, MviEffect>
