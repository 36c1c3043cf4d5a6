/*
 * Flow and view helpers for callers that cannot use Kotlin extension syntax.
 */
package commons

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

object Extensions {
    fun <T> distinctValues(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /**
     * Suspends until a value matches; if the flow ends first, first throws NoSuchElementException.
     */
    suspend fun <T> awaitFirst(flow: Flow<T>, predicate: suspend (T) -> Boolean): T = flow.first(predicate)

    fun setBackgroundTint(colorRes: Int, view: View) {
        // The color resource is turned into a single-color tint that applies to every view state.
        view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes))
    }
}
