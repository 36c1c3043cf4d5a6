/*
 * Decides what the splash screen does with ads and then leaves it. startSplashWork picks an action
 * code from four inputs: subscription state, rating conditions, a date kept in remote config and
 * the ad factories' states. It then shows an ad, starts a load with a timeout, or goes straight
 * on. As the ad listener, the same object receives load, show and close callbacks, which move
 * actionCode from a load code (5, 6) to a show code (1, 3) or hand off to proceedToMain and
 * goNextPage. All delayed work runs through one main-looper handler, and showing or leaving is
 * queued while isForeground is false. attach must run first, because activity, retryDelay and the
 * decision code all read hostActivity.
 */
package app.splash

import adconfig.AdSettings2
import adconfig.BluetoothHelper
import ads.AdEventListener
import anim.setThemeAnimation
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import app.subscribe.BillingFlags
import com.tencent.mmkv.MMKV
import common.decodeString
import prefs.PrefStore
import network.hasNetwork
import text.StringFormatter
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.SplashActivity
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RateUtils
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils

/**
 * Acts both as a lifecycle observer and as the listener registered on every ad helper it loads or
 * shows, so all ad outcomes come back through the overrides below.
 */
class SplashAdHelper : DefaultLifecycleObserver, AdEventListener {

    /**
     * Must be set by attach before activity, retryDelay or startSplashWork are used; reading it
     * earlier throws because it is lateinit.
     */
    lateinit var hostActivity: SplashActivity
    /**
     * Used only to size, mirror and play the loading animation when an ad action is chosen; when
     * it is null that step is skipped.
     */
    private var attachedActivity: SplashActivity? = null

    // 封装延迟任务
    inner class DelayedTask(private val action: Runnable, private val delay: Long) {
        /**
         * A positive delay posts to the shared main handler; zero or a negative delay runs the
         * action at once on the calling thread.
         */
        fun schedule() {
            if (delay > 0) handler.postDelayed(action, delay) else action.run()
        }

        /**
         * Removes the action only if it is still waiting on the handler; it does nothing once the
         * action has already run.
         */
        fun cancel() {
            handler.removeCallbacks(action)
        }
    }

    // 状态变量
    @JvmField
    var isForeground: Boolean = false
    /**
     * Filled by showOrQueueAd while in the background, capturing the action code of that moment;
     * onAdShow clears it.
     */
    @JvmField var pendingShowTask: DelayedTask? = null
    /**
     * Filled by proceedToMain while in the background; goNextPage clears it.
     */
    @JvmField var pendingNextPageTask: DelayedTask? = null
    @JvmField var pendingLoadTask: DelayedTask? = null
    /**
     * Timeout for the open ad load (action 6); both load callbacks cancel it so the timeout cannot
     * also send the user on.
     */
    @JvmField var openAdTimeoutTask: DelayedTask? = null
    /**
     * Timeout for the action 5 load, cancelled the same way as openAdTimeoutTask.
     */
    @JvmField var interstitialTimeoutTask: DelayedTask? = null

    // 核心状态
    // 0: 不展示广告,直接进入下一页
    // 1: 展示 ADS_MODE_A
    // 2: 展示 reward
    // 3: 展示开屏广告 ADS_MODE_B
    // 4: 展示 interstitial
    // 5: 加载 ADS_MODE_A
    // 6: 加载开屏广告 ADS_MODE_B
    // 7: 开屏广告已加载,直接展示
    var actionCode: Int = 0
    /**
     * Set when startSplashWork begins and used only to log how long the splash took in goNextPage.
     */
    private var startTime: Long = 0
    /**
     * No thread-safety mode is used for the lazy init, so the first access is expected on one
     * thread; every DelayedTask and goNextPage posts here.
     */
    private val handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
    /**
     * Read from activity on first use and cached after that, so it needs hostActivity set and
     * keeps that first value for the helper's life.
     */
    private val retryDelay: Long by lazy { BluetoothHelper.getSplashTimeout(activity) }

    companion object {
        @JvmStatic
        fun log(msg: String) {
            val tag = "<<SplashAdLogicHelper>>:"
            LogUtils2.logError(tag + msg, true)
        }
    }

    fun attach(appActivity: SplashActivity, activityHost: SplashActivity?) {
        log("helper attached:savedInstanceState:${appActivity==null}")
        hostActivity = appActivity
        attachedActivity = activityHost
    }

    val activity: FragmentActivity
        get() = hostActivity

    /**
     * A failed show leaves through proceedToMain with status 0, which waits retryDelay if the app
     * is in the background.
     */
    override fun onAdShowFailed(code: Int, message: String?) {
        proceedToMain(0)
    }

    override fun onAdStartLoad(context: Context?) {

    }

    /**
     * Both timeouts are cancelled first so a failure and a later timeout do not both call
     * goNextPage.
     */
    override fun onAdLoadFailed(code: Int, message: String?) {
        openAdTimeoutTask?.cancel()
        interstitialTimeoutTask?.cancel()
        if (actionCode == 5) {
            proceedToMain(0)
            return
        }
        // When the open ad load fails, falls back to action 1 if ADS_MODE_A.isFailed() is true,
        // else to action 2 if the reward helper's isFailed() is true; otherwise it leaves.
        if (actionCode == 6) {
            if (AdFactory.ADS_MODE_A.isFailed()) {
                actionCode=1
                showOrQueueAd(actionCode)
                return
            }
            if (RewardFactory.INSTANCE.isFailed()) {
                actionCode=2
                showOrQueueAd(actionCode)
                return
            }
        }
        proceedToMain(0)

    }

    /**
     * Showing an open ad (3) or interstitial (4) writes today's formatted date into remoteConfig;
     * startSplashWork skips those ads when the date it reads from remoteConfig equals today.
     */
    override fun onAdShow() {
        pendingShowTask = null
        when (actionCode) {
            3, 4 -> {
                val currentDateStr =
                    TimeFormatUtils.formatDefaultDate(System.currentTimeMillis())
                AdSettings2.remoteConfig.encode(decodeString("", ""), currentDateStr)
            }
        }

    }

    override fun onAdClicked() {

    }

    override fun onAdOpened() {
    }

    /**
     * Status 1 lets proceedToMain go on at once with the 100 ms delay unless the global setting it
     * reads is non-zero.
     */
    override fun onAdClose() {
        proceedToMain(1)
    }

    /**
     * Turns a load code into its show code (5 to 1, 6 to 3) after cancelling the timeouts; any
     * other code is passed to showOrQueueAd unchanged.
     */
    override fun onAdLoaded(context: Context?) {
        log(decodeString("", ""))
        openAdTimeoutTask?.cancel()
        interstitialTimeoutTask?.cancel()
        if (actionCode == 5) {
            actionCode = 1
        } else if (actionCode == 6) {
            actionCode = 3
        }
        showOrQueueAd(actionCode)

    }

    /**
     * Each case registers this object as listener before showInto(null), so show, close and
     * failure callbacks return here; codes outside 1–4 do nothing.
     */
    private fun showAdByAction(actionCode: Int) {
        log("now is foreground prepare to show ad:actionCode:$actionCode")
        when (actionCode) {
            1 -> {
                log(decodeString("", ""))
                val helper = AdFactory.ADS_MODE_A
                helper.setListener(this)
                helper.showInto(null)
            }

            2 -> {
                log(decodeString("", ""))
                val helper = RewardFactory.INSTANCE
                helper.setListener(this)
                helper.showInto(null)
            }

            3 -> {
                log(decodeString("", ""))
                val helper = AdFactory.ADS_MODE_B
                helper.setListener(this)
                helper.showInto(null)
            }

            4 -> {
                log(decodeString("", ""))
                val helper = InterstitialFactory.INSTANCE
                helper.setListener(this)
                helper.showInto(null)
            }
        }
    }

    /**
     * Only a non-subscriber gets an ad. A user who has seen the main activity may get an open ad
     * or interstitial; a first-time user may get only the action 5 load.
     */
    fun startSplashWork(isSubscribe: Boolean) {
        val hasNet = hasNetwork()
        log("enterSplashWork,hasNet:$hasNet,isSubscribe:$isSubscribe,hasSeenMainActivity:${Settings2.hasSeenMainActivity()}")
        startTime = System.currentTimeMillis()
        actionCode = if (!isSubscribe) {
            if (Settings2.hasSeenMainActivity()) {
                val context = activity
                // 录音次数达到配置值时需要弹出评分
                val needShowRate = if (!Settings2.hasRated()) {
                    val recordCount = Settings2.getRecordCount()
                    val rateRecordNumbers = RateUtils.getRateRecordNumbers(context)
                    // The count list is parsed from the configured string only when it contains
                    // the separator; a part that is not an integer makes toInt throw.
                    val numberList = if (rateRecordNumbers.contains(decodeString("", ""))) {
                        rateRecordNumbers.split(decodeString("", "")).map { it.toInt() }
                    } else {
                        emptyList()
                    }
                    // The MMKV key is computed from recordCount and a fixed string; a stored true
                    // under it blocks the rating prompt for that key.
                    val rateKey = com.bytedance.sdk.openadsdk.component.reward.a_2.f(
                        recordCount,
                        "has_show_rate_when_recording_num_reach"
                    )
                    val inRateList =
                        numberList.isNotEmpty() && numberList.indexOfFirst { it == recordCount } >= 0
                    // shouldUseRateList picks the mode. Example: with the list [3, 5] and
                    // recordCount 5, list mode prompts; otherwise only an exact match with
                    // getRateRecordNumber does.
                    if (inRateList && !MMKV.h().b(rateKey, false) && Settings2.shouldUseRateList()) {
                        true
                    } else {
                        recordCount == RateUtils.getRateRecordNumber(context) &&
                                !MMKV.h().b(rateKey, false) && !Settings2.shouldUseRateList()
                    }
                } else {
                    false
                }
                // An ad is considered only when no rating prompt is due and the date read from
                // remoteConfig is not today.
                if (!needShowRate && !TextUtils.equals(
                        StringFormatter.readString("", "", AdSettings2.remoteConfig, ""),
                        TimeFormatUtils.formatDefaultDate(System.currentTimeMillis())
                    )
                ) {
                    if (!SplashAdGate.isBlocked()) {
                        val openAd = AdFactory.ADS_MODE_B
                        // Cases are tried in order: open ad via isFailed() (3), then interstitial
                        // if ads are allowed (4), then an already loaded open ad (7), then a
                        // showable one to load (6).
                        when {
                            openAd.isFailed() -> 3
                            InterstitialFactory.INSTANCE.isFailed() && BluetoothHelper.isAdAllowed() -> 4
                            openAd.isLoaded() -> 7
                            openAd.isShowable() -> 6
                            else -> 0
                        }
                    } else 0
                } else 0
            } else if (AdFactory.ADS_MODE_A.isReady()) {
                5
            } else 0
        } else 0
        if (actionCode != 0) {
            attachedActivity?.apply splash@{
                val lottieView2 = lottieView
                lottieView2?.run {
                    layoutParams?.apply {
                        val dimensionPixels = RecorderUtils.getDimensionPixels(R.dimen.dp_6, this@splash)
                        height = dimensionPixels
                        // The width keeps a 741:18 ratio to the dp_6 height using integer
                        // division; an 18 px height gives 741 px, and a 12 px height gives 8892 /
                        // 18 = 494 px.
                        width = (dimensionPixels * 741) / 18
                        lottieView?.layoutParams = this
                    }
                }
                lottieView?.setThemeAnimation(
                    decodeString("", ""),
                    decodeString("", "")
                )
                // Mirrors the animation horizontally for right-to-left layouts and resets the
                // mirror otherwise.
                if (RecorderUtils.isRtlLayout(this)) {
                    lottieView?.scaleX = -1f
                } else {
                    lottieView?.scaleX = 1f
                }

                lottieView?.playAnimation()
            }

        }

        log("splashWorkStart,actionCode:${actionCode},startTime:${startTime},hasNet:${hasNetwork()}")
        when (actionCode) {
            1, 3, 4 -> {
                showOrQueueAd(actionCode)
            }

            2->{

            }
            5, 6 -> {
                loadAd(actionCode, false)
            }

            // An already loaded open ad is handled as code 6. The true flag makes loadAd only
            // register the listener and start the timeout, and onAdLoaded's mapping from 6 to 3
            // then applies.
            7 -> {
                actionCode = 6
                loadAd(6, true)
            }

            else -> {
                // Code 0 leaves with status 2, which goes to the next page at once with no delay.
                proceedToMain(2)
            }
        }
    }

    /**
     * actionCode is reset first, so a late load callback no longer maps a load code to a show
     * code.
     */
    private fun proceedToMain(status: Int) {
        actionCode = 0
        val testLab = Settings.Global.getInt(
            activity.contentResolver,
            decodeString("", ""), 0
        )
        // Status 2, or status 1 while the global setting is 0 (the default when it is unset), goes
        // on immediately. Example: status 1 with a setting of 1 falls through to the foreground
        // check below.
        if ((status == 1 && testLab == 0) || status == 2) {
            goNextPage(status == 1)
            return
        }
        if (!isForeground) {
            pendingNextPageTask =
                DelayedTask({ goNextPage(false) }, retryDelay )
        } else {
            goNextPage(false)
        }

    }

    /**
     * Starts a load and arms a timeout that goes on without an ad; types other than 5 and 6 do
     * nothing.
     */
    private fun loadAd(type: Int, loadAd: Boolean) {//type  5,6
        if (type == 5) {
            log(decodeString("", ""))
            AdFactory.ADS_MODE_A.loadAd(activity, this)
            var maxLoadTime: Long
            // With AdSettings2 enabled the limit comes from remote config (default 3500 ms).
            // Otherwise a null or non-numeric stored string is caught and leaves 3500.
            if (AdSettings2.isEnabled()) {
                maxLoadTime = AdSettings2.remoteConfig.decodeInt(decodeString("", ""), 3500).toLong()
            } else {
                val value = PrefStore.getString(decodeString("", ""), decodeString("", ""))
                maxLoadTime = 3500L
                try {
                    maxLoadTime = value!!.toLong()
                } catch (e: Exception) {
                }
                LogUtils2.logError("remote config: interstitial_ad_max_load_time = $maxLoadTime", false)
            }
            interstitialTimeoutTask = DelayedTask({ goNextPage(false) }, maxLoadTime)
            interstitialTimeoutTask?.schedule()
        } else if (type == 6) {
            // With loadAd true the open ad is already loaded, so only the listener is attached;
            // otherwise a new load starts.
            if (loadAd) {
                log(decodeString("", ""))
                AdFactory.ADS_MODE_B.setListener(this)
            } else {
                log(decodeString("", ""))
                AdFactory.ADS_MODE_B.loadAd(activity, this)
            }
            var maxLoadTime: Long
            // Same lookup as type 5 but with a 6000 ms default.
            if (AdSettings2.isEnabled()) {
                maxLoadTime = AdSettings2.remoteConfig.decodeInt(decodeString("", ""), 6000).toLong()
            } else {
                val value = PrefStore.getString(decodeString("", ""), decodeString("", ""))
                maxLoadTime = 6000L
                try {
                    maxLoadTime = value!!.toLong()
                } catch (e: Exception) {
                }
                LogUtils2.logError("remote config: splash_open_ad_max_load_time = $maxLoadTime", false)
            }
            openAdTimeoutTask = DelayedTask ({ goNextPage(false) }, maxLoadTime)
            openAdTimeoutTask?.schedule()

        }
    }

    /**
     * An exit after an ad waits 100 ms; other exits post with zero delay, which still runs on a
     * later turn of the main looper.
     */
    fun goNextPage(shouldShowAd: Boolean) {
        pendingNextPageTask = null
        val delay = if (shouldShowAd) 100L else 0
        log("goNextPage,SplashActivity loading time: ${System.currentTimeMillis() - startTime}")
        handler.postDelayed(SplashFinishTask(this, 0), delay)
    }

    /**
     * The code is passed in and captured, so a queued show uses the code of the moment it was
     * queued.
     */
    private fun showOrQueueAd(actionCode: Int) {
        if (!isForeground) {
            log("can not show,now is background,try show after:$retryDelay")
            pendingShowTask =
                DelayedTask({ showAdByAction(actionCode) }, retryDelay)
            return
        }
        showAdByAction(actionCode)
    }

    /**
     * Queries the subscription state and starts splash work once. The billing result, the query
     * failure and a 5 s timeout each check and set the shared flags, so an outcome that finds them
     * set does nothing.
     */
    fun loadSplashAd() {
        var hasResult = false
        var isTimeout = false
        val fragmentActivity = activity
        val onSubscribeResult: (Boolean) -> Unit = { isSubscribe ->
            if (!hasResult && !isTimeout) {
                hasResult = true
                startSplashWork(isSubscribe)
            }
        }
        val onQueryFailed: () -> Unit = {
            if (!hasResult && !isTimeout) {
                hasResult = true
                startSplashWork(false)
            }
        }
        // A result that arrives while the activity is finishing is treated like a failed query,
        // which means not subscribed.
        BillingFlags.queryProducts(
            fragmentActivity,
            decodeString("", ""),
            { isSubscribe: Boolean ->
                if (fragmentActivity.isFinishing) onQueryFailed() else onSubscribeResult(isSubscribe)
            },
            { onQueryFailed() }
        )
        // 查询超时后按未订阅处理
        App.handler.postDelayed({
            // After 5000 ms with no answer, the user is treated as not subscribed.
            if (!hasResult && !isTimeout) {
                isTimeout = true
                startSplashWork(false)
            }
        }, 5000L)
    }
}
