/*
 * Reduces a RecordActivityState to its isServiceAvailable flag for awaitFirst.
 */
package voicerecorder.audiorecorder.voice.activity

import app.recorder.viewmodel.RecordActivityState

class StateFieldMapper {
    operator fun invoke(state: RecordActivityState) = state.isServiceAvailable
}
