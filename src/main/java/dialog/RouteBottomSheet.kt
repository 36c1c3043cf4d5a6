/*
 * A bottom sheet seen only through its dismiss call.
 */
package dialog

interface RouteBottomSheet {
    fun dismiss()
}
