/*
 * Provides an open base for bottom sheet dialog fragments that applies one sheet style, guards
 * showing and dismissing against a host whose state is already saved, and counts open dialogs in
 * the shared AppState.dialogCount, raised in onCreate and lowered in onDestroy. onCreateDialog
 * builds the dialog, which switches to edge-to-edge layout when attached on Android 15 and later,
 * and onStart then configures the sheet view and its behavior. Subclasses pass a layout id or
 * override onCreateView, and may return a LogSource from getSheetConfig to have the view bound for
 * visibility tracking. Many methods are aliases that forward to show, dismissAllowingStateLoss or
 * the dismiss listener.
 */
package app.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.clicks.AppState
import app.media2.AppUtils
import app.view.LogSource
import app.view.ViewVisibilityTracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.LogUtils2
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

open class BaseBottomSheetDialog(
    private val layoutResId: Int? = null

):
    BottomSheetDialogFragment() {

    /**
     * Lifecycle reference created from this fragment; onViewCreated passes it to the visibility
     * binder together with the sheet config.
     */
    protected val observer = app.view.AppUtils.createLifecycleRef(this)

    /**
     * Invoked after every dismissal, from onDismiss; the default does nothing. dismissListener and
     * onDismiss below delegate to this same property, so setting any of the three replaces the
     * single listener.
     */
    var onDismissListener: () -> Unit = {}
    /**
     * The JVM setter name is changed because the default setDismissListener(Function0) would clash
     * with the setDismissListener function below.
     */
    @set:JvmName("setDismissListenerValue")
    var dismissListener by this::onDismissListener
    var onDismiss by this::onDismissListener
    fun setDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }
    /**
     * Read in onStart to set canceled-on-touch-outside on each start; change it through
     * setTouchOutsideDismiss so an existing dialog is updated too.
     */
    var dismissOnTouchOutside = true

    final override fun getTheme(): Int {
        return R.style.CustomBottomSheetStyle // Áp dụng style cho tất cả BottomSheetDialog
    }

    /**
     * Final so every subclass gets the Holder dialog with the edge-to-edge hook.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Holder(requireContext()) {

            override fun onAttachedToWindow() { // Hỗ trợ edge-to-edge cho bottom sheet
                super.onAttachedToWindow()
                // Only on Android 15 and later: the fragment's dialog window stops fitting system
                // windows, the container and coordinator stop applying fitsSystemWindows padding,
                // and a WindowInsetsApplier set on the decor view takes over insets handling.
                if (AppUtils.isAndroid15OrLater()) {

                    dialog?.window?.let { window ->

                        WindowCompat.setDecorFitsSystemWindows(window, false)
                        val bg = dialog?.findViewById<FrameLayout>(R.id.container) // Bỏ fitsSystemWindows

                        bg?.fitsSystemWindows = false
                        val coo = dialog?.findViewById<View>(R.id.coordinator) // Bỏ fitsSystemWindows cho coordinator

                        coo?.fitsSystemWindows = false
                        val decor = window.decorView
                        ViewCompat.setOnApplyWindowInsetsListener(decor, WindowInsetsApplier(bg, this, window, this@BaseBottomSheetDialog))
                    }
                }
            }
        }
    }


    override fun show(manager: FragmentManager, tag: String?) {
        // Showing after the manager is destroyed or has saved state would throw, so the call is
        // silently skipped; any other failure from the base show is printed instead of propagated.
        if (manager.isDestroyed || manager.isStateSaved) return
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun getSheetConfig(): LogSource? {
        return null
    }

    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null saved state means the system recreated this fragment; it dismisses itself
        // instead of being restored.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }

        // Counts every created instance, including one that just dismissed itself above; onDestroy
        // lowers the count again, never below zero.
        AppState.dialogCount++
    }

    /**
     * Returns null when no layout id was passed, so such subclasses must override this to supply a
     * view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = layoutResId?.let { inflater.inflate(it, container, false) }

    override fun onDestroy() {
        super.onDestroy()
        if (AppState.dialogCount > 0) {
            AppState.dialogCount--
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener.invoke()
    }

    override fun onStart() {
        // A RuntimeException from the base start is logged and the sheet dismissed, and none of
        // the sheet setup below runs.
        try {
            super.onStart()
        } catch (e: RuntimeException) {
            LogUtils2.log("BaseBottomSheetDialog onStart: ${e.message}")
            dismissAllowingStateLoss()
            return
        }

        // If the dialog is not a BottomSheetDialog, or the sheet view is not found, setup stops
        // without error.
        val sheetDialog = dialog as? BottomSheetDialog ?: return
        sheetDialog.setCanceledOnTouchOutside(dismissOnTouchOutside)

        val sheet =
            sheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return

        // Trong suốt background
        sheet.setBackgroundResource(android.R.color.transparent)

        // Cấu hình hành vi của bottom sheet
        BottomSheetBehavior.from(sheet).apply {
            // A peek height of 10000 px, beyond common screen heights, lets the collapsed state
            // show the sheet at its full content height in practice, and disabling hiding stops it
            // being swiped to the hidden state.
            peekHeight = 10000
            isHideable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSheetConfig()?.let {
            ViewVisibilityTracker.ViewBinder.bind(
                view,
                observer, it
            )
        }
    }

    /**
     * Stores the flag for later onStart calls and applies it at once if the dialog already exists.
     */
    fun setTouchOutsideDismiss(enabled: Boolean) {
        dismissOnTouchOutside = enabled
        dialog?.setCanceledOnTouchOutside(enabled)
    }

    open class Holder(context: android.content.Context) : BottomSheetDialog(context, R.style.CustomBottomSheetStyle) {
        val q = View(context)
    }

    /**
     * Skips the dismissal when the fragment is not added to a manager.
     */
    fun dismissDialog() {
        if (isAdded) dismissAllowingStateLoss()
    }

    // The DialogFragment dismissal with its two flags (allowStateLoss, fromOnDismiss).
    fun dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    fun closeDialog() = dismissDialog()
    /**
     * Forwards to setDismissible, which sets isCancelable.
     */
    fun setDialogCancelable(cancelable: Boolean) = setDismissible(cancelable)

    fun safeDismiss() = dismissDialog()

    fun setBottomSheetDraggable(draggable: Boolean) {
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = draggable
    }

    /**
     * Has no effect before the dialog exists or when it is not a BottomSheetDialog; the same holds
     * for setBottomSheetDraggable.
     */
    fun setExpanded(expanded: Boolean) {
        (dialog as? BottomSheetDialog)?.behavior?.state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    /** Dismisses without failing after the host saved its state. */
    open fun dismissSafely() {
        // Exceptions are printed rather than thrown; dismissSheet forwards here.
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissSheet() = dismissSafely()
    fun showSafely(manager: FragmentManager, tag: String?) = show(manager, tag)
    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)

    fun setDismissible(dismissible: Boolean) {
        isCancelable = dismissible
    }
}
