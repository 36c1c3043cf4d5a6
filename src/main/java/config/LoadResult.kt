package config

import kotlinx.coroutines.flow.MutableStateFlow

/** A change counter: collectors of [changes] run once at start and again after each [notifyChanged]. */
class LoadResult(initial: Int) {
    val changes = MutableStateFlow(initial)

    fun notifyChanged() {
        changes.value = changes.value + 1
    }
}
