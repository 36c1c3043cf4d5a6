/*
 * Runs the shared lifecycle of one ad. load() checks the ad is loadable, builds an AdRequest2 from
 * the subclass's request builder and ad sources, and passes it to doLoad(). The subclass then
 * reports progress through the AdEventListener callbacks, which update the loading, shown, showing
 * and failed flags and the timestamps before forwarding each event to the current listener. show()
 * is gated on isShowable() and hands off to doShow(), turning thrown errors into show failures.
 * onAdClose() also sends the app back to its main screen or delivers pending recorded audio. The
 * load and start timestamps drive the refresh check and the load-timeout destruction.
 */
package ads

import StringLookup.decode
import StringLookup.logDebug

import requests.AdRequest2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup

import app.base.BaseActivity

import playlist.PlaylistView.Companion as TagFlags

import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.SplashActivity
import voicerecorder.audiorecorder.voice.service.RecordTileService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.service.WidgetReceiver
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils

abstract class AdBaseController(@JvmField val activity: Activity) : AdController, AdEventListener {
    /**
     * True from onAdStartLoad until onAdLoaded or onAdLoadFailed, and also cleared by onAdClose
     * and destroy.
     */
    var loading = false
    var shown = false
    /**
     * Set by onAdShow and cleared only by onAdClose and destroy, whereas shown is also set by
     * onAdOpened and cleared by both failure callbacks.
     */
    @JvmField
    var showing = false
    var failed = false

    /**
     * Time of the last successful load; zero means nothing has loaded since creation or destroy,
     * which turns isNeedRefresh off.
     */
    var lastLoadTime = 0L
    /**
     * Nonzero only while a load is in flight, from onAdStartLoad until loaded, failed or
     * destroyed; checkNeedDestroy measures the timeout from here.
     */
    var loadStartTime = 0L
    @JvmField
    var lastShowTime = 0L
    var adSources: List<model.AdItem>? = null
    @set:JvmName("setListenerValue")
    var listener: AdEventListener? = null

    init {
        decode("", "")
    }

    override fun setListener(listener: AdEventListener?) {
        this.listener = listener
    }

    override fun isLoaded(): Boolean = isReady()

    abstract fun createRequest(): listeners.AdRequestBuilder

    override fun onAdStartLoad(context: Context?) {
        val now = System.currentTimeMillis()
        logDebug("onAdStartLoad:time:${TimeFormatUtils.formatLogTime(now)}")
        loading = true
        loadStartTime = now
        listener?.onAdStartLoad(context)
    }

    override fun removeListener(listener: AdEventListener) {
        if (listener == this.listener) {
            this.listener = null
        }
    }

    open fun onShowInto(container: ViewGroup?) {}

    fun isNeedRefresh(): Boolean {
        // Refresh is off when the interval is zero or negative, or when nothing has loaded yet.
        if (refreshTime() <= 0) return false
        if (lastLoadTime <= 0) return false
        // Caps the interval just under four hours: 60*60*4*1000 - 1000 = 14,399,000 ms, so a
        // five-hour refreshTime still reports a refresh after 14,399,000 ms.
        val timeout = kotlin.math.min(refreshTime(), 60 * 60 * 4 * 1000 - 1000L)
        return System.currentTimeMillis() - lastLoadTime > timeout
    }

    override fun onAdLoaded(context: Context?) {
        logDebug("onAdLoaded:time:${TimeFormatUtils.formatLogTime(System.currentTimeMillis())}")
        loading = false
        lastLoadTime = System.currentTimeMillis()
        loadStartTime = 0L
        listener?.onAdLoaded(context)
    }

    override fun load(listener: AdEventListener?) {
        // Timestamps lying in the future are discarded
        if (loadStartTime >= System.currentTimeMillis()) loadStartTime = 0L
        if (lastLoadTime >= System.currentTimeMillis()) lastLoadTime = 0L
        // The listener is replaced before any failure is reported, so early failures reach this
        // caller; loadAd() passes null here.
        this.listener = listener
        failed = false

        // Failures at this point are reported at once through onAdLoadFailed, which sets failed
        // and notifies the listener, and doLoad is never reached.
        if (!isLoadable()) {
            onAdLoadFailed(ERROR_REASON_INVALID_ACTION, decode("", ""))
            return
        }
        val builder = createRequest()
        val request = AdRequest2().apply {
            // The builder from createRequest becomes the request's listener.
            this.listener = builder
        }
        val sources = getSources(activity)
        // A null or all-non-AdItem source list ends here as ERROR_REASON_UN_INITIALIZED (1003).
        if (sources.isEmpty()) {
            onAdLoadFailed(ERROR_REASON_UN_INITIALIZED, decode("", ""))
            return
        }
        request.addAll(sources)
        doLoad(request)
    }

    override fun onAdLoadFailed(errorCode: Int, errorMessage: String?) {
        logDebug("onAdLoadFailed->errorCode=$errorCode,errorMsg=$errorMessage")
        shown = false
        loading = false
        failed = true
        loadStartTime = 0L
        listener?.onAdLoadFailed(errorCode, errorMessage)
    }

    override fun loadAd() = load(null)

    abstract fun doLoad(request: AdRequest2)

    abstract fun doDestroy()

    override fun onAdClicked() {
        logDebug(decode("", ""))
        listener?.onAdClicked()
    }

    override fun show(container: ViewGroup?) {
        // The failure is reported first, and onShowInto still runs with the container, so
        // subclasses can fill it even without an ad.
        if (!isShowable()) {
            onAdShowFailed(ERROR_REASON_NO_AD, decode("", ""))
            onShowInto(container)
            return
        }
        // Any exception from doShow becomes an ERROR_REASON_NO_ACTIVITY (1006) show failure; a
        // null message is passed as the text "null".
        runCatching { doShow(container) }.onFailure {
            it.printStackTrace()
            logDebug("show error:${it.message}")
            onAdShowFailed(ERROR_REASON_NO_ACTIVITY, it.message.toString())
        }
    }

    abstract fun doShow(container: ViewGroup?)

    override fun destroy() {
        // The flags and timestamps are cleared before doDestroy, so they stay cleared even if
        // doDestroy throws. The exception is printed and swallowed, and failed keeps its value.
        runCatching {
            shown = false
            loading = false
            showing = false
            loadStartTime = 0L
            lastLoadTime = 0L
            doDestroy()
            logDebug(decode("", ""))
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun onAdShow() {
        logDebug(decode("", ""))
        shown = true
        showing = true
        lastShowTime = System.currentTimeMillis()
        listener?.onAdShow()
    }

    override fun isShown(): Boolean = shown

    override fun isFailed(): Boolean = failed

    override fun onAdOpened() {
        logDebug(decode("", ""))
        shown = true
        listener?.onAdOpened()
    }

    override fun isClosed(): Boolean = isReady()

    override fun onAdClose() {
        logDebug(decode("", ""))
        shown = false
        showing = false
        loading = false
        // lastShowTime is stamped again on close, so after a close it holds the close time rather
        // than the show time.
        lastShowTime = System.currentTimeMillis()
        listener?.onAdClose()
        
        // Either reopen the main screen from the current activity or hand the pending recording to it
        if (WidgetReceiver.launchPending || RecordTileService.launchedFromTile) {
            val topActivity = ActivityStack.getCurrentActivity()
            topActivity?.let { activity ->
                val targetActivity = when (activity) {
                    is SplashActivity, is MainActivity -> null
                    else -> activity
                }
                targetActivity?.let {
                    it.startActivity(Intent(it, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                }
            }
        } else if (RecorderService.pendingAudio != null) {
            val topActivity = ActivityStack.getCurrentActivity() as? BaseActivity
            topActivity?.postAction(RecorderService.pendingAudio!!, false, TagFlags.isTagFlagB)
            RecorderService.pendingAudio = null
        }
    }

    override fun onAdShowFailed(errorCode: Int, errorMessage: String?) {
        logDebug("onAdShowFailed->errorCode=$errorCode,errorMsg=$errorMessage")
        // Only shown is cleared; loading and showing keep their values.
        shown = false
        listener?.onAdShowFailed(errorCode, errorMessage)
    }

    /**
     * The chain isShowable → canShow → isReady lets a subclass override the check at either level.
     */
    open fun isShowable(): Boolean = canShow()

    open fun canShow(): Boolean = isReady()

    open fun isLoadable(): Boolean = true

    open fun getRefreshInterval(): Long = 0

    fun refreshTime() = getRefreshInterval()

    open fun getTimeout(): Long = 0

    open fun getAdType(): String = ""

    open fun createAdList(context: Context): ArrayList<*>? = null

    /**
     * Entries that are not AdItem are dropped, and a null list becomes empty.
     */
    fun getSources(activity: Activity): List<model.AdItem> = createAdList(activity)?.filterIsInstance<model.AdItem>().orEmpty()

    fun isRefreshDue() = isNeedRefresh()

    fun checkTimeout() = checkNeedDestroy()

    fun isLoading() = loading

    fun notifyAdImpression() = logDebug(decode("", ""))

    fun checkNeedDestroy() {
        // The timeout applies only when it is positive and a load is in flight. For example, with
        // getTimeout 30000 and a load started 31 s ago, destroy() runs and clears loadStartTime,
        // so the check fires once.
        if (getTimeout() > 0 && loadStartTime > 0) {
            if (System.currentTimeMillis() - loadStartTime > getTimeout()) {
                logDebug(decode("", ""))
                destroy()
            }
        }
    }

    fun getActivity() = activity

    private companion object {
        const val ERROR_REASON_UN_INITIALIZED = 1003
        const val ERROR_REASON_NO_ACTIVITY = 1006
        const val ERROR_REASON_NO_AD = 999
        const val ERROR_REASON_INVALID_ACTION = 1000
    }
}
