/*
 * Holds one mutable global flag, shown, false until code sets it.
 */
package app.dialog

object DialogManager {
    @JvmField var shown = false
}
