package app.dispatch2

import app.inject.ValueProvider

// A set filled lazily: providers wait in pending until values exists, then their values go in directly.
class ResultQueue {
    var values: MutableSet<Any?>? = null
    val pending: MutableSet<ValueProvider> = HashSet()
}
