/*
 * Serves as one callback object for four unrelated interfaces: an image-load notice, a result
 * notice with a file, a native-ad-loaded listener and a task continuation. The constructor stores
 * three untyped values, and each callback casts them to the types it expects, so an instance must
 * be built with the values that match the callback it will receive. The native-ad path builds and
 * binds an ad view, then reports success or failure to the manager's listener. The continuation
 * path compares fetched and active config results and writes the fetched one only when they
 * differ.
 */
package ads.nativebanner

import StringLookup.StringDecoder
import app.adapter.DispatchAdapter
import app.banner.AdError
import banner.AdLoadResult
import banner.MergeInputFile
import banner.ThreadUtils
import config.RemoteConfigManager
import configstore.ConfigStore
import configstore.ConfigWriteTask
import format.Formatting
import image.ImageData
import app.listeners.AdPaidEventHandler
import model.AdInfo
import prefs.PrefStore
import app.runnables.BackgroundTaskRunnable
import text.TextUtil
import app.update.MultiCallback
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbxc
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.my.target.K_2
import com.my.target.X_2
import java.lang.ref.WeakReference
import voicerecorder.audiorecorder.voice.R

// Shared callback; which of the three values are used depends on the callback that fires.
class NativeAdCallback(
    first: Any?,
    second: Any?,
    third: Any?
) : NativeAd.OnNativeAdLoadedListener,
    com.my.target.a_2.b_2,
    X_2.b_2,
    Continuation<Any?, Any?> {
    /**
     * The meaning of these values depends on the callback. In a() they are a WeakReference to an
     * ImageView, an ImageData and an optional callback. In k() they are an X_2, a Context and a
     * K_2. In onNativeAdLoaded() they are a StatTrackerManager, a Context and an Activity. In
     * then() they are a RemoteConfigManager and two Tasks.
     */
    val first: Any? = first
    val second: Any? = second
    val third: Any? = third

    /**
     * Swaps the order so that second holds the Context and third holds the handler, which is what
     * k() casts them to.
     */
    constructor(
        source: X_2,
        handler: K_2,
        context: Context,
    ) : this(source, context, handler)

    /**
     * Applies the loaded bitmap to the view, then tells the optional callback whether imageData
     * now holds a bitmap.
     */
    @Override
    public override fun a(loaded: Boolean) {
        // The reference may already be cleared. In that case the view update is skipped, but the
        // callback below is still notified.
        var imageView: ImageView? = (this.first as WeakReference<*>).get() as ImageView?
        val imageData: ImageData = this.second as ImageData
        if (imageView != null) {
            val view = imageView
            val pending = com.my.target.a_2.e
            // The identity check means the bitmap is applied only if this ImageData is still the
            // pending entry for the view, so a newer request for the same view is not overwritten.
            if (imageData === pending.get(view)) {
                pending.remove(view)
                val bitmap: Bitmap? = imageData.getBitmap()
                if (bitmap != null) {
                    com.my.target.a_2.e(bitmap, imageView)
                }
            }
        }
        val callback: com.my.target.a_2.b_2? = third as com.my.target.a_2.b_2?
        if (callback != null) {
            callback.a(imageData.getBitmap() != null)
        }
    }

    @Override
    public override fun k(error: AdLoadResult, file: MergeInputFile) {
        // handler.c(context) always runs first, whether or not a listener is present.
        var statListener: X_2 = this.first as X_2
        var handler: K_2 = this.third as K_2
        var context: Context = this.second as Context
        handler.c(context)
        if (statListener.d != null) {
            // The listener is invoked directly only on the main looper and is then cleared, so a
            // repeated call does not deliver twice. From other threads the delivery is posted to
            // the main thread instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                statListener.d?.k(error, file)
                statListener.d = null
            } else {
                ThreadUtils.runOnMainThread(
                    BackgroundTaskRunnable(
                        statListener,
                        error,
                        file,
                        7
                    )
                )
            }
        }
    }

    @Override
    public override fun onNativeAdLoaded(ad: NativeAd) {
        val activity: StatTrackerManager = this.first as StatTrackerManager
        val context: Context = this.second as Context
        val currentActivity: Activity = this.third as Activity
        // The ad is stored on the manager before the view is built, because the paid-event hookup
        // below reads it back from there.
        activity.nativeAd = ad as zzbxc
        val logger = StringDecoder.getInstance()
        Formatting.log(
            StringBuilder(),
            activity.tag,
            ":onNativeAdLoaded",
            logger
        )
        var inflated: View? = null
        val finalRootView: Int = activity.adLayoutId
        val loadedAd: zzbxc? = activity.nativeAd
        // The view is built while holding the manager's lock. inflated stays null unless every
        // step succeeds.
        synchronized(activity) {
            val applicationContext = currentActivity.applicationContext
            try {
                val contentView = LayoutInflater.from(currentActivity).inflate(finalRootView, null)
                // Ads whose headline plus body fail the PrefStore check are dropped. Because
                // Kotlin concatenates null as text, headline "Sale" with a null body is checked as
                // "Sale null".
                if (loadedAd != null && !PrefStore.isInvalid(loadedAd.getHeadline() + " " + loadedAd.getBody())) {
                    var nativeAdView = NativeAdView(applicationContext)
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    nativeAdView.addView(contentView, ViewGroup.LayoutParams(-1, -2))
                    nativeAdView.setHeadlineView(contentView.findViewById<View>(R.id.ad_title_textview))
                    nativeAdView.setBodyView(contentView.findViewById<View>(R.id.ad_describe_textview))
                    nativeAdView.setCallToActionView(contentView.findViewById<View>(R.id.ad_action_button))
                    nativeAdView.setIconView(
                        contentView.findViewById<View>(
                            R.id.ad_icon_imageview
                        )
                    )
                    // These casts assume the layout's asset views are TextViews and an ImageView.
                    // A mismatch throws, is caught below, and ends in the failure report.
                    var headlineView: TextView = nativeAdView.getHeadlineView() as TextView
                    var headline: String? = loadedAd.getHeadline()
                    headlineView.setText(headline)
                    var bodyView: TextView = nativeAdView.getBodyView() as TextView
                    var body: String? = loadedAd.getBody()
                    bodyView.setText(body)
                    var callToActionView: TextView = nativeAdView.getCallToActionView() as TextView
                    var callToAction: String? = loadedAd.getCallToAction()
                    callToActionView.setText(callToAction)
                    var icon: NativeAd.Image? = loadedAd.getIcon()
                    if (icon != null) {
                        var iconView: ImageView = nativeAdView.getIconView() as ImageView
                        var drawable: Drawable? = icon.getDrawable()
                        iconView.setImageDrawable(drawable)
                    } else {
                        var hiddenIconView: ImageView = nativeAdView.getIconView() as ImageView
                        // 8 is View.GONE, so the icon slot takes no space when the ad has no icon.
                        hiddenIconView.setVisibility(8)
                    }

                    // The ad is bound only after all asset views are registered, so the SDK can
                    // associate each view with its asset.
                    nativeAdView.setNativeAd(loadedAd)
                    // The outer container, not the NativeAdView itself, is what gets reported. The
                    // ad view is added to that container's root LinearLayout.
                    var containerView: View = LayoutInflater.from(currentActivity).inflate(activity.containerLayoutId, null)
                    var adContainerWrapper: View =
                        containerView
                    var rootLayout: LinearLayout =
                        adContainerWrapper.findViewById<View>(R.id.ad_native_banner_root_linearLayout) as LinearLayout
                    rootLayout.addView(nativeAdView)

                    inflated = containerView
                }
                return@synchronized
            } catch (th: Throwable) {
                StringDecoder.getInstance()
                StringDecoder.logThrowable(th)
                return@synchronized
            }
        }

        var listener: DispatchAdapter.AdListener = activity.listener
        val adView: View? = inflated
        if (adView != null) {
            var adId = activity.adId
            var adNetwork = AdInfo("AM", "NB", adId)
            listener.onAdLoaded(currentActivity, adView, adNetwork)
            var paidAd = activity.nativeAd
            if (paidAd != null) {
                // The paid-event handler is attached only after a successful load has been
                // reported.
                paidAd.setOnPaidEventListener(AdPaidEventHandler(context, activity))
                return
            }
            return
        }
        // Reached when the ad was rejected, was null, or view building threw. The error carries
        // code 2.
        listener.onAdFailed(
            context,
            AdError(TextUtil.concat(StringBuilder(), activity.tag, ":getAdView failed"), 2)
        )
    }

    /**
     * Returns a task that completes with false when nothing needs writing. Otherwise it returns a
     * chained write task.
     */
    @Override
    public override fun then(task: Task<Any?>) : Any? {
        val remoteConfig: RemoteConfigManager = this.first as RemoteConfigManager
        val fetchedTask: Task<*> = this.second as Task<*>
        // Proceeds only when fetchedTask passes m() and holds a non-null result.
        if (fetchedTask.m() && fetchedTask.getResult() != null) {
            val fetched = fetchedTask.getResult() as com.google.firebase.remoteconfig.internal.b_2
            val activeTask: Task<*> = this.third as Task<*>
            // If the active task fails m() or its result is null, the fetched result is written.
            if (activeTask.m()) {
                val active: com.google.firebase.remoteconfig.internal.b_2? = activeTask.getResult() as com.google.firebase.remoteconfig.internal.b_2?
                if (active != null && fetched.c.equals(
                        active.c
                    )
                ) {
                    // Equal c values mean the fetched config matches the active one, so the write
                    // is skipped.
                    return Tasks.forResult(false)
                }
            }
            val configStore: ConfigStore =
                remoteConfig.configStore
            // The write runs first on the store's executor. AdPaidEventHandler is then chained on
            // that same executor, and MultiCallback is chained on the remote config executor, in
            // that order.
            val writeTask = ConfigWriteTask(configStore, fetched)
            val executor = configStore.executor
            val storeTask =
                Tasks.c(writeTask, executor)
                    .n(
                        executor,
                        AdPaidEventHandler(configStore, fetched)
                    )
            val continuation =
               MultiCallback(remoteConfig, 12)
            return storeTask.f(remoteConfig.executor, continuation)
        } else {
            // Without a fetched result there is nothing to store.
            return Tasks.forResult(false)
        }
    }
}
