/*
 * Provides a shared base for the app's screens, covering content and system-bar setup, a
 * full-window loading overlay, a volume overlay with boost, header widgets and the checks that run
 * on every resume. onCreate builds the view from createContentView, registers the activity in
 * ActivityStack, assigns hostActivity and then calls the init hooks in a fixed order. onDestroy
 * removes the activity from ActivityStack again. The loading overlay is shared state between
 * showLoadingDialog, hideLoading and the static helpers: one loadingView plus one pending
 * hideLoadingTask on App.mainHandler. Volume keys, the VerticalSeekBar listener and VolumeHandler
 * messages 1, 2 and 3 drive VolumeUtil and the volume overlay together.
 */
package app.base

import StringLookup.StringDecoder
import app.dispatch.ActionDispatcher2
import app.dispatch.BranchObserver
import app.dispatch.ClickHandler
import app.dispatch.ViewTaskRunnable as DispatchRunnable
import app.dispatch.ActionDispatcher as ViewProvider
import app.dispatch.DispatchRunnable as VoidAction
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.audio.chunk.AudioEntity
import ui.banner.BannerObserver
import ui.banner.LinearBannerObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcasts
import app.update.MultiCallback
import app.ui.click.ClickDispatcher
import com.airbnb.lottie.LottieAnimationView
import common.FileFlags
import permission.AppUtils as UiUtils
import compat.ActivityInstance
import config.RemoteConfig
import app.dialog.FileLostDialog
import app.dialog.SdCardStatusDialog2
import app.feedback.click.ViewClickDispatcher
import edge.EdgeUtils
import app.clicks.ClickDispatcher as IconClickListener
import app.adapter.ComponentFactory
import app.adapter.DispatchAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import listeners.InsetsListener
import app.callbacks2.SettingsClickListener
import app.service.LoggingServiceConnection
import app.tasks.ActionRunnable
import app.splash.AdFactory
import app.splash.RewardFactory
import systembars.SystemBarUtils
import app.color.TaskRunnable
import app.view.LogSource
import app.view.ViewVisibilityTracker
import java.io.File
import java.lang.ref.WeakReference
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.BackAppOpenAdActivity
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.EmptyActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.dialogmanager.DialogManager
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.service.PlayServiceConnector
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.DisplayUtils
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.MemoryChecker
import voicerecorder.audiorecorder.voice.util.NavigationBarHelper
import voicerecorder.audiorecorder.voice.util.RatingHelper
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.RestoreAudioUtil
import app.service.PlayServiceManager
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.VolumeUtil
import voicerecorder.audiorecorder.voice.view.VerticalSeekBar

/**
 * Subclasses must return a non-null view from createContentView, because onCreate finishes the
 * activity when it gets null, and hostActivity is only assigned on that path.
 */
abstract class BaseActivity : ActivityInstance() {

    /**
     * Cancelled in onDestroy, so any work launched on this scope stops when the activity is
     * destroyed.
     */
    val coroutineScope = MainScope()

    /**
     * Assigned in onCreate only after setContentView succeeds. Every context getter below reads
     * it, so calling them earlier, or after the restart branch of onCreate, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hostActivity: BaseActivity

    /**
     * The DialogManager is built on the first getDialogManager call and reused after that. The
     * factory is a VoidAction instance cast to a function type.
     */
    private val dialogManagerLazy: Lazy<DialogManager> = lazy(
        VoidAction(this, 23) as () -> DialogManager
    )

    fun getDialogManager(): DialogManager = dialogManagerLazy.value


    /**
     * Holds at most one overlay. It is replaced on each showLoadingDialog call and set to null by
     * hideLoading.
     */
    var loadingView: View? = null
    /**
     * The delayed runnable from the last showLoadingDialog call. It is kept so that later calls
     * and hideLoading can cancel it.
     */
    var hideLoadingTask: TaskRunnable? = null


    /**
     * If an overlay is already visible, it is removed first and the new task is posted with no
     * delay. Otherwise the task waits `delay` ms. For example, a first call with defaults posts
     * after 3000 ms, while a second call made while the first overlay is visible posts after 0 ms.
     */
    fun showLoadingDialog(
        i: Int = 0,
        delay: Long = 3000L,
        dimmed: Boolean = true,
        layout: FrameLayout? = null
    ) {
        // Stays 0 unless no visible overlay exists.
        var l = 0L
        val e = loadingView
        if (e != null && e.visibility == View.VISIBLE) {
            hideLoading()
        } else {
            l = delay
        }

        val s = StringDecoder.decode("", "")
        LogUtils2.log(s)
        // The view is inflated without a parent, so its layout params are set here to fill the
        // container. Giving the root a click listener makes it clickable, so taps don't reach the
        // views underneath.
        loadingView = LayoutInflater.from(getHostContext())
            .inflate(R.layout.dialog_loading, null).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                setOnClickListener(
                    SettingsClickListener(2)
                )
            }
        // Without an explicit layout, the overlay goes on the window decor view. That view is cast
        // to FrameLayout, so the cast throws if the decor view is some other type.
        if (layout != null) {
            layout.addView(loadingView)
        } else {
            window.decorView.apply {
                this as FrameLayout
                addView(loadingView)
            }
        }

        val e2 = loadingView
        if (e2 != null) {
            e2.visibility = View.VISIBLE

            // The `!!` lookups require dialog_loading to contain all four ids. The text view is
            // hidden on every call.
            val view1 = e2.findViewById<View>(R.id.tv_loading)!!
            view1.visibility = View.GONE


            val lottieView = e2.findViewById<LottieAnimationView>(R.id.iv_loading)!!
            lottieView.playAnimation()

            val frameLayout = e2.findViewById<FrameLayout>(R.id.loading_parent)!!
            val linearLayout = e2.findViewById<LinearLayout>(R.id.loading_container)!!

            // A dimmed overlay uses bg_black_alpha40 in light mode and bg_black_alpha60 otherwise,
            // plus a tinted card. A non-dimmed one clears both backgrounds and passes tint 0.
            if (dimmed) {
                frameLayout.setBackgroundColor(
                    if (UiUtils.isLightMode(this)) {
                        ContextCompat.getColor(this, R.color.bg_black_alpha40)
                    } else {
                        ContextCompat.getColor(this, R.color.bg_black_alpha60)
                    }
                )
                UiUtils.setBackgroundTint(
                    R.color.color_23242A_EDEFF4,
                    linearLayout
                )

            } else {
                frameLayout.setBackgroundColor(Color.TRANSPARENT)
                linearLayout.setBackgroundColor(Color.TRANSPARENT)
                UiUtils.setBackgroundTint(
                    0,
                    linearLayout
                )
            }
        }


        // The earlier task is cancelled before the new one is scheduled, so only one task is ever
        // pending.
        val f4 = hideLoadingTask
        if (f4 != null) {
            App.mainHandler.removeCallbacks(f4)
        }
        TaskRunnable(i, 1, this).apply {
            hideLoadingTask = this
            App.mainHandler.postDelayed(this, l)
        }
    }

    /**
     * runOnUiThread runs the runnable at once when called on the main thread, and otherwise queues
     * it there.
     */
    fun runDeferred() {
        runOnUiThread(
            DispatchRunnable(this, 21)
        )
    }

    /**
     * If no overlay exists, this only cancels the pending task and clears the field. Otherwise it
     * stops the animation, hides the view, detaches it from its parent and drops the reference.
     */
    fun hideLoading() {
        DispatchAdapter.logPair("", "", LogUtils2)
        val f4 = hideLoadingTask
        if (f4 != null) {
            App.mainHandler.removeCallbacks(f4)
        }

        loadingView?.let {
            it.findViewById<LottieAnimationView>(R.id.iv_loading)!!.clearAnimation()
            it.visibility = View.GONE
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(it)
            }
        }
        this.loadingView = null
    }

    /**
     * Returns true only when the overlay is visible and its parent is exactly as tall as the decor
     * view. That holds when it was attached to the decor view or to a window-high layout.
     * onBackPressed uses this to block back navigation.
     */
    fun isLoadingCoveringScreen(): Boolean {
        val e = loadingView
        return e != null && e.visibility == View.VISIBLE && loadingView?.parent.let { parent ->
            parent is ViewGroup && parent.height == window.decorView.height
        }
    }

    open fun isLoadingVisible(): Boolean = loadingView?.visibility == View.VISIBLE

    /**
     * Always goes through the main handler, so even a call from the main thread runs on a later
     * loop pass rather than inline.
     */
    fun postAction(action: AudioEntity, z: Boolean, z1: Boolean) {
        App.mainHandler.post(PostedAudioAction(this, action, z, z1))
    }

    fun setLoadingEnabled(z: Boolean) {
        runOnUiThread(
            LoadingStateRunnable(this, z)
        )
    }


    /**
     * Both ad checks return false only for BackAppOpenAdActivity. onCreate consults the first, and
     * onResume consults the second.
     */
    open fun allowsStartupAd(): Boolean = this !is BackAppOpenAdActivity

    open fun allowsBackAd(): Boolean = this !is BackAppOpenAdActivity

    /**
     * 权限状态检查
     */
    fun needsPermissionPrompt(): Boolean {
        val isShowAudio =
            RecorderUtils.hasPermission(this, StringDecoder.decode("", ""))
        val isShowNotification =
            RecorderUtils.hasPermission(this, RecorderConfig.notificationPermission())

        // These Settings2 flags are only ever set to true here, so they remember any grant seen in
        // the past.
        if (isShowAudio) {
            Settings2.recordPermissionGranted = true
        }

        if (isShowNotification) {
            Settings2.notificationPermissionGranted = true
        }

        // A permission granted earlier but missing now
        val audioLost = !isShowAudio && Settings2.recordPermissionGranted
        val notificationLost = !isShowNotification && Settings2.notificationPermissionGranted

        // For example, audio was granted on an earlier launch and later revoked in system
        // settings. Then isShowAudio is false while the flag is true, so the method returns true
        // and onCreate may restart the app.
        return audioLost || notificationLost

    }


    open fun onPermissionsGranted() {}

    /**
     * Sets suppressStartupAd before the permission request leaves the screen.
     */
    fun beforeRequestPermission() = prepareNavigation()

    // The user's answer to the Drive network question: sync over mobile data too, or Wi-Fi only.
    open fun onNetworkPreferenceSelected(useMobileData: Boolean) = Settings2.setSyncOnMobile(useMobileData)


    /**
     * Set to true only by showStartupDialog(1).
     */
    var pendingRestart: Boolean = false


    /**
     * The checks run in this order: disabled returns false; a launch number listed in the rating
     * text returns true; a past rating returns false; otherwise the next launch is compared with a
     * remote target.
     */
    fun shouldShowUpdatePrompt(): Boolean {
        if (Settings2.ratePromptDisabled) return false
        val s = RatingHelper.getRatingText(this)
        var i: Int? = null
        // The text is split on a decoded separator, and every part must parse as an Int or toInt
        // throws out of this method. The check matches when any part equals launchCount + 1.
        if (s.contains(StringDecoder.decode("", ""))) {
            val parts = s.split(
                StringDecoder.decode("", "")
            )

            i = parts.map { it.toInt() }.find { it == Settings2.launchCount + 1 }
        }
        if (i != null) {
            DispatchAdapter.logPair("", "", LogUtils2)
            return true
        }
        if (Settings2.hasRated) {
            DispatchAdapter.logPair("", "", LogUtils2)
            return false
        }
        val next = Settings2.launchCount + 1
        val configured = RemoteConfig.getString(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        // A missing config value makes `!!` throw, and a non-numeric one makes parseInt throw.
        // Both are caught, leaving the default. For example, launchCount 2 with no remote value
        // gives next = 3 = target, so the method returns true.
        var target = 3
        try {
            target = Integer.parseInt(configured!!)
        } catch (e: Exception) {
        }

        if (next == target) {
            DispatchAdapter.logPair("", "", LogUtils2)
            return true
        }
        DispatchAdapter.logPair("", "", LogUtils2)
        return false
    }

    /**
     * Runs ActionRunnable(this, 19) on the UI thread. It is called after every permission result
     * and from onResume once both permissions are held.
     */
    fun refreshAfterPermission() {
        runOnUiThread(
            ActionRunnable(this, 19)
        )
    }

    /**
     * Empty hooks for subclasses. onCreate calls initExtras, initTitleBar, initViews, initView,
     * setupViews, initData, initObserver, initListeners and initListener, in that order.
     */
    open fun initExtras() {}
    open fun onDialogShown() {}
    open fun setDialogShown(shown: Boolean) {}
    open fun onDialogHidden() {}

    open fun initViews() {}

    open fun initData() {}

    open fun initListeners() {}

    open fun initView() {}
    open fun initListener() {}
    open fun initObserver() {}
    open fun initTitleBar() {}
    open fun setupViews() {}
    open fun showsTitleBar(): Boolean = false
    open fun hasHeader(): Boolean = false
    open fun useHeader(): Boolean = false
    open fun isCheckPermission(): Boolean = true
    open fun isImmersiveMode(): Boolean = false
    open val isTranslucentStatusBar: Boolean = false
    open fun handlesBottomInset(): Boolean = false


    @JvmField
    var pendingCallback: BannerObserver? = null

    @JvmField
    var pendingSettingsCallback: LinearBannerObserver? = null


    /**
     * onKeyDown uses this to choose between the boost-aware volume path and the plain clamped
     * path.
     */
    open fun isCompressResultScreen(): Boolean = this is CompressResultActivity

    /**
     * Inflated once by updateVolumeOverlay and attached to the decor view. It is hidden with
     * INVISIBLE, not removed, so later calls reuse it.
     */
    var volumeView: View? = null
    /**
     * True while the user drags the seek bar. It stops the 1500 ms auto-hide and gates message 1.
     */
    var isTrackingVolume = false
    /**
     * Runs on the main looper, so its messages touch views on the UI thread.
     */
    val volumeHandler = VolumeHandler(this, Looper.getMainLooper())

    companion object { // 注意：这里是 companion object
        // Set to true by prepareNavigation. showStartupDialog clears it for argument 0 or 1. It is
        // volatile because it is shared as a static across threads.
        @JvmField
        @Volatile
        var suppressStartupAd: Boolean = false

        // Intent extra key that onCreate reads into fromNotification, defaulting to false.
        @JvmField
        val extraShowStartupAd: String = StringDecoder.decode("", "")

        // Handles three message codes. Code 1 applies a seek-bar level, code 2 sends a local
        // broadcast, and code 3 hides the volume overlay.
        class VolumeHandler(
            private val activity: BaseActivity,
            looper: Looper
        ) : Handler(looper) {
            override fun handleMessage(message: Message) {
                val what = message.what
                // arg1 ranges from 0 to twice maxVolume. At or above max, the excess becomes boost
                // and the stream is pinned at max. For example, with max 15 and arg1 20, boost is
                // 5 and the stream is 15. Below max, boost and volumeStateFlow reset to 0 and the
                // stream is set to arg1. A value equal to lastVolume is ignored.
                if (what == 1) {
                    val arg1 = message.arg1
                    LogUtils2.log("" + VolumeUtil.lastVolume + "" + arg1)
                    if (VolumeUtil.lastVolume == arg1) return

                    // 更新缓存
                    VolumeUtil.lastVolume = arg1

                    if (arg1 >= VolumeUtil.maxVolume()) {
                        VolumeUtil.setBoostLevel(arg1 - VolumeUtil.maxVolume())
                        VolumeUtil.setVolume(VolumeUtil.maxVolume(), 0)
                    } else {
                        VolumeUtil.setBoostLevel(0)
                        val integer = 0
                        val g = activity.volumeStateFlow
                        g.value = integer
                        VolumeUtil.setVolume(VolumeUtil.lastVolume, 0)
                    }
                    activity.updateVolumeOverlay()
                    // Each level change removes and reschedules message 2. A fast drag therefore
                    // produces one broadcast, sent 100 ms after the last change.
                    removeMessages(2)
                    sendEmptyMessageDelayed(
                        2,
                        100L
                    )
                } else if (what == 2) {
                    // LocalBroadcastManager delivers only to receivers in this process.
                    val intent = Intent(StringDecoder.decode("", ""))
                    LocalBroadcasts.getInstance(activity).sendBroadcast(
                        intent
                    )
                } else if (what == 3 && RecorderUtils.isActivityAlive(activity)) {
                    val h = activity.volumeView
                    if (h != null && h.visibility == View.VISIBLE) {
                        val h1 = activity.volumeView
                        if (h1 != null) {
                            h1.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }

        class VolumeListener(
            private val seekBar: VerticalSeekBar,
            private val activity: BaseActivity
        ) : VerticalSeekBar.OnVerticalSeekBarChangeListener {
            /**
             * Releasing the bar restarts the 1500 ms auto-hide.
             */
            override fun onStopTracking() {
                activity.isTrackingVolume = false
                DispatchAdapter.logPair("", "", LogUtils2)
                activity.volumeHandler.sendEmptyMessageDelayed(
                    3,
                    1500L
                )
            }

            /**
             * Starting a drag cancels any pending hide, so the overlay stays up while the finger
             * is down.
             */
            override fun onStartTracking() {
                activity.isTrackingVolume = true
                DispatchAdapter.logPair("", "", LogUtils2)
                activity.volumeHandler.removeMessages(3)
            }

            /**
             * The value is clamped to [0, seekBar.max], and that max is twice maxVolume. Above
             * maxVolume, the primary bar stops at max and the secondary bar shows the full value.
             * For example, with max 15 and progress 22, primary is 15 and secondary is 22.
             */
            override fun onProgressChanged(
                bar: VerticalSeekBar?,
                progress: Int
            ) {
                var arg1 = progress
                if (arg1 < 0) {
                    arg1 = 0
                } else {
                    val bar1: ProgressBar = seekBar
                    if (arg1 > bar1.max) {
                        arg1 = bar1.max
                    }
                }

                // 处理超音量逻辑
                if (arg1 > VolumeUtil.maxVolume()) {
                    if (bar != null) {
                        bar.progress = VolumeUtil.maxVolume()
                        bar.secondaryProgress = arg1
                    }
                } else if (bar != null) {
                    bar.progress = arg1
                    bar.secondaryProgress = 0
                }
                // Only changes during a drag reach the handler, so progress set from code does not
                // change the volume. An unsent message 1 is replaced, so only the newest level is
                // applied.
                if (activity.isTrackingVolume) {
                    val n = activity.volumeHandler
                    n.removeMessages(1)
                    val message = Message.obtain()
                    message.what = 1
                    message.arg1 = arg1
                    n.sendMessage(message)
                }
            }
        }

        // Logs one event bucket based on loudness relative to maxVolume, in 0.2 steps. Stream type
        // 3 is AudioManager.STREAM_MUSIC.
        fun showVolumeWarning() {
            val c1 = VolumeUtil.maxVolume()
            val streamVolume = VolumeUtil.audioManager().getStreamVolume(3)
            // With boost, the ratio is (boost + stream) / max. For example, max 15, stream 15 and
            // boost 6 give 21/15 = 1.4, which is not above 1.4 and so lands in the 1.2 bucket. A
            // ratio of 1.0 or less logs nothing on this branch.
            if (VolumeUtil.boostLevel() > 0) {
                val f1 = (VolumeUtil.boostLevel() + streamVolume) * 1.0F / c1
                if (f1 > 1.8F) {
                    EventLogger2.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                } else if (f1 > 1.6F) {
                    EventLogger2.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                } else if (f1 > 1.4F) {
                    EventLogger2.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                } else if (f1 > 1.2F) {
                    EventLogger2.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                } else if (f1 > 1.0F) {
                    EventLogger2.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
            } else {
                // Without boost, the ratio is stream / max. A ratio of exactly 0 falls through to
                // the final else.
                val f1 = streamVolume * 1.0F / c1
                if (f1 > 0.8F) {
                    EventLogger2.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                } else if (f1 > 0.6F) {
                    EventLogger2.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                } else if (f1 > 0.4F) {
                    EventLogger2.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                } else if (f1 > 0.2F) {
                    EventLogger2.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                } else if (f1 > 0.0F) {
                    EventLogger2.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                } else {
                    EventLogger2.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
            }
        }

        // The mask argument is ignored. The overlay uses the default 3000 ms delay and dimmed
        // background.
        @JvmStatic
        fun showLoadingDialog(activity: BaseActivity, i: Int, layout: FrameLayout?, mask: Int) =
            activity.showLoadingDialog(i, layout = layout)

        @JvmStatic
        fun showLoading(activity: BaseActivity, i: Int, layout: FrameLayout?, mask: Int) =
            showLoadingDialog(activity, i, layout, mask)

        // Returns null when the current activity is missing or is not a BaseActivity, and the
        // static helpers below then do nothing.
        private fun current(): BaseActivity? = ActivityStack.getCurrentActivity() as? BaseActivity

        @JvmStatic
        fun hideLoadingView() {
            current()?.hideLoading()
        }

        // Cancels only the pending task of the current activity. The overlay itself stays on
        // screen.
        @JvmStatic
        fun clearCallbacks() {
            current()?.hideLoadingTask?.let { App.mainHandler.removeCallbacks(it) }
        }

        // Moving to another screen of the app: no startup ad on the way back.
        @JvmStatic
        fun prepareNavigation() {
            suppressStartupAd = true
        }

        @JvmStatic
        fun markExternalLaunch() = prepareNavigation()

        @JvmStatic
        fun releaseAll() = stopRecordingService()

        // Finishes every tracked activity except MainActivity instances. filter builds a new list,
        // so the removals made later by onDestroy cannot disturb this iteration.
        @JvmStatic
        fun finishAll() {
            ActivityStack.activities.filter { it !is MainActivity }.forEach { it.finish() }
        }

        @JvmStatic
        fun backToHome() = finishAll()

        @JvmStatic
        fun notifyBackPressed() = LogUtils2.log("back")

        @JvmStatic
        fun onExitStart() = LogUtils2.log("exit start")

        @JvmStatic
        fun onExitEnd() = LogUtils2.log("exit end")

        // Acts only while PlayService.isRunning. unbindService exceptions are swallowed, and the
        // finally block clears the connection even when unbinding fails. After that, the service's
        // play status is cleared if a service instance exists.
        @JvmStatic
        fun stopRecordingService() {
            if (PlayService.isRunning) {
                try {
                    val a1 = PlayServiceConnector.connection
                    if (a1 != null) {
                        App.get().unbindService(a1)

                    }
                } catch (_: Exception) {

                } finally {
                    PlayServiceConnector.connection =
                        null
                }
                DispatchAdapter.logPair("", "", LogUtils2)
                val a1 = PlayServiceManager.service
                if (a1 != null) {
                    a1.clearPlayServiceStatus()
                }
            }
        }
    }

    /**
     * Shows SdCardStatusDialog2 with the argument i under a decoded key, then applies side effects
     * that depend on i. Only i == 1 sets pendingRestart, checks the storage path and clears
     * showSdCardDialog. Values 0 and 1 clear suppressStartupAd. Every call records the mount
     * state, unpauses the recorder and ensures that the recording directory exists.
     */
    fun showStartupDialog(i: Int) {
        LogUtils2.log("" + i)
        val dialog = SdCardStatusDialog2()
        val s1 = StringDecoder.decode("", "")
        val integer = i
        val pairs = arrayOf(
            Pair(
                s1,
                integer
            )
        )
        val bundle = bundleOf(*pairs)
        dialog.arguments = bundle
        dialog.onDismissListener = ProgressStatusDialogClick(
            i,
            this
        )
        dialog.show(
            supportFragmentManager,
            ComponentFactory.buildAndPrefix(
                "",
                "",
                supportFragmentManager,
                "",
                ""
            )
        )
        if (i == 1) {
            pendingRestart = true
            SdCardStatusDialog2.StoragePathChecker.checkStoragePath()
        }
        Settings2.sdCardMounted = UiUtils.isExternalStorageMounted()
        if (i != 0) {
            if (i == 1) {
                suppressStartupAd = false
                Settings2.showSdCardDialog = false
            }
        } else {
            suppressStartupAd = false
        }
        // Finds the first activity whose class is exactly SettingsActivity, not a subclass. Only
        // then is that screen's initData re-run.
        val iterator = ActivityStack.activities.iterator()
        var file: File? = null
        var o: Any? = null
        while (true) {
            if (iterator.hasNext()) {
                val next = iterator.next()
                if (next.javaClass == SettingsActivity::class.java) {
                    o = next
                    break
                }
            } else {
                o = null
                break
            }
        }
        if (o != null) {

            (ActivityStack.findActivity(SettingsActivity::class.java) as SettingsActivity?)?.initData()
        }
        RecorderService.pauseFlag.setPaused(false)
        // The directory is created only when it is missing. The boolean result of mkdirs is not
        // checked.
        val file1 = File(RecorderConfig.recordingDir())
        if (!file1.exists()) {
            file = file1
        }
        file?.mkdirs()
    }

    /**
     * The bar max is twice maxVolume, so the upper half shows boost. The icon is ic_boost1 when
     * the stream volume is above 0 and ic_boost2 at 0.
     */
    fun updateVolumeOverlay() {
        if (volumeView == null) {
            val view = LayoutInflater.from(getHostContext())
                .inflate(R.layout.dialog_volume, null)

            val bar = view.findViewById<VerticalSeekBar>(R.id.progressBar)!!

            bar.max = VolumeUtil.maxVolume() * 2
            bar.listener = (
                VolumeListener(
                    bar,
                    this
                )
            )
            volumeView = view
            window.decorView.apply {
                this as FrameLayout
                addView(volumeView)
            }
        }
        val h1 = volumeView
        if (h1 != null) {
            if (h1.visibility != View.VISIBLE) {
                h1.visibility = View.VISIBLE
            }
            val streamVolume = VolumeUtil.audioManager().getStreamVolume(3)
            if (streamVolume > 0) {
                h1.findViewById<ImageView>(R.id.iv_volume)!!.setImageResource(R.drawable.ic_boost1)
            } else {
                h1.findViewById<ImageView>(R.id.iv_volume)!!.setImageResource(R.drawable.ic_boost2)
            }
            val a1 = VolumeUtil.boostLevel()
            // With boost, the primary bar sits at max and the secondary bar at max + boost. The
            // label is colored red from a decoded marker to the end, and it is left uncolored if
            // the marker is absent.
            if (a1 > 0) {
                val bar = h1.findViewById<VerticalSeekBar>(R.id.progressBar)!!
                bar.progress = VolumeUtil.maxVolume()
                bar.secondaryProgress = VolumeUtil.maxVolume() + a1
                val string = getString(
                    R.string.compress_volume_level,
                    VolumeUtil.maxVolume().toString(),
                    a1.toString()
                )
                val string1 = SpannableString(string)
                val span = ForegroundColorSpan(
                    ContextCompat.getColor(this, R.color.font_red)
                )
                val e0 = string.indexOf(
                    StringDecoder.decode("", "")
                )
                if (e0 >= 0) {
                    string1.setSpan(span, e0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                h1.findViewById<TextView>(R.id.tv_volume)!!.text = string1
            } else {
                val bar = h1.findViewById<VerticalSeekBar>(R.id.progressBar)!!
                bar.progress = streamVolume
                bar.secondaryProgress = 0
                h1.findViewById<TextView>(R.id.tv_volume)!!
                    .text = getString(R.string.compress_volume_lv, streamVolume.toString())
            }
        }
        // The 1500 ms hide timer restarts on each update unless the user is dragging, when the
        // listener's stop callback schedules it instead.
        if (!isTrackingVolume) {
            val n = volumeHandler
            n.removeMessages(3)
            n.sendEmptyMessageDelayed(
                3,
                1500L
            )
        }
    }

    /**
     * Wraps the base context in the locale from Settings2.language, so resources resolve in that
     * language. A null context is passed through as null.
     */
    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context?.let { LocaleUtils.createLocalizedContext(Settings2.language, it) })
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils2.log(javaClass.simpleName.plus(""))
    }

    open fun statusBarColorRes(): Int = statusBarColor()
    open fun statusBarColor(): Int = getStatusBarColorRes()
    open fun getStatusBarColorRes(): Int = R.color.color_101012_EDEFF4

    val volumeStateFlow: MutableStateFlow<Int> = MutableStateFlow(
        0
    )

    /**
     * Cleared here and set in onResume, so it reflects whether this activity is between resume and
     * pause.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
    }


    /**
     * Fills the first of three header slots that is not visible, so once all three are showing,
     * further calls do nothing. The tint is applied only when i1 > 0. If the drawable cannot be
     * loaded, the slot is still shown and clickable but gets no image.
     */
    fun setupHeaderIcon(
        i: Int,
        i1: Int,
        action: () -> Any?
    ) {
        val view = findViewById<ImageView>(R.id.iv_header_last1)
        val view1 = findViewById<ImageView>(R.id.iv_header_last2)
        val view2 = findViewById<ImageView>(R.id.iv_header_last3)
        if (view != null && view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
            if (i1 > 0) {
                val drawable = ContextCompat.getDrawable(getHostContext(), i)
                if (drawable != null) {
                    drawable.setTint(
                        ContextCompat.getColor(getHostContext(), i1)
                    )
                    view.setImageDrawable(drawable)
                }
            } else {
                view.setImageResource(i)
            }
            view.setOnClickListener(
                ClickHandler(action, 22)
            )
        } else if (view1 != null && view1.visibility != View.VISIBLE) {
            view1.visibility = View.VISIBLE
            if (i1 > 0) {
                val drawable = ContextCompat.getDrawable(getHostContext(), i)
                if (drawable != null) {
                    drawable.setTint(
                        ContextCompat.getColor(getHostContext(), i1)
                    )
                    view1.setImageDrawable(drawable)
                }
            } else {
                view1.setImageResource(i)
            }
            view1.setOnClickListener(
                ViewClickDispatcher(action, 12)
            )
        } else if (view2 != null && view2.visibility != View.VISIBLE) {
            view2.visibility = View.VISIBLE
            if (i1 > 0) {
                val drawable = ContextCompat.getDrawable(getHostContext(), i)
                if (drawable != null) {
                    drawable.setTint(
                        ContextCompat.getColor(getHostContext(), i1)
                    )
                    view2.setImageDrawable(drawable)
                }
            } else {
                view2.setImageResource(i)
            }
            view2.setOnClickListener(
                IconClickListener(action, 16)
            )
        }
    }

    /**
     * Uses GONE, so a following setupHeaderIcon call starts filling again from the first slot.
     */
    fun hideHeaderIcons() {
        val view = findViewById<ImageView>(R.id.iv_header_last1)
        val view1 = findViewById<ImageView>(R.id.iv_header_last2)
        val view2 = findViewById<ImageView>(R.id.iv_header_last3)
        if (view != null && view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
        }
        if (view1 != null && view1.visibility == View.VISIBLE) {
            view1.visibility = View.GONE
        }
        if (view2 != null && view2.visibility == View.VISIBLE) {
            view2.visibility = View.GONE
        }
    }

    fun setBackClickListener(i: () -> Any?) {
        val view = findViewById<ImageView>(R.id.iv_header_back)
        if (view != null) {
            view.visibility = View.VISIBLE
            view.setOnClickListener(
                ClickDispatcher(3, this, i)
            )
        }
    }

    /**
     * An empty title hides the tag. A non-empty one is shown with its width capped by
     * DisplayUtils.tagMaxWidth.
     */
    fun setHeaderTag(title: String) {
        val view = findViewById<TextView>(R.id.tv_header_tag)
        if (view != null) {
            if (title.length > 0) {
                view.visibility = View.VISIBLE
                view.text = title
                view.maxWidth = DisplayUtils.tagMaxWidth()
            } else {
                view.visibility = View.GONE
            }
        }
    }

    fun setHeaderTitle(title: String) {
        val view = findViewById<TextView>(R.id.tv_header_title)
        if (view != null) {
            view.visibility = View.VISIBLE
            view.text = title
        }
    }

    @get:JvmName("isResumedFlag")
    var isResumed: Boolean = false
    /**
     * onWindowFocusChanged updates this on every focus change, so collectors see the current focus
     * state.
     */
    val windowFocusFlow: MutableStateFlow<Boolean> = MutableStateFlow(
        false
    )

    /**
     * Returning null makes onCreate finish the activity.
     */
    open fun createContentView(): View? = null

    /**
     * All of these aliases return hostActivity and share its rule that they may not be read before
     * onCreate assigns it.
     */
    fun getHostContext(): Context = hostActivity
    fun hostContext(): Context = hostActivity
    fun getActivityContext(): Context = hostActivity
    fun activityContext(): Context = hostActivity
    fun safeContext(): Context = hostActivity
    fun getContext(): Context = hostActivity
    fun setToolbarTitle(title: String) = setHeaderTitle(title)
    fun setHeaderSubtitle(title: String) = setHeaderTag(title)
    fun setToolbarSubtitle(title: String) = setHeaderTag(title)
    fun setNavigationAction(action: () -> Any?) = setBackClickListener { action() }
    fun addToolbarAction(icon: Int, tint: Int, action: () -> Any?) = setupHeaderIcon(icon, tint) { action() }
    fun clearToolbarActions() = hideHeaderIcons()

    fun requireContext(): Context = getHostContext()

    fun showLoading(i: Int, layout: FrameLayout? = null) = showLoadingDialog(i, layout = layout)

    /**
     * Restarts the app instead of building the screen when a previously granted permission is
     * missing, the screen is neither MainActivity nor BackAppOpenAdActivity, and a decoded global
     * setting reads 0, which is also its default. In that branch nothing else runs, so
     * hostActivity stays unassigned and the activity is never added to ActivityStack.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        enableEdgeToEdge()
        if (
            needsPermissionPrompt() &&
            this !is MainActivity &&
            this !is BackAppOpenAdActivity &&
            Settings.Global.getInt(
                contentResolver,
                StringDecoder.decode("", ""),
                0
            ) == 0
        ) {
            LogUtils2.log("" + this)
            ActivityStack.restartApp(
                true,
                this
            )
        } else {
            val contentView = createContentView()
            // The insets listener is installed only when edge-to-edge is supported, which is
            // everywhere except DiscountSubscribeActivity.
            if (contentView != null && isEdgeToEdgeSupported()) {

                val insetsListener = InsetsListener(contentView)
                ViewCompat.setOnApplyWindowInsetsListener(
                    contentView,
                    insetsListener
                )

            }
            if (contentView != null) {
                setContentView(contentView)

                // Added to the stack here and removed in onDestroy. finishAll and the static
                // helpers walk this list.
                ActivityStack.activities.add(this)

                LocaleUtils.applyLocale(this)

                hostActivity = this
                // The visibility tracker is bound only when a subclass supplies edgeConfig.
                window
                    ?.decorView
                    ?.let { decorView ->
                        edgeConfig?.let { config ->
                            ViewVisibilityTracker.ViewBinder.bind(
                                decorView,
                                edgeToEdgeHelper,
                                config
                            )
                        }
                    }
                fromNotification = intent.getBooleanExtra(
                    extraShowStartupAd,
                    false
                )

                SystemBarUtils.setup(
                    this
                )

                val h1 = UiUtils.isLightMode(this)
                val systemUiVisibility = window.decorView.systemUiVisibility

                window.decorView.systemUiVisibility =
                    if (h1) (systemUiVisibility or 8192) // 1 shl 13 == 8192
                    else (systemUiVisibility and 8192.inv()) // clear SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (1 shl 13)
                // In forced edge-to-edge mode, backgroundView is attached to the decor view in the
                // status-bar color, with a decor-level insets callback. Otherwise the navigation
                // bar gets that color, and its icons follow light or dark mode.
                if (EdgeUtils.isEdgeToEdgeForced()) {
                    val frameLayout = window?.decorView as? FrameLayout
                    frameLayout?.addView(backgroundView)
                    backgroundView.setBackgroundColor(
                        ContextCompat.getColor(this, statusBarColorRes())
                    )
                    window
                        ?.decorView
                        ?.let { decorView ->
                            val insetsCallback = MultiCallback(
                                this@BaseActivity,
                                8
                            )
                            ViewCompat.setOnApplyWindowInsetsListener(
                                decorView,
                                insetsCallback
                            )
                        }
                } else {
                    val color = ContextCompat.getColor(this, statusBarColorRes())
                    window
                        .apply {
                            addFlags(Integer.MIN_VALUE) // WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        }
                        .navigationBarColor = color
                    val h2 = UiUtils.isLightMode(this)
                    SystemBarUtils.setLightNavigationBar(window, h2)
                }

                // The hooks run after the system bars are configured, so subclasses can rely on
                // the window setup being done.
                initExtras()
                initTitleBar()
                initViews()
                initView()
                setupViews()
                initData()
                initObserver()
                initListeners()
                initListener()
                // onStartupComplete is called only on devices that report a navigation bar.
                if (NavigationBarHelper.hasNavigationBar(this)) {
                    onStartupComplete()
                }

                // A null bundle means a fresh start rather than recreation after process or
                // configuration loss. The decoded extra defaults to true. ADS_MODE_A is checked
                // first, and RewardFactory is consulted only when ADS_MODE_A's isFailed() returns
                // false.
                if (bundle == null && allowsStartupAd()) {
                    if (intent.getBooleanExtra(
                            StringDecoder.decode("", ""), true
                        )
                    ) {
                        val f1 = AdFactory.ADS_MODE_A
                        if (f1.isFailed()) {
                            f1.showInto(null)
                        } else {
                            val e = RewardFactory.INSTANCE
                            if (e.isFailed()) {
                                e.showInto(null)
                            }
                        }
                    }
                }

                // This activity is the lifecycle owner, so the observer is removed automatically
                // when it is destroyed.
                LiveEventBus.SingletonHolder.instance.channelFor(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                ).observe(
                    this,
                    BranchObserver(
                        this,
                        9
                    )
                )
            } else {
                finish()
            }
        }
    }

    open fun onStartupComplete() {}

    open val edgeConfig: LogSource? = null

    var fromNotification: Boolean = false

    open fun isEdgeToEdgeSupported(): Boolean = this !is DiscountSubscribeActivity

    /**
     * Returns true when RecorderService.pauseFlag reports not paused.
     */
    open fun isRecorderStopped(): Boolean {
        return !RecorderService.pauseFlag.isPaused()
    }

    override fun onRequestPermissionsResult(
        i: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(i, permissions, grantResults)
        refreshAfterPermission()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // A WeakReference lets the static helpers reach this screen without keeping it alive after
        // destruction.
        ActivityStack.currentActivity = WeakReference(this)

        if (!RecorderUtils.hasPermission(this, StringDecoder.decode("", ""))) {
            val a3 = Settings2
            // permissionFlag is consumed, so onPermissionsGranted runs once per set of the flag
            // and not on every resume.
            if (a3.permissionFlag) {
                a3.permissionFlag = false
                onPermissionsGranted()
            }
        }

        if (allowsBackAd()) {
            if (RecorderUtils.hasPermission(this, StringDecoder.decode("", "")) && RecorderUtils.hasPermission(
                    this,
                    RecorderConfig.notificationPermission()
                )
            ) {
                // Runs only when both permissions are held. Launching in lifecycleScope cancels it
                // if the activity is destroyed first.
                lifecycleScope.launch {
                    refreshAfterPermission()
                }
            }
        }

        if (this.isRecorderStopped()) {
            // pendingRecovery is read and cleared together, so a restore starts at most once per
            // set. In every other case the dialog manager's state is read, which also forces its
            // lazy creation.
            val c1 = FileFlags.pendingRecovery
            FileFlags.pendingRecovery = false
            if (c1) {
                RestoreAudioUtil.startRestoreTask()
            } else {
                getDialogManager().state
            }
        } else {
            getDialogManager().state
        }

        // Opens SubscribeActivity only from MainActivity when no recording has been requested, or
        // from RecordActivity. Clearing pendingLaunch ensures it opens once.
        if (this is MainActivity && !RecorderService.recordingRequested.get()) {
            if (EmptyActivity.pendingLaunch) {
                EmptyActivity.pendingLaunch = false
                SubscribeActivity.Launcher.start(
                    this,
                    11,
                    !RecorderService.recordingRequested.get()
                )
            }
        } else if (this is RecordActivity && EmptyActivity.pendingLaunch) {
            EmptyActivity.pendingLaunch = false
            SubscribeActivity.Launcher.start(
                this,
                11,
                !RecorderService.recordingRequested.get()
            )
        }
        // The wasShown flag is consumed before the dialog is shown, so later resumes don't show it
        // again.
        if (FileLostDialog.wasShown) {
            FileLostDialog.wasShown = false
            val dismissAction = ActionDispatcher2(this, 25)
            val fileLostDialog = FileLostDialog()
            fileLostDialog.onDismissAction = { dismissAction() }
            fileLostDialog.show(
                supportFragmentManager,
                ComponentFactory.buildAndPrefix(
                    "",
                    "",
                    supportFragmentManager,
                    "",
                    ""
                )
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils2.log(javaClass.simpleName.plus(""))
    }

    /**
     * Declared final, so subclasses cannot replace the logging.
     */
    final override fun onLowMemory() {
        super.onLowMemory()
        LogUtils2.log(javaClass.simpleName.plus(""))
    }

    override fun onWindowFocusChanged(z: Boolean) {
        super.onWindowFocusChanged(z)
        val b1: Boolean = z
        windowFocusFlow.value = b1
    }

    /**
     * While the overlay covers the whole window, back does nothing, except on the exact
     * MainActivity class.
     */
    override fun onBackPressed() {
        if (isLoadingCoveringScreen() && javaClass != MainActivity::class.java) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Key codes 24 and 25 are KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN. Other keys go to the
     * default handling. Both volume keys are consumed by returning true.
     */
    override fun onKeyDown(i: Int, event: KeyEvent?): Boolean {
        if (i != 24 && i != 25) {
            return super.onKeyDown(i, event)
        }
        if (isCompressResultScreen()) {
            val streamVolume = VolumeUtil.audioManager().getStreamVolume(3)
            val g = volumeStateFlow
            if (i == 24) { // KeyEvent.KEYCODE_VOLUME_UP
                // At full stream volume, volume-up adds one boost step, capped at maxVolume, and
                // broadcasts. Below full, it only raises the stream. For example, with max 15,
                // stream 15 and boost 3, boost becomes 4.
                if (streamVolume == VolumeUtil.maxVolume()) {
                    val v = g.value
                    g.value = v + 1
                    if (VolumeUtil.boostLevel() < VolumeUtil.maxVolume()) {
                        VolumeUtil.setBoostLevel(VolumeUtil.boostLevel() + 1)
                    }
                    val intent = Intent(StringDecoder.decode("", ""))
                    LocalBroadcasts.getInstance(this).sendBroadcast(
                        intent
                    )
                } else {
                    VolumeUtil.setVolume(streamVolume + 1, 0)
                }
            } else { // KeyEvent.KEYCODE_VOLUME_DOWN
                // Volume-down removes boost first. Only when no boost remains does it reset
                // volumeStateFlow and lower the stream.
                if (VolumeUtil.boostLevel() > 0) {
                    VolumeUtil.setBoostLevel(VolumeUtil.boostLevel() - 1)
                    val intent = Intent(StringDecoder.decode("", ""))
                    LocalBroadcasts.getInstance(this).sendBroadcast(
                        intent
                    )
                } else {
                    val integer = 0
                    g.value = integer
                    VolumeUtil.setVolume(streamVolume - 1, 0)
                }
            }
            updateVolumeOverlay()
            return true
        }
        // On other screens the new level is clamped to [0, maxVolume]. For example, at stream 0
        // volume-down gives -1, which is clamped to 0.
        var streamVolume = VolumeUtil.audioManager().getStreamVolume(3)
        if (i == 24) {
            streamVolume++
        } else {
            streamVolume--
        }
        if (streamVolume > VolumeUtil.maxVolume()) {
            streamVolume = VolumeUtil.maxVolume()
        } else if (streamVolume < 0) {
            streamVolume = 0
        }
        VolumeUtil.setVolume(streamVolume, 1)
        LogUtils2.log("" + VolumeUtil.lastVolume + "" + streamVolume)

        // Any drop in the stream level below lastVolume clears boost entirely. For example,
        // lastVolume 15, new level 14 and boost 5 give boost 0.
        if (VolumeUtil.lastVolume > streamVolume && VolumeUtil.boostLevel() > 0) {
            VolumeUtil.setBoostLevel(0)
        }
        VolumeUtil.lastVolume = streamVolume
        return true
    }

    final override fun onTrimMemory(i: Int) {
        super.onTrimMemory(i)
        val sb = StringBuilder()
        sb.append(javaClass.simpleName)
        sb.append("")
        sb.append(i)
        sb.append("")
        LogUtils2.log(
            sb.toString()
        )
        // Resources are released only at TRIM_MEMORY_RUNNING_CRITICAL. Other trim levels are just
        // logged.
        if (i == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            MemoryChecker.release(this)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        LogUtils2.log(javaClass.simpleName.plus(""))
    }

    override fun onRestart() {
        super.onRestart()
        LogUtils2.log(javaClass.simpleName.plus(""))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the add in onCreate. On the restart path this activity was never added, so
        // removing it leaves the stack unchanged.
        ActivityStack.activities.remove(this)
        coroutineScope.cancel()
    }


    /**
     * Created on first access, which happens only on the forced edge-to-edge path of onCreate.
     */
    val backgroundView: View by lazy(ViewProvider(this, 28) as () -> View)

    /**
     * Created during construction with this activity, before onCreate runs.
     */
    val edgeToEdgeHelper = app.view.AppUtils.createLifecycleRef(this)

}
