package app.callbacks2

// HomePopup item chosen: 0 import, 1 Google Drive, 2 trash.
fun interface HomePopupCallback {
    fun invoke(item: Int)
}
