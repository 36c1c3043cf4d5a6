/*
 * ViewModel base with a main-thread coroutine scope, created lazily and cancelled when the
 * ViewModel is cleared.
 */
package app.base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel as a0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class BaseViewModel(stateHandle: SavedStateHandle) : a0_2() {
    val result: CoroutineScope by lazy { MainScope() }
    fun scope() = result

    override fun onCleared() {
        result.cancel()
    }
}
