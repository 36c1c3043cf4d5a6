/*
 * Wraps a MainActivityCallback2 as an Observer so that each value it receives goes straight to the
 * callback.
 */
package voicerecorder.audiorecorder.voice.activity

import androidx.lifecycle.Observer
import app.callbacks2.MainActivityCallback2
import kotlin.jvm.internal.FunctionAdapter

/**
 * Lifecycle observer that forwards every value to a function callback.
 */
internal class MainActivityObserver(
    private val callback: MainActivityCallback2
) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Equality depends only on the wrapped callback, and hashCode also comes from the callback, so
     * equal observers hash the same.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()

    override fun hashCode(): Int = callback.hashCode()
}
