package common

/** When the home-screen widget last had a command accepted (elapsedRealtime), for its 500 ms debounce. */
object Preconditions {
    @JvmField
    var lastWidgetCommandTime = 0L
}
