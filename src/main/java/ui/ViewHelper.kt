package ui

object ViewHelper {
    fun hide(view: android.view.View) {
        // GONE, not INVISIBLE: the view also gives up its layout space.
        view.visibility = android.view.View.GONE
    }
}
