/*
 * The static show and dismiss forward to BaseActivity's loading-view statics, while the top-level
 * function calls the activity's own one-argument showLoadingDialog.
 */
package app.base

import android.widget.FrameLayout

// The loading overlay of the current screen.
object LoadingDialog {
    @JvmStatic
    fun show(activity: BaseActivity, i: Int, layout: FrameLayout?, mask: Int) =
        BaseActivity.showLoadingDialog(activity, i, layout, mask)

    @JvmStatic
    fun dismiss() = BaseActivity.hideLoadingView()
}

fun showLoadingDialog(activity: BaseActivity, i: Int) = activity.showLoadingDialog(i)
