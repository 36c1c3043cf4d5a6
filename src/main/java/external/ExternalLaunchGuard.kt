package external

/** Marks that the app itself opened an outside screen, so coming back is no fresh start. */
object ExternalLaunchGuard {
    @JvmField var launched = false

    @JvmStatic
    fun markLaunch() {
        launched = true
    }
}
