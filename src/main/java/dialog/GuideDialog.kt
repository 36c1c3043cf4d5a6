/*
 * Holds one process-wide isShowing flag for the guide dialog, false at start.
 */
package dialog

object GuideDialog {
    @JvmField var isShowing = false
}
