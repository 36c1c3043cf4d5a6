/*
 * Minimal contract: one dismiss method taking no arguments.
 */
package app.dialogs

interface SimpleDialog {
    fun dismiss()
}
