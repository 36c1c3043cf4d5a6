/*
 * Holds one process-wide last-click timestamp, starting at zero, for click debouncing.
 */
package debounce

object ClickDebounce {
    @JvmField var lastClickTime = 0L
}
