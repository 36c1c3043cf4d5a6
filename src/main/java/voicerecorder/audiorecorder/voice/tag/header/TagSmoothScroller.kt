/*
 * Smooth scroller for the tag list. Once the target view is laid out, it measures the gap between
 * the target's center and the container's center. It then issues one decelerating scroll along the
 * layout's scroll axis.
 */
package voicerecorder.audiorecorder.voice.tag.header

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

internal class TagSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    // Scrolls so that the target item ends up centered in the list
    override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: RecyclerView.SmoothScroller.Action
    ) {
        val layoutManager = layoutManager
        // The `!!` throws if the layout manager is null or can scroll in neither direction.
        val helper: OrientationHelper = when {
            layoutManager!!.canScrollVertically() -> OrientationHelper.createVerticalHelper(
                layoutManager
            )

            layoutManager.canScrollHorizontally() -> OrientationHelper.createHorizontalHelper(
                layoutManager
            )

            else -> null
        }!!
        val childStart: Int = helper.getDecoratedStart(targetView)
        // Example: start 300 and width 100 give a center of 350.
        val childCenter: Int = childStart + helper.getDecoratedMeasurement(targetView) / 2
        val containerCenter: Int
        // With clipToPadding, the padded area's center is used. Example: startAfterPadding 20 and
        // totalSpace 1000 give 520, so dx = 350 - 520 = -170, a backward scroll of 170 px.
        if (layoutManager.clipToPadding) {
            containerCenter = helper.startAfterPadding + helper.totalSpace / 2
        } else {
            containerCenter = helper.end / 2
        }
        val dx = childCenter - containerCenter
        val dt = calculateTimeForDeceleration(dx)
        // When the computed time is 0, as when dx is 0, no update is made and the view is left
        // where it is.
        if (dt > 0) {
            // Vertical takes priority when both axes scroll, which matches the helper chosen
            // above.
            if (layoutManager.canScrollVertically())
                action.update(0, dx, dt, mDecelerateInterpolator)
            else
                action.update(dx, 0, dt, mDecelerateInterpolator)
        }
    }
}
