/*
 * A tip popup whose single operation is dismiss.
 */
package popup

interface TipPopup {
    fun dismiss()
}
