package app.banner

import android.app.ProgressDialog

/** Posts the count of audios made so far to the debug progress dialog. */
class IndexedRunnable(private val index: Int, private val kind: Int, private val dialog: ProgressDialog) : Runnable {
    override fun run() {
        dialog.progress = index + 1
    }
}
