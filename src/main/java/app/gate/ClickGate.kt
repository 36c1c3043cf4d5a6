/*
 * Holds a global mutable lastClickTime, starting at zero.
 */
package app.gate

object ClickGate {
    @JvmField var lastClickTime = 0L
}
