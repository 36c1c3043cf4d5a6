/*
 * Callable that, by kind, either fetches the play view model or forwards to a service callback.
 */
package app.dispatch

import androidx.lifecycle.ViewModelProvider
import app.callbacks2.ServiceCallback
import voicerecorder.audiorecorder.voice.play.PlayViewModel

class VoidAction(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Scoped to the host activity, so its fragments share one instance.
        1 -> ViewModelProvider((target as PathItemView).requireActivity())[PlayViewModel::class.java]
        else -> (target as ServiceCallback).invoke()
    }
}
