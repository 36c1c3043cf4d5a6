/*
 * Contract pairing an onConfirm callback with a closeDialog method.
 */
package app.dialog

interface PrimaryListSupplier {
    val onConfirm: () -> Unit
    fun closeDialog()
}
