/*
 * Holds the merge screen's view state as a data class, so changes go through copy(); the defaults
 * are an empty, idle, non-playing list with no errors.
 */
package app.callbacks2

import app.audio.chunk.AudioEntity
import app.cyreza.AudioConfig
import cd.MviState

data class MergeUiState(
    val audioList: List<AudioEntity> = emptyList(),
    val isPlaying: Boolean = false,
    val currentItemIndex: Int = 0,
    val totalDurationMs: Long = 0L,
    val audioListVersion: Int = 0,
    val mergeState: AudioConfig.MergeState = AudioConfig.MergeState.Idle,
    val initFailed: Boolean = false,
    val sdCardError: Boolean = false
) : MviState
