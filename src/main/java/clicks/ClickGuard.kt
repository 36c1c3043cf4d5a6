package clicks

/** Time of the last handled tap, shared by the screens that ignore taps within 500 ms. */
object ClickGuard {
    @JvmField
    var lastClickTime = 0L
}
