package exitads

/** Holder of the exit-screen ad: flagged for refresh and destroyed when the theme changes. */
class ExitExporter {
    @JvmField var refreshPending = false

    fun destroy() {}

    companion object {
        @JvmField val instance = ExitExporter()
    }
}
