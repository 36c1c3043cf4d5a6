/*
 * Marker types and a store contract for MVI screens, which supply their starting state.
 */
package cd

interface MviState

interface MviEffect

interface MviStore<STATE : MviState, in EVENT, EFFECT : MviEffect> {
    fun createInitialState(): STATE
}
