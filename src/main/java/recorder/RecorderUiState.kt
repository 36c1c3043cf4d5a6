/*
 * Immutable screen state with both flags off and no service state by default.
 */
package recorder

data class RecorderUiState(
    val isRecording: Boolean = false,
    val isPaused: Boolean = false,
    val serviceState: Any? = null
)
