package app.dispatch

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.service.PlayServiceManager

object ProgressActions {
    /** RecorderConfig names app.dispatch.StartupInvoker from here. */
    class StartupInvoker(kind: Int) : () -> Any? by (app.dispatch.StartupInvoker(kind) as () -> Any?)

    /** Stops the playback progress updates before another screen takes over. */
    @JvmStatic
    fun stop() {
        PlayServiceManager.service?.service?.player?.cancelUpdates()
    }

    /** A centred dialog's content spans the window's width. */
    @JvmStatic
    fun adjustRootLayout(dialog: DialogFragment, root: ConstraintLayout) {
        dialog.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        root.requestLayout()
    }
}
