package app.dispatch

/** Marker stored in [DispatchingContinuation.reusable] while its slot is claimed. */
object DispatchSymbols {
    @JvmField val claimed = Any()
}
