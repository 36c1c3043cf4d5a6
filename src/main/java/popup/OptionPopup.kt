/*
 * A dismissable popup that passes the chosen option to its Int handler.
 */
package popup

interface OptionPopup {
    val onOptionSelected: (Int) -> Unit
    fun dismiss()
}
