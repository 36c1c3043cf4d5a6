/*
 * Callback whose action on the shared PlaybackHelper is fixed by mode at construction.
 */
package voicerecorder.audiorecorder.voice.util

// Mode 0 cancels pending updates; any other mode forwards a changed update time to the recording.
class StateChangeHandler(val helper: PlaybackHelper, val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A null argument throws here, before cancelUpdates is reached.
                p1!!
                helper.cancelUpdates()
            }
            else -> {
                helper.loadState.let { state ->
                    if (state.isActive()) {
                        // Refreshes only when skippedFrames differs from lastUpdateTime and stores
                        // the new value first, so repeated calls with an unchanged value do
                        // nothing.
                        state.skippedFrames.let { newTime ->
                            if (newTime != helper.lastUpdateTime) {
                                helper.lastUpdateTime = newTime
                                helper.recording.refresh()
                            }
                        }
                    }
                }
            }
        }
    }
}
