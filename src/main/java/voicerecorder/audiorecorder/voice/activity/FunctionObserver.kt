/*
 * Adapts a ValueCallback into a LiveData Observer that passes each changed value to the callback.
 * Equality and hash code come from the wrapped callback, so two adapters around the same callback
 * count as equal.
 */
package voicerecorder.audiorecorder.voice.activity

import androidx.lifecycle.Observer
import callbacks.ValueCallback
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val callback: ValueCallback) : Observer<Any?>, FunctionAdapter {

  override val functionDelegate: Function<*>
      get() = callback

  override fun onChanged(value: Any?) {
    callback.invoke(value)
  }

  override fun equals(other: Any?): Boolean {
    if (other is Observer<*> && other is FunctionAdapter) {
      return callback == other.functionDelegate
    }
    return false
  }

  override fun hashCode(): Int = callback.hashCode()
}
