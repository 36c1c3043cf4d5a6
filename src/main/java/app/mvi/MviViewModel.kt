/*
 * Holds one STATE in a lazily created StateFlow, seeded by initialState on first access, and
 * changes it only through reducers passed to updateState.
 */
package app.mvi

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cd.MviState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

abstract class MviViewModel<ACTION, STATE : MviState>(val savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Lazy, so the abstract initialState is not called while the base constructor runs.
     */
    private val mutableStateFlow by lazy { MutableStateFlow(initialState()) }
    val stateFlow: StateFlow<STATE> get() = mutableStateFlow
    val state: STATE @JvmName("stateValue") get() = mutableStateFlow.value

    abstract fun initialState(): STATE

    fun getState(): STATE = state

    fun currentState(): STATE = state

    fun scope(): CoroutineScope = viewModelScope

    /**
     * update runs the reducer again if another thread changed the value in between, so a reducer
     * may run more than once.
     */
    fun updateState(reducer: STATE.() -> STATE) = mutableStateFlow.update(reducer)
}
