/*
 * A Runnable that, for kind 0, forwards a media load event to an outer event listener and, for any
 * other kind, moves an InMobi native ad's media view into a given LinearLayout. The caller must
 * pass owner, payload, container and extra with the runtime types the chosen kind casts them to.
 */
package app.runnables

import android.util.Pair
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.debuglog.DebugLog
import app.logtext.LogMessages
import app.mediasource.LoadInfo
import app.mediasource.MediaData
import app.mediasource.MediaSource
import app.nativead.NativeAdHolder
import com.inmobi.ads.InMobiNative

class MediaViewAttacher(
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
    @JvmField val container: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val adapter = owner as EventSourceList.ForwardingListener
                val outer = adapter.outer
                val adBinder = outer.eventListener
                val ad = payload as Pair<Int, MediaSource.PeriodId>
                val type = container as LoadInfo
                val binder = extra as MediaData
                // The pair supplies the period index and the period id, passed along with the load
                // info and media data.
                adBinder.onLoadEvent(ad.first, ad.second, type, binder)
            }
            else -> {
                val nativeObj = owner as InMobiNative
                val mediaView = nativeObj.mediaView
                val nativeAd = payload as NativeAdHolder
                if (mediaView != null) {
                    // The view is detached from its current parent first, because adding a view
                    // that already has a parent throws IllegalStateException.
                    mediaView.parent?.let { (it as ViewGroup).removeView(mediaView) }
                    val width = nativeAd.mediaWidth.toInt()
                    // The media width is truncated to a whole pixel count, the height fills the
                    // parent, and the container centers its content.
                    val layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
                    val linearLayout = container as LinearLayout
                    linearLayout.gravity = Gravity.CENTER
                    linearLayout.addView(mediaView, layoutParams)
                } else {
                    val logger = DebugLog.getInstance()
                    // With no media view there is nothing to attach, so only a message with the
                    // ad's tag is logged.
                    LogMessages.appendAndLog(StringBuilder(), nativeAd.tag, ":Media view is null for native ad", logger)
                }
            }
        }
    }
}
