package flags

/** Set while the app is started from another app's share (the result goes back to it). */
object AppFlags {
    @JvmField var set = false

    fun isSet() = set
}
