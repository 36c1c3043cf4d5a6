/*
 * Contract with a single no-argument dismiss method for implementers.
 */
package app.dialog

interface GuideDialog {
    fun dismiss()
}
