/*
 * A dismissable popup that records whether the user was the one who closed it.
 */
package popup

interface GuidePopup {
    var closedByUser: Boolean
    fun dismiss()
}
