/*
 * Process-wide last click time, zero until a click records one.
 */
package clickgate

object ClickGate {
    @JvmField var lastClickTime = 0L
}
