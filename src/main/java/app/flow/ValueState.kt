/*
 * Contract for storing a value together with a Long time.
 */
package app.flow

interface ValueState {
    fun updateState(value: Any?, time: Long)
}
