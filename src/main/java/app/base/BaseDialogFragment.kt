/*
 * Provides an open base for plain dialog fragments shown as a full-width, wrap-height window with
 * a transparent background, placed at the gravity from getGravity, bottom by default. It counts
 * open dialogs in AppState.dialogCount like the bottom sheet base, enables the lifecycle
 * reference's targets in onStart and disables them in onPause and onStop, and binds the view for
 * visibility tracking when getSheetConfig returns a LogSource. Dismissal runs dismissAction and
 * then the onDismissRequested hook.
 */
package app.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import app.clicks.AppState
import app.view.AppUtils
import app.view.LogSource
import app.view.ViewVisibilityTracker
import voicerecorder.audiorecorder.voice.util.DeviceInfo

open class BaseDialogFragment :
    DialogFragment() {
    open fun getSheetConfig(): LogSource? {
        return null
    }

    protected val presenter = AppUtils.createLifecycleRef(this)

    /**
     * Run on every dismissal before onDismissRequested; the default does nothing.
     */
    var dismissAction: () -> Unit = {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // A recreated instance dismisses itself instead of being restored; it is still counted
            // below and uncounted in onDestroy.
            dismissAllowingStateLoss()
        }

        AppState.dialogCount++
    }

    override fun onDestroy() {
        super.onDestroy()
        if (AppState.dialogCount > 0) AppState.dialogCount--
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction.invoke()
        onDismissRequested()
    }

    open fun getGravity(): Int = Gravity.BOTTOM

    override fun onStart() {
        super.onStart()
        presenter.setEnabledForAll(true)

        // The attributes object is read from the window, edited and written back; with no dialog
        // or window each step is skipped.
        val window = dialog?.window
        val params = window?.attributes

        params?.apply {
            gravity = getGravity()
            // Width is the screen width reported by DeviceInfo rather than MATCH_PARENT.
            width = DeviceInfo.getScreenWidth(requireContext())
            height = WindowManager.LayoutParams.WRAP_CONTENT
            verticalMargin = 0f
        }

        dialog?.window?.apply {
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.setEnabledForAll(false)

    }

    final override fun onStop() {
        super.onStop()
        presenter.setEnabledForAll(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSheetConfig()?.let {
            ViewVisibilityTracker.ViewBinder.bind(
                view,
                presenter, it
            )
        }
    }

    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)

    final override fun show(manager: FragmentManager, tag: String?) {
        // Skipped silently once the manager is destroyed or has saved state.
        if (manager.isDestroyed || manager.isStateSaved) return
        try {
            val ft = manager.beginTransaction()
            // Queues removal of this fragment ahead of the base show's own add, both committed in
            // that order, so an instance still attached is removed before being shown again;
            // failures are printed, not thrown.
            ft.remove(this)
            ft.commitAllowingStateLoss()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isDialogShowing(): Boolean = dialog?.isShowing == true
    fun showSafely(manager: FragmentManager, tag: String?) = show(manager, tag)

    open fun onDismissRequested() {}

    /**
     * Throws if the view is not created yet or the id is not found.
     */
    fun <T : View> findView(id: Int): T = requireView().findViewById<T>(id)!!

    /** Dismisses without failing after the host saved its state. */
    open fun doDismiss() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissDialog(vararg flags: Boolean) = doDismiss()
    fun dismissSafely() = doDismiss()
    fun safeDismiss() = doDismiss()
    fun closeDialog() = doDismiss()

    fun setExpanded(expanded: Boolean) {
        // Expanded makes the window fill the parent both ways; otherwise it is full width with
        // wrap-content height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, if (expanded) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun hideDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
