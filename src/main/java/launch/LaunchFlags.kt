package launch

/** The start flag that EmptyActivity reads from its intent. */
object LaunchFlags {
    @JvmField
    var startFlag = false
}
