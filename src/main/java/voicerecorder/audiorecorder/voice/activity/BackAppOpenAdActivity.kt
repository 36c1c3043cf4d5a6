/*
 * Shows an app-open ad while a loading animation plays, then closes itself. initExtras first shows
 * the splash ad or the back-app ad if either is ready. Otherwise it attaches loadListener to a
 * loader that is waiting, or starts a back-app load, and sets loadTimeMillis. onResume arms
 * timeoutRunnable for that time and onPause cancels it. A load, close, failure or timeout goes
 * through loadListener or the runnable, which detaches from both loaders and finishes.
 */
package voicerecorder.audiorecorder.voice.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import app.base.BaseActivity
import adcallback.AdCallback as AdLoadCallback
import adloaders.BackAppAds
import adloaders.SplashAds
import adbase.AdScreen
import adstate.AdState
import permission.AppUtils as ThemeAnimations
import common.ActivityExt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import prefs.PrefStore
import remoteconfig.RemoteConfig
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivitySplashBinding
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils

@AdScreen
class BackAppOpenAdActivity  : BaseActivity()  {

    private var binding: ActivitySplashBinding? = null
    /**
     * Stays zero unless initExtras has to wait for an ad, so the timeout in onResume and onPause
     * is only armed when a wait is pending.
     */
    private var loadTimeMillis = 0L
    /**
     * Set when a show is attempted, either at once in initExtras or after onAdLoaded, and exposed
     * as adShown.
     */
    private var adRequested = false
    /**
     * Uses the main looper so the timeout runs on the UI thread, where calling finish is allowed.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Gives up waiting for the ad once the maximum load time has passed
    private val timeoutRunnable = Runnable {
        // The listener is removed from both loaders because initExtras may have attached it to
        // either one.
        val listener = loadListener
        BackAppAds.loader.removeListener(listener)
        SplashAds.loader.removeListener(listener)
        finish()
    }
    val adShown get() = adRequested
    val adListener get() = loadListener
    /**
     * One callback object is shared by both loaders, so any detach must remove this same instance.
     */
    private val loadListener: AdLoadCallback = object : AdLoadCallback(17) {
        override fun onAdLoaded(context: Context?) {
            adRequested = true
            ActivityExt.scope(this@BackAppOpenAdActivity).launch {
                LogUtils2.logError(ActivityExt.decode("", ""), false)

                // Checks the splash loader before the back-app loader, in the same priority order
                // as initExtras.
                delay(10L)

                val splashLoader = SplashAds.loader
                if (splashLoader.isAdReady()) {
                    splashLoader.show(null)
                } else {
                    val backAppLoader = BackAppAds.loader
                    if (backAppLoader.isAdReady()) {
                        backAppLoader.show(null)
                    }
                }
            }
        }

        override fun onAdClose() {
            val listener = loadListener
            BackAppAds.loader.removeListener(listener)
            SplashAds.loader.removeListener(listener)
            finish()
        }
        override fun onAdLoadFailed(i: Int, str: String?) {
            // The failure path detaches and finishes inside the activity's coroutine scope, not
            // directly in the callback.
            ActivityExt.scope(this@BackAppOpenAdActivity).launch {
                val loadListener = loadListener
                BackAppAds.loader.removeListener(loadListener)
                SplashAds.loader.removeListener(loadListener)
                finish()
            }
        }
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun initListeners() {
    }

    override fun onResume() {
        super.onResume()
        // A pending recording request skips the ad entirely and closes the screen.
        if (RecorderService.recordingRequested.get()) {
            finish()
        } else if (this.loadTimeMillis > 0) {
            // Each resume restarts the full wait. With 3000 ms, pausing at 2000 ms and resuming
            // starts a new 3000 ms countdown.
            this.handler.postDelayed(this.timeoutRunnable, this.loadTimeMillis)
        }
    }

    override fun onPause() {
        super.onPause()
        if (this.loadTimeMillis > 0) {
            // Cancelling here stops the timeout from finishing the activity while it is in the
            // background.
            this.handler.removeCallbacks(this.timeoutRunnable)
        }
    }

    override fun createContentView(): View? {
        val viewBinding = ActivitySplashBinding.inflate(this.layoutInflater, null, false)
        this.binding = viewBinding
        return viewBinding.root
    }

    override fun initExtras() {
        val loadingAnimation = findViewById<LottieAnimationView>(R.id.iv_loading)
        val layoutParams = loadingAnimation.layoutParams
        val b = RecorderUtils

        layoutParams.height = b.getDimensionPixels(R.dimen.dp_6, this)
        // Keeps a 741:18 width-to-height ratio. Because of integer division, a height of 18 px
        // gives a width of 741 px, and a height of 12 gives 494.
        layoutParams.width = (layoutParams.height * 741) / 18
        loadingAnimation.layoutParams = layoutParams

        val str = ActivityExt.decode("", "")
        val p = ActivityExt.decode("", "")
        ThemeAnimations.setThemeAnimation(loadingAnimation, str, p)

        // Mirror the view for right-to-left layouts
        if (b.isRtlLayout(this)) {
            // This mirrors binding's loadingAnimation, while the size and playback above act on
            // the view found by id.
            binding?.loadingAnimation?.setScaleX(-1f)
        } else {
            binding?.loadingAnimation?.setScaleX(1f)
        }

        loadingAnimation.playAnimation()

        // Priority order: a ready splash ad, then a ready back-app ad, then a splash wait, then a
        // back-app wait, then a new back-app load. adRequested is set only on the two ready paths.
        val splashLoader = SplashAds.loader
        if (splashLoader.isAdReady()) {
            this.adRequested = true
            ActivityExt.scope(this).launch {
                SplashAds.loader.show(null)
            }
        } else {
            val backAppLoader = BackAppAds.loader
            if (backAppLoader.isAdReady()) {
                this.adRequested = true
                ActivityExt.scope(this).launch { BackAppAds.loader.show(null) }
            } else {
                val loadListener = this.loadListener
                // When the splash loader reports isSuccessLoad, the activity waits on that loader
                // rather than starting a new load.
                if (splashLoader.isSuccessLoad()) {
                    this.loadTimeMillis = maxLoadTimeMillis
                    splashLoader.addListener(loadListener)
                    LogUtils2.logError("wait splash  openAd  loading, time = " + TimeFormatUtils.formatCurrentTimestamp(), true)
                } else if (backAppLoader.isSuccessLoad()) {
                    this.loadTimeMillis = this.maxLoadTimeMillis
                    backAppLoader.addListener(loadListener)
                    LogUtils2.logError("wait back app openAd  loading, time = " + TimeFormatUtils.formatCurrentTimestamp(), true)
                } else {
                    this.loadTimeMillis = this.maxLoadTimeMillis
                    // Neither loader reports isSuccessLoad, so a fresh back-app load is started.
                    // Its wait uses the same maximum time as the other waiting paths.
                    backAppLoader.load(this, loadListener)
                }
            }
        }
    }

    /**
     * Read again on each access. When RemoteConfig is initialized, the value comes from there,
     * with 3000 passed alongside the key. Otherwise a stored string is parsed: "5000" gives 5000,
     * while a null or non-numeric value throws and falls back to 3000 ms.
     */
    val maxLoadTimeMillis: Long

        get() = if (RemoteConfig.isInitialized()) {
            RemoteConfig.values.getLong(3000, ActivityExt.decode("", ""))
        } else {
            val key = ActivityExt.decode("", "")
            val defaultValue = ActivityExt.decode("", "")
            val value = PrefStore.getString(key, defaultValue)
            try {
                value!!.toLong()
            } catch (ignored: Exception) {
                3000L
            }.also {
                LogUtils2.logError("ad_log_vr, remote config: back_app_open_ad_max_load_time = $it", false)
            }
        }

    public override fun onCreate(save: Bundle?) {
        super.onCreate(save)
        // The AdState flag is cleared as soon as this screen is created.
        AdState.appOpenAdAllowed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are detached here only when neither loader has an ad ready.
        if (!SplashAds.loader.isAdReady() && !BackAppAds.loader.isAdReady()) {
            val loadListener = this.loadListener
            BackAppAds.loader.removeListener(loadListener)
            SplashAds.loader.removeListener(loadListener)
        }
    }
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
