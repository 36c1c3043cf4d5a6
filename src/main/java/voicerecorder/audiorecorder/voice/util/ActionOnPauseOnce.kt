/*
 * Registers itself on the given lifecycle when constructed. On the first onPause it runs the
 * action and then unregisters, so later pauses do nothing.
 */
package voicerecorder.audiorecorder.voice.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Run an action once when the lifecycle reaches DefaultLifecycleObserver.onPause()
 */
class ActionOnPauseOnce(
    private val lifecycle: Lifecycle,
    private val onPauseAction: () -> Unit,
): DefaultLifecycleObserver {
    init {
        lifecycle.addObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        onPauseAction()
        lifecycle.removeObserver(this)
    }
}
