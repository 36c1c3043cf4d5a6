/*
 * Forwards showMessage to BaseActivity's static showLoadingDialog, passing every argument
 * unchanged.
 */
package app.base

import android.widget.FrameLayout

object ActivityHelper {
    @JvmStatic
    fun showMessage(activity: BaseActivity, i: Int, layout: FrameLayout?, mask: Int) =
        BaseActivity.showLoadingDialog(activity, i, layout, mask)
}
