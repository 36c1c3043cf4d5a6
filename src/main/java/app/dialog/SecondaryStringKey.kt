package app.dialog

/** The ask-before-delete dialog as ClickDispatcher kind 6 closes it. */
interface SecondaryStringKey {
    var confirmed: Boolean
    val onClosed: () -> Unit
    fun dismissDialog()
}
