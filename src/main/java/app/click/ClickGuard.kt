package app.click

/**
 * One shared, mutable last-click time, zero until it is set.
 */
object ClickGuard {
    @JvmField var lastClickTime = 0L
}
