/*
 * A popup that its holder can close by calling dismiss.
 */
package popup

interface ChoicePopup {
    fun dismiss()
}
