/*
 * Decides, once per splash screen, whether to skip ads or to load or show one of four ad kinds,
 * then tells the host listener when to move on. The host calls attach, then initSplashAd. After a
 * subscription check, enterSplashWork picks an actionCode and does one of three things: loads an
 * ad under a timeout, shows a ready ad, or goes straight to the next page. Ad callbacks, load
 * timeouts and the return-to-foreground callback all come back into this helper and read the
 * shared actionCode to choose the next step. Moving on is signalled by calling the listener's
 * onAdClosed, posted on the main-thread handler.
 */
package voicerecorder.audiorecorder.voice.ad.v2.business.interstitial

import adcore.AppLifecycleObserver

import ads.AdListener
import ads.AlternateSplashAds
import ads.BackupAds
import ads.InterstitialAds
import ads.SplashOpenAds

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver

import com.tencent.mmkv.MMKV

import common.AppState
import common.DateHelper
import common.LogUtils
import common.RateConfig

import config.LocalConfig
import config.RemoteAdConfig

import decoder.StringDecoder

import network.NetworkUtils

import remoteconfig.RemoteConfigHelper

import subscription.SubscriptionChecker

/**
 * Acts as lifecycle observer, app foreground observer and ad listener at once, so every ad
 * controller it drives reports back to the same instance and the same actionCode.
 */
class SplashAdLogicHelper : DefaultLifecycleObserver, AppLifecycleObserver, AdListener {

    /**
     * Main-looper handler used by every delayed task and by goNextPage, so timeouts and page
     * switching run on the UI thread.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Set by attach. initSplashAd, loadAd and enterSplashWork read it, so calling them before
     * attach throws for an uninitialized lateinit property.
     */
    lateinit var activity: FragmentActivity

    /**
     * Starts false. While false, showOrDefer, scheduleAction and preloadSplashAd wrap their work
     * in a DelayedTask instead of acting at once.
     */
    var foreground = false

    // 延迟任务
    var backgroundTask: DelayedTask? = null // 用于后台显示广告的延迟任务
    var nextPageTask: DelayedTask? = null // 用于下一页跳转的延迟任务
    var splashTimeoutTask: DelayedTask? = null // 用于加载超时处理的延迟任务
    /**
     * Holds the running timeout so onForegroundBack and onAdLoadError can cancel it when the ad
     * settles another way.
     */
    var openAdLoadTask: DelayedTask? = null // 开屏广告加载超时任务
    var interstitialLoadTask: DelayedTask? = null // 插屏广告加载超时任务


    /**
     * scheduleAction resets it to 0. onForegroundBack turns 5 into 1 and 6 into 3, and 7 only
     * exists until enterSplashWork turns it into 6.
     */
    private var actionCode = 0 // 确定下一页要做什么样的操作 0：跳转下一页 1-4：展示广告 5：加载插屏广告 6：加载开屏广告 7：开屏广告加载中
    /**
     * Set in enterSplashWork and used only to log how long the splash took before goNextPage.
     */
    private var startTime = 0L // 开屏开始时间
    private var listener: AdListener? = null // 广告监听回调

    /**
     * Must run before initSplashAd. The listener receives onAdShowStart when an ad path is chosen
     * and onAdClosed when the splash should move on.
     */
    fun attach(activity: FragmentActivity, listener: AdListener) {
        ("helper attached:savedInstanceState:" + false).logSplash(true)
        this.activity = activity
        this.listener = listener
    }

    override fun onResume() {

        // Drops the reference to the deferred show task.
        backgroundTask = null
        // actionCode 为 3 或 4 时保存当天日期
        if (actionCode == 3 || actionCode == 4) {
            // Codes 3 and 4 mean a splash-type ad was picked. Writing today's formatted date under
            // the key that enterSplashWork reads makes later launches on the same day skip the
            // splash ad branch and pick 0.
            val today = DateHelper.formatDate(System.currentTimeMillis())
            LocalConfig.prefs.putString(
                StringDecoder.decode("H2EHdD5vCGQvcBdPFmUBQQNEUHRl", "testflag"),
                today
            )
        }
    }

    override fun onPause() {
    }

    /**
     * Runs as the timeout of loadAd, and only codes 5 and 6 react. The pending controller is
     * detached from this helper, the task reference is cleared, and onAdLoadError with code 1008
     * decides the fallback.
     */
    fun preloadSplashAd() {
        fun onTimeout() {
            if (actionCode == 5) {
                InterstitialAds.controller.setListener(null)
                interstitialLoadTask = null
                onAdLoadError(1008, StringDecoder.decode("AWUVYxogBGEWIAtvB2RPdA5tZQ==", "testflag"))
            } else if (actionCode == 6) {
                SplashOpenAds.controller.setListener(null)
                openAdLoadTask = null
                onAdLoadError(1008, StringDecoder.decode("AWUVYxogBGEWIAtvB2RPdA5tZQ==", "testflag"))
            }
        }
        // In the foreground the timeout is handled at once; otherwise a zero-delay task is kept in
        // splashTimeoutTask.
        if (!foreground) {
            DelayedTask(task = { onTimeout() }, delayMillis = 0L).also {
                splashTimeoutTask = it
            }
        } else {
            onTimeout()
        }
    }

    /**
     * Queries subscription state first. If the query reports success and the activity is not
     * finishing, verify decides between the subscribed and unsubscribed paths; every other outcome
     * continues as not subscribed.
     */
    fun initSplashAd() {
        val currentActivity = activity
        val verifySubscription = {
            SubscriptionChecker.verify(
                activity,
                { enterSplashWork(true) },
                { enterSplashWork(false) }
            )
        }
        val continueWithoutSubscription = {
            enterSplashWork(false)
        }
        SubscriptionChecker.query(
            currentActivity,
            StringDecoder.decode("AHUWcxFyAHAaaQhucw==", "testflag"),
            {
                if (currentActivity.isFinishing) {
                    continueWithoutSubscription()
                } else {
                    verifySubscription()
                }
            },
            { continueWithoutSubscription() }
        )
    }

    /**
     * Back in the foreground, a load still in progress is given up and its code is converted to
     * the matching show code: 5 (interstitial load) becomes 1 and 6 (splash load) becomes 3. Other
     * codes pass through unchanged, and showAd ignores anything outside 1 to 4.
     */
    override fun onForegroundBack(c: Context?) {
        // 取消加载超时任务并改为展示广告
        StringDecoder.decode("HG41ZD5vCGQLZA==", "testflag").logSplash(true)
        openAdLoadTask?.cancel()
        interstitialLoadTask?.cancel()
        when (actionCode) {
            5 -> actionCode = 1
            6 -> actionCode = 3
        }
        showOrDefer(actionCode)
    }

    /**
     * Wraps a Runnable with its delay. cancel removes exactly this Runnable instance from
     * mainHandler, so it only has an effect after schedule posted it with a positive delay.
     */
    inner class DelayedTask(val task: Runnable, val delayMillis: Long) {
        fun cancel() {
            mainHandler.removeCallbacks(task)
        }

        fun schedule() {
            // A zero or negative delay runs the task synchronously on the calling thread instead
            // of posting it.
            if (delayMillis > 0L) {
                mainHandler.postDelayed(task, delayMillis)
            } else {
                task.run()
            }
        }
    }

    /**
     * Signals the host to leave the splash by posting listener.onAdClosed, after 100 ms when delay
     * is true and on the next loop pass otherwise.
     */
    private fun goNextPage(delay: Boolean) {
        nextPageTask = null
        val delayTime = if (delay) { 100L } else { 0L }
        "goNextPage,SplashActivity loading time: ${System.currentTimeMillis() - startTime}".logSplash(true)
        mainHandler.postDelayed({
            listener?.onAdClosed()
        }, delayTime)
    }

    /**
     * Starts a load for code 5 (interstitial) or 6 (splash open) and arms a timeout task that runs
     * preloadSplashAd; other codes do nothing. Whichever comes first, the load callback or the
     * timeout, decides the outcome, and onAdLoadError cancels both timeouts.
     */
    fun loadAd(loadType: Int, isRefresh: Boolean) {
        when (loadType) {
            5 -> {
                StringDecoder.decode("AHQVcgYgBW8PZEduA3dPdRRlQyBUdTNsVGFk", "testflag").logSplash(true)
                InterstitialAds.controller.load(activity, this)
                val timeoutTask = Runnable { preloadSplashAd() }
                val context: Context = activity
                // Timeout in ms comes from a local value when the local override is enabled, else
                // from a remote-config string parsed to Long. A remote value of 4000 gives a 4000
                // ms timeout, while an unparsable value keeps 3500.
                val timeout = if (LocalConfig.isLocalOverrideEnabled()) {
                    LocalConfig.prefs.getLong(
                        3500,
                        StringDecoder.decode("HWUDXwdzDHIxZhJsCl8OZDhtUHhtbDBhEF8RaR5l", "testflag")
                    )
                } else {
                    context.applicationContext
                    val value = RemoteConfigHelper.getString(
                        StringDecoder.decode("Gm4AZQBzHWkaaQZsOWELXwphSV9ebz5kK3QMbWU=", "testflag"),
                        StringDecoder.decode("QDVEMA==", "testflag")
                    )
                    var result = 3500L
                    try {
                        result = value.toLong()
                    } catch (e: Exception) {
                    }
                    LogUtils.log("remote config: interstitial_ad_max_load_time = $result", false)
                    result
                }
                // Stored so onForegroundBack and onAdLoadError can cancel it. A timeout of 0 or
                // less fires immediately inside schedule.
                interstitialLoadTask = DelayedTask(task = timeoutTask, delayMillis = timeout).also {
                    it.schedule()
                }
            }

            6 -> {
                val splashAds = SplashOpenAds.controller
                // A refresh means a splash load was already running (code 7), so only the listener
                // is attached instead of starting a second load. The timeout is still armed.
                if (isRefresh) {
                    StringDecoder.decode("BGEddFJzGWwPcw8gCXAKbkdhVSBebz5kHW4CIA==", "testflag").logSplash(true)
                    splashAds.setListener(this)
                } else {
                    StringDecoder.decode("AHQVcgYgBW8PZEdzFmwOcw8gXnBXbn9hECA=", "testflag").logSplash(true)
                    splashAds.load(activity, this)
                }
                val timeoutTask = Runnable { preloadSplashAd() }
                // 确认 activity 已初始化
                activity
                // Same rule as the interstitial timeout, with 6000 ms as the fallback when parsing
                // fails.
                val timeout = if (LocalConfig.isLocalOverrideEnabled()) {
                    LocalConfig.prefs.getLong(
                        6000,
                        StringDecoder.decode("EnAEXx1wDG4xYQNfC2EXXwtvUGRtdDZtZQ==", "testflag")
                    )
                } else {
                    val value = RemoteConfigHelper.getString(
                        StringDecoder.decode("EnAEXx1wDG4xYQNfC2EXXwtvUGRtdDZtZQ==", "testflag"),
                        StringDecoder.decode("RTBEMA==", "testflag")
                    )
                    var result = 6000L
                    try {
                        result = value.toLong()
                    } catch (e: Exception) {
                    }
                    LogUtils.log("remote config: splash_open_ad_max_load_time = $result", false)
                    result
                }
                openAdLoadTask = DelayedTask(task = timeoutTask, delayMillis = timeout).also {
                    it.schedule()
                }
            }
        }
    }

    /**
     * Clears actionCode before leaving, so later callbacks find no pending ad. Codes 1 and 2 leave
     * directly, 1 with the 100 ms delay. Any other code leaves at once in the foreground, or is
     * wrapped in nextPageTask with phoneDelayTime otherwise.
     */
    private fun scheduleAction(action: Int) {
        // 根据 actionCode 执行相应操作并调度延迟任务
        actionCode = 0
        when (action) {
            1, 2 -> {
                goNextPage(action == 1)
            }

            else -> {
                if (!foreground) {
                    nextPageTask = DelayedTask(
                        task = { goNextPage(false) }, delayMillis = phoneDelayTime
                    )
                } else {
                    goNextPage(false)
                }
            }
        }
    }

    /**
     * Shows immediately in the foreground. In the background the show is wrapped in backgroundTask
     * with the device-specific phoneDelayTime.
     */
    fun showOrDefer(action: Int) {
        if (!foreground) {
            // 不在前台
            val delayTime = phoneDelayTime
            "can not show,now is background,try show after:$delayTime".logSplash(true)
            backgroundTask = DelayedTask(
                task = { showAd(action) }, delayMillis = phoneDelayTime
            )
        } else {
            // 在前台
            showAd(action)
        }
    }

    /**
     * Maps 1 to interstitial, 2 to backup, 3 to splash open and 4 to alternate splash. Each
     * controller gets this helper as listener before show, so its callbacks return here.
     */
    fun showAd(state: Int) {
        "now is foreground prepare to show ad:actionCode:${state}".logSplash(true)
        when (state) {
            1 -> {
                StringDecoder.decode("AHQVcgYgGmgBd0duA3dPdRRlQyBUdTNsVGEBIA==", "testflag").logSplash(true)
                InterstitialAds.controller.run {
                    setListener(this@SplashAdLogicHelper)
                    show(null)
                }
            }

            2 -> {
                StringDecoder.decode("AHQVcgYgGmgBd0dyA2MAcgMgV3VebH9hECA=", "testflag").logSplash(true)
                BackupAds.controller.run {
                    setListener(this@SplashAdLogicHelper)
                    show(null)
                }
            }

            3 -> {
                StringDecoder.decode("AHQVcgYgGmgBd0dzFmwOcw8tXnBXbn9hECA=", "testflag").logSplash(true)
                SplashOpenAds.controller.run {
                    setListener(this@SplashAdLogicHelper)
                    show(null)
                }
            }

            4 -> {
                StringDecoder.decode("AHQVcgYgGmgBd0diB2MELQhwVG4SYTsg", "testflag").logSplash(true)
                AlternateSplashAds.controller.run {
                    setListener(this@SplashAdLogicHelper)
                    show(null)
                }
            }
        }
    }

    override fun onAdShowStart() {
        listener?.onAdShowStart()
    }

    /**
     * A successful load leaves the splash through scheduleAction(1), so with the 100 ms delay.
     */
    override fun onAdLoaded() {
        scheduleAction(1)
    }

    override fun onAdClicked() {
    }

    /**
     * A load failure ends ad handling and moves on via scheduleAction(0).
     */
    override fun onAdLoadFailed(errorCode: Int, errorMessage: String?) {
        scheduleAction(0)
    }

    /**
     * Example: the splash open load (code 6) hits its 6000 ms timeout. If an interstitial is
     * ready, the code becomes 1 and it is shown; otherwise a ready backup ad gets code 2;
     * otherwise the splash moves on. For code 5 and any other code it moves on directly.
     */
    override fun onAdLoadError(errorCode: Int, errorMessage: String?) {
        openAdLoadTask?.cancel()
        interstitialLoadTask?.cancel()
        when (actionCode) {
            5 -> scheduleAction(0)
            6 -> {
                if (InterstitialAds.controller.isReady()) {
                    actionCode = 1
                    showOrDefer(1)
                } else if (BackupAds.controller.isReady()) {
                    actionCode = 2
                    showOrDefer(actionCode)
                } else {
                    scheduleAction(0)
                }
            }

            else -> scheduleAction(0)
        }
    }

    /**
     * Forwarded unchanged, so the host handles an ad close and the end of the splash the same way.
     */
    override fun onAdClosed() {
        listener?.onAdClosed()
    }

    /**
     * Chooses actionCode in priority order. Subscribers get 0. Users who have seen the main
     * activity get 0 when a rate prompt is due or a splash ad was already shown today, else the
     * first available splash option. Others get 5 when the interstitial needs loading, and
     * everything else is 0.
     */
    private fun enterSplashWork(isSubscribe: Boolean) {
        val hasNet = NetworkUtils.isConnected()
        "enterSplashWork,hasNet:${hasNet},isSubscribe:${isSubscribe},hasSeenMainActivity:${AppState.hasSeenMainActivity()}".logSplash(
            true
        )
        startTime = System.currentTimeMillis()
        actionCode = when {
            isSubscribe -> 0

            AppState.hasSeenMainActivity() -> {
                val currentActivity = activity
                var willShowRate = false
                if (!AppState.hasRated()) {
                    val recordingCount = AppState.recordingCount()
                    val rateNums = RateConfig.getRateRecordingNums(currentActivity)
                    // Only a comma-separated value becomes a list. A single value without a comma
                    // leaves the list empty and falls to the single-number check below.
                    val rateNumList = if (rateNums.contains(",")) {
                        rateNums.split(",").map { it.toInt() }
                    } else {
                        emptyList()
                    }
                    // Example: rate numbers "3,10", 10 recordings, no stored shown flag for 10 and
                    // the rate flag set gives true. Without a list match, the prompt is due only
                    // when the count equals the single configured number, the stored flag for that
                    // count is unset, and the rate flag is not set.
                    willShowRate =
                        if (rateNumList.isNotEmpty()
                            && rateNumList.indexOf(recordingCount) >= 0
                            && !MMKV.defaultMMKV()!!.decodeBool(
                                "has_show_rate_when_recording_num_reach$recordingCount",
                                false
                            )
                            && AppState.isRateFlagSet()
                        ) {
                            true
                        } else {
                            recordingCount == RateConfig.getRateRecordingNum(currentActivity)
                                && !MMKV.defaultMMKV()!!.decodeBool(
                                    "has_show_rate_when_recording_num_reach$recordingCount",
                                    false
                                )
                                && !AppState.isRateFlagSet()
                        }
                }
                if (willShowRate) {
                    0
                } else {
                    val lastShowDate = LocalConfig.prefs.getString(
                        StringDecoder.decode("H2EHdD5vCGQvcBdPFmUBQQNEUHRl", "testflag"),
                        ""
                    )!!
                    // Compares the date written in onResume with today's formatted date. A match
                    // means a splash ad was already shown today.
                    if (!TextUtils.equals(
                            lastShowDate,
                            DateHelper.formatDate(System.currentTimeMillis())
                        )
                    ) {
                        val splashAds = SplashOpenAds.controller
                        // Order matters: a ready splash ad wins, then a ready and enabled
                        // alternate splash, then joining a load already running (7), then starting
                        // a new load (6).
                        when {
                            splashAds.isReady() -> 3
                            AlternateSplashAds.controller.isReady() && RemoteAdConfig.isAlternateSplashEnabled() -> 4
                            splashAds.isLoading() -> 7
                            splashAds.canLoad() -> 6
                            else -> 0
                        }
                    } else {
                        0
                    }
                }
            }

            InterstitialAds.controller.needsLoad() -> 5

            else -> 0
        }
        // Any ad path tells the host an ad may appear before its result is known.
        if (actionCode != 0) {
            onAdShowStart()
        }

        "splashWorkStart,actionCode:${actionCode},startTime:${startTime},hasNet:${NetworkUtils.isConnected()}".logSplash(
            true
        )

        // Code 0 leaves without delay through scheduleAction(2). Codes 5 and 6 start loads, and 1,
        // 3 and 4 show. Code 7 becomes 6 and joins the running load via loadAd with isRefresh
        // true.
        when (actionCode) {
            0 -> scheduleAction(2)
            1, 3, 4, 5, 6 -> {
                if (actionCode == 6 || actionCode == 5) {
                    loadAd(actionCode, false)
                } else {
                    showOrDefer(actionCode)
                }
            }

            7 -> {
                actionCode = 6
                loadAd(actionCode, true)
            }
        }

    }

    override fun onActivityPaused(activity: Activity?) {
    }


    //获取手机延迟时间
    private val phoneDelayTime by lazy {
        // Computed once on first use: 500 ms by default, longer for some manufacturers on SDK 30
        // to 32 inclusive. Each check compares Build.MANUFACTURER ignoring case; the first four
        // names give 1000 ms and the fifth gives 2500 ms.
        var delayTime = 500L
        if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.SDK_INT <= 32) {
            var manufacturer = StringDecoder.decode("HHAEbw==", "testflag")
            if (isManufacturer(manufacturer)) {
                delayTime = 1000L
            }
            var manufacturer2 = StringDecoder.decode("AWUVbB9l", "testflag")
            if (isManufacturer(manufacturer2)) {
                delayTime = 1000L
            }
            var manufacturer3 = StringDecoder.decode("HG4RcB51cw==", "testflag")
            if (isManufacturer(manufacturer3)) {
                delayTime = 1000L
            }
            var manufacturer4 = StringDecoder.decode("HmUdenU=", "testflag")
            if (isManufacturer(manufacturer4)) {
                delayTime = 1000L
            }
            var manufacturer5 = StringDecoder.decode("BWkCbw==", "testflag")
            if (isManufacturer(manufacturer5)) {
                delayTime = 2500L
            }
        }
        "get phone delayTime config : $delayTime".logSplash(true)
        return@lazy delayTime
    }

    private fun isManufacturer(name: String): Boolean {
        return Build.MANUFACTURER.equals(name, ignoreCase = true)
    }

    /**
     * Tags every log line with the helper name and passes enabled through to LogUtils.
     */
    private fun String.logSplash(enabled: Boolean) {
        LogUtils.log("<<SplashAdLogicHelper>>:$this", enabled)
    }

}
