/*
 * Runs the recording screen. It shows either a standard record layout or a transcription layout,
 * chosen by record mode, and every view getter reads whichever binding exists. It sends commands
 * to RecorderService through intents, follows service updates through LiveEventBus channels, and
 * builds transcript rows at runtime from a header row, flag icons, a looping Lottie indicator and
 * a text view. Ads are picked from A/B groups at setup, and an interstitial or reward ad may run
 * before the screen leaves. createContentView sets transcribeMode and one of the two bindings, so
 * every later setup step depends on it having run first.
 */
package voicerecorder.audiorecorder.voice.activity

import abtest.AbConfig
import abtest.AbTestLocal
import adcallback.AdCallback
import app.ads.ExporterC
import app.ads.ExporterE
import ads.AdPage
import app.splash.AdFactory
import app.splash.RewardFactory
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import voicerecorder.audiorecorder.voice.ad.ad_native_banner.BottomNativeBannerLifeCycle as BannerAdController
import voicerecorder.audiorecorder.voice.ad.ad_native_banner.BottomNativeBannerLifeCycle as NativeAdController
import app.base.BaseActivity
import cache.RecordingCache
import callbacks.PopupItemAction
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.solnedex.x2c.X2CFactory
import commons.Extensions
import components.ComponentManager
import components.ComponentManagers
import components.FloatingComponent
import config.RemoteConfig
import coroutineutil.LifecycleJobs
import kotlinx.coroutines.flow.first
import decoder.StringDecoder
import app.dialog.CommonDialog
import app.dialog.InputDialogFragment as InputDialog
import app.dialog.KeepLiveDialog
import app.base.LoadingDialog
import dispatchers.AppDispatchers
import display.DisplayUtils
import app.audio.chunk.AudioEntity as RecordEntity
import app.color.FontLoader
import helpers.RecordEffects
import integrity.SignatureCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.subscribe.BillingFlags
import app.popup.RecordGuidePopup
import app.popup.RecordGuidePopup2
import popups.RecordMorePopup
import posttasks.PostTask
import app.callbacks2.BackgroundRunnable
import recordcallbacks.DialogResultCallback
import app.callbacks2.InsetsListener
import app.callbacks2.RecordActionFunction
import app.callbacks2.RecordActivityAction
import app.dispatch.UiCallbackLambda
import app.dispatch.ActionDispatcher2
import app.dispatch.ActionFunction
import app.dispatch2.DispatchRunnable
import app.callbacks2.RecordActivityAction2
import app.callbacks2.RecordActivityClickListener
import app.callbacks2.RecordClickHandler
import recordcallbacks.RecordCountObserver
import app.callbacks2.RecordEventObserver
import app.callbacks2.RecordHintRunnable
import recordcallbacks.RecordLayoutRunnable
import app.callbacks2.RecordObserver
import recordcallbacks.RecordPlayClick
import recordcallbacks.RecordSpanObserver
import app.callbacks2.RecordStateObserver
import recordcallbacks.RecordStopClick
import recordcallbacks.RecordTabClickListener
import recordcallbacks.RecordTextObserver
import app.callbacks2.RecordToastClickListener
import app.callbacks2.RecordUiCallback
import recordcallbacks.RecordVisibilityClick
import app.callbacks2.TabSwitchTextFitJob
import app.callbacks2.RecordTranscribeAnimatorListener as TranscribePanelUpdateListener
import voicerecorder.audiorecorder.voice.activity.SlideAnimatorListener as TranscribePanelAnimatorListener
import authorize.ClickSource as StartRecordMethod
import runnables.WindowInsetsTask
import scroll.ScrollObserver
import app.ui.view.SubscribeGuideView
import talbetix.LowTalbeTixController
import app.recording.model.ForciblyPauseBean as RecordInfo
import transcript.TranscriptSegment
import app.audio.chunk.RecognizeEntity
import verification.AppCheck
import viewmodel.RecordIntent
import app.recorder.viewmodel.RecorderViewModel
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityRecordBinding
import voicerecorder.audiorecorder.voice.databinding.ActivityRecordTranscribeBinding
import voicerecorder.audiorecorder.voice.databinding.RecordActionButtonsBinding
import voicerecorder.audiorecorder.voice.databinding.WidgetGotoMarkEndBinding
import voicerecorder.audiorecorder.voice.databinding.WidgetGotoMarkStartBinding
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.AppSettings
import voicerecorder.audiorecorder.voice.util.RecorderUtils as AppUtils
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.EventReporter
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.FeatureFlags
import voicerecorder.audiorecorder.voice.util.FlagTextSpan
import voicerecorder.audiorecorder.voice.util.KeepAliveHelper
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.PageRouter
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.DeviceInfo as ScreenUtils
import voicerecorder.audiorecorder.voice.util.StatusBarUtils
import voicerecorder.audiorecorder.voice.view.AudioRecordView
import voicerecorder.audiorecorder.voice.view.URTextView

/**
 * Most fields below are nullable and filled while the screen sets up or runs. The view getters
 * fall back from the standard binding to the transcription binding, so callers work in either
 * layout.
 */
@AdPage
class RecordActivity : BaseActivity() {

    /**
     * Component manager passed to FloatingComponent.attach for the remaining-time panel and the
     * subscribe banner, so both floating views share one manager tied to this activity.
     */
    val componentRef: ComponentManager = ComponentManagers.of(this)

    /**
     * Built lazily through ActionDispatcher2 with selector 11, and the result is cast to
     * RecorderViewModel. If the dispatcher returned another type, the cast would throw on first
     * access, not at construction.
     */
    val viewModel: RecorderViewModel by lazy { ActionDispatcher2(this, 11)() as RecorderViewModel }

    /**
     * The JvmName avoids a JVM signature clash between this property's generated getter and the
     * explicit getRecordMode() function. NONE mode does no locking, so the value must be first
     * read from a single thread.
     */
    @get:JvmName("recordModeLazy")
    val recordMode: RecordMode by lazy(LazyThreadSafetyMode.NONE) { RecordActivityAction(this, 0)() as RecordMode }

    /**
     * Read from settings once, on first use. A later change to the audio source setting is not
     * seen by this activity instance.
     */
    val audioSource: AudioSource by lazy { AppSettings.audioSource() }

    /**
     * Only one of binding and transcribeBinding is assigned by createContentView: this one for
     * every mode except Transcribe.
     */
    var binding: ActivityRecordBinding? = null
    var transcribeBinding: ActivityRecordTranscribeBinding? = null
    /**
     * Bound in setupViews from the record_action_buttons child of whichever root is present. It
     * stays null until then.
     */
    var actionButtonsBinding: RecordActionButtonsBinding? = null

    /**
     * pendingRecord and currentRecord serve as fallback language sources in setupViews. In
     * onBackPressed, either one being non-null makes back send a completing command to the
     * service.
     */
    var pendingRecord: RecordInfo? = null
    var currentRecord: RecordEntity? = null
    /**
     * When true on a fresh creation (no saved state), onCreate waits for window focus and then
     * posts the auto-start runnable.
     */
    var shouldAutoStart: Boolean = false
    /**
     * Saved and restored across instance state. Together with an active recording, it makes back
     * show the pause confirmation dialog.
     */
    var pendingStartState: Boolean = false
    var popupWindow: RecordMorePopup? = null
    var dialogRef: LoadingDialog? = null
    /**
     * Set when the back confirmation dialog is shown. onResume then reports a different event and
     * skips reportRecordSourceState.
     */
    var pendingLaunch = false
    var subscriptionClicked = false
    var transcribeMode = false
    /**
     * Holds the panel slide ValueAnimator, not a dialog. animateTranscribePanel cancels it if it
     * is still running before starting a new one.
     */
    var transcriptionDialog: ValueAnimator? = null
    /**
     * When false, scrollTranscriptToBottom does nothing, so new transcript text does not pull the
     * scroll view down.
     */
    var autoScroll = true
    /**
     * Derived in setupViews from the language label text. Views created later read it to set their
     * text and layout direction.
     */
    var isRtl = false
    var dropdownShown = false
    /**
     * Checked after the result of permission request 202. When true, the keep-alive dialog is
     * shown whether the permission was granted or denied.
     */
    @JvmField
    var pendingPermissionRequest = false
    @JvmField
    var needsNotificationPermission = false
    /**
     * Set just before an interstitial or reward ad is shown. onRestart uses it to show a toast
     * instead of finishing when the service is no longer recording.
     */
    var isAdShowing = false
    /**
     * Created at most once by showSubscribeBanner. The non-null check there blocks a second
     * banner.
     */
    var subscribeBanner: SubscribeGuideView? = null
    var keyboardHelper: InputDialog? = null
    var lottieHolder: RecordEffects? = null
    var wasSubscribed = false
    var guidePopup: RecordGuidePopup? = null
    var guidePopup2: RecordGuidePopup2? = null
    var isAdManagerInitialized: Boolean = false
    /**
     * Horizontal header row for the newest transcript segment. addFlagIcon and showLottieIndicator
     * append to whichever row is current.
     */
    var timeLabelContainer: LinearLayout? = null
    var durationLabel: TextView? = null
    /**
     * The newest transcript text view, set by createTranscribeTextView. The transcriptTextView and
     * transcribeTextView aliases read and write this same field.
     */
    var timeLabelView: TextView? = null
    /**
     * Created once and moved between header rows, so only one indicator animates at a time.
     */
    var lottieIndicator: LottieAnimationView? = null
    val lowTalbeTixController: LowTalbeTixController? by lazy { LowTalbeTixController(this) }
    /**
     * Both names alias the same controller class. initListeners creates at most one of them, and
     * the field used only records which A/B branch was chosen.
     */
    var bannerController: BannerAdController? = null
    var nativeController: NativeAdController? = null
    var dialogShowing = false
    var dialog: app.dialog.SaveRecordDialog? = null
    var showTime = false
    /**
     * The JvmName avoids a clash with the explicit getDurationView() function that this getter
     * delegates to.
     */
    @get:JvmName("durationViewProperty")
    val durationView get() = getDurationView()

    fun currentRecordMode() = recordMode

    /**
     * handleAdCloseCheck runs before the intent is sent, so any ad starts first, and its close
     * callback later routes through handleAdClose. The discard extra is added only when non-null,
     * so the service can tell "not given" apart from false. The adShown result always goes into
     * the intent.
     */
    fun startRecordingService(complete: Boolean = false, discard: Boolean? = null) {
        val adShown = handleAdCloseCheck(discard, complete)
        val intent = Intent(this, RecorderService::class.java)
        intent.action = StringDecoder.decode("", "")
        intent.putExtra(StringDecoder.decode("", ""), complete)
        if (discard != null) {
            intent.putExtra(StringDecoder.decode("", ""), discard)
        }
        intent.putExtra(StringDecoder.decode("", ""), adShown)
        startService(intent)
    }

    fun logBluetoothVisible() {
        // The !! throws if the current layout has no iv_bluetooth view.
        val view = findViewById<View>(R.id.iv_bluetooth)!!
        if (view.visibility == View.VISIBLE) {
            EventReporter.report(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /**
     * One event is always reported. In transcription mode a second event tells which page is
     * showing: layoutAudio at translationX 0 is the same test animateTranscribePanel uses to treat
     * the transcription tab as already selected.
     */
    fun reportRecordSourceState() {
        EventReporter.report(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        if (transcribeMode) {
            if (transcribeBinding?.layoutAudio?.translationX == 0f)
                EventReporter.report(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            else
                EventReporter.report(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
        }
    }

    /**
     * Offline segments and segments with status 3 get grey text. The offline icon takes precedence
     * over the flag icon. Each call appends a new ImageView to the current header row, so calling
     * twice for the same segment stacks two icons.
     */
    fun updateSegmentState(segment: TranscriptSegment) {
        if (segment.isOffline() || segment.status == 3) {
            timeLabelView?.setTextColor(ContextCompat.getColor(this, R.color.bg_gray_808495))
        }
        if (segment.isOffline()) {
            addFlagIcon().setImageResource(R.drawable.ic_without_network)
        } else if (segment.flags.isNotEmpty()) {
            addFlagIcon().setImageResource(R.drawable.ic_flag_blue)
        }
        timeLabelView?.text = segment.text
    }

    /**
     * Intentionally empty; this screen does its view work in setupViews, initData and
     * onStartupComplete.
     */
    override fun initViews() {
    }

    fun showTranscriptSpans(segment: TranscriptSegment) {
        if (segment.flags.isNotEmpty()) {
            var startedIndex = 0
            val indexes = segment.flags
            val texts = segment.words
            val fullText = segment.text
            texts.forEachIndexed { index, word ->
                startedIndex = fullText.indexOf(word.text, startedIndex, true) + word.text.length
                word.startIndex = startedIndex - word.text.length
                word.endIndex = startedIndex
                indexes.forEach {
                    val startIndex = it.toInt()
                    if (index < texts.size - 1 && startIndex >= word.startTime && startIndex < word.endTime) {
                        word.flagged = true
                    } else if (index == texts.size - 1 && startIndex >= word.startTime) {
                        word.flagged = true
                    }
                }
            }

            val spans = SpannableString(fullText)
            for (m in texts) {
                if (m.flagged) {
                    val span = FlagTextSpan(
                        this,
                        Color.parseColor(StringDecoder.decode("", "")),
                        ContextCompat.getColor(activityContext(), R.color.color_FFFFFF_23242A),
                        isRtl
                    )
                    if (m.startIndex >= 0)
                        spans.setSpan(span, m.startIndex, m.startIndex + m.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // LinkMovementMethod lets clickable spans in the text receive taps. Without it, spans
            // would only be drawn.
            timeLabelView?.movementMethod = LinkMovementMethod.getInstance()
            timeLabelView?.text = spans
        } else {
            timeLabelView?.text = segment.text
        }
    }

    /**
     * Each click listener is a shared callback class paired with this activity and an integer
     * selector. The same class appears with different selectors for different buttons, so a
     * selector must move with its button if the wiring changes.
     */
    override fun initData() {
        RecordActivityAction(this, 2)()
        binding?.moveToStart?.setOnClickListener(RecordVisibilityClick(this, 0))
        binding?.moveToEnd?.setOnClickListener(RecordActivityClickListener(this, 1))
        getMarkStartBinding()?.root?.setOnClickListener(RecordStopClick(this, 0))
        getMarkEndBinding()?.root?.setOnClickListener(RecordTabClickListener(this, 0))
        getPlayButton()?.setOnClickListener(RecordPlayClick(this, 0))
        getAddMarkButton()?.setOnClickListener(RecordVisibilityClick(this, 1))
        getRecordContainer()?.setOnClickListener(RecordClickHandler(this, 1))
        getSecondaryButton()?.setOnClickListener(RecordActivityClickListener(this, 2))
        // Stop: the service pauses and hands the name and tag to the save dialog (UiActionRunner 6)
        (binding?.ivStop ?: transcribeBinding?.ivStop)?.setOnClickListener { UiCallbackLambda(this, 5)(true) }
        // The !! throws if the layout lacks iv_bluetooth. The language label only exists in the
        // transcription layout, so it is wired only in that mode.
        findViewById<ImageView>(R.id.iv_bluetooth)!!.setOnClickListener(RecordStopClick(this, 1))
        if (transcribeMode) {
            transcribeBinding?.tvLanguage?.setOnClickListener(RecordTabClickListener(this, 1))
        }
    }

    /**
     * Opens KeepLiveDialog with an integer argument of 1 and DialogResultCallback selector 1 as
     * its result handler.
     */
    fun showTranscriptionDialog() {
        val callback = DialogResultCallback(this, 1)
        val dialog = KeepLiveDialog()
        dialog.arguments = bundleOf(StringDecoder.decode("", "") to 1)
        dialog.callback = callback
        dialog.showDialog(supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * Chooses one bottom ad or none. Unless the banner is forced, being in the first group turns
     * ads off. An empty remote value falls back to GROUP_B, so the default is "not in group". The
     * local A/B store, when enabled, overrides the remote config.
     */
    override fun initListeners() {
        var showBanner = true
        if (!AppSettings.isBannerForced()) {
            val inGroup: Boolean
            if (AbTestLocal.isEnabled()) {
                inGroup = AbTestLocal.store.getBoolean(StringDecoder.decode("", ""), false)
            } else {
                val key = StringDecoder.decode("", "")
                val groupB = AbConfig.GROUP_B
                val value = RemoteConfig.getString(key, groupB)
                inGroup = (if (!TextUtils.isEmpty(value)) value else groupB) == AbConfig.GROUP_A
                AppLogger.debug(StringDecoder.decode("", "") + inGroup, false)
            }
            if (inGroup) {
                showBanner = false
            }
        }
        if (showBanner) {
            val layout = getStatusLayout()
            if (layout != null) {
                val showBannerAd: Boolean
                val showNativeAd: Int
                // Internal mode runs two more tests. The first defaults to GROUP_A, and failing it
                // shows nothing. The second defaults to GROUP_B: failing it picks the native
                // controller, passing it picks the banner if enabled. Other modes only check the
                // banner switch.
                if (getRecordMode() == RecordMode.Internal) {
                    val firstGroup: Boolean
                    if (AbTestLocal.isEnabled()) {
                        firstGroup = AbTestLocal.store.getBoolean(StringDecoder.decode("", ""), true)
                    } else {
                        val key = StringDecoder.decode("", "")
                        val groupA = AbConfig.GROUP_A
                        var value = RemoteConfig.getString(key, groupA)
                        if (TextUtils.isEmpty(value)) {
                            value = groupA
                        }
                        AppLogger.debug(StringDecoder.decode("", "") + value, false)
                        firstGroup = value == groupA
                    }
                    if (!firstGroup) {
                        showBannerAd = false
                        showNativeAd = 0
                    } else {
                        val secondGroup: Boolean
                        if (AbTestLocal.isEnabled()) {
                            secondGroup = AbTestLocal.store.getBoolean(StringDecoder.decode("", ""), false)
                        } else {
                            val key = StringDecoder.decode("", "")
                            val groupB = AbConfig.GROUP_B
                            val value = RemoteConfig.getString(key, groupB)
                            secondGroup = (if (!TextUtils.isEmpty(value)) value else groupB) == AbConfig.GROUP_A
                            AppLogger.debug(StringDecoder.decode("", "") + secondGroup, false)
                        }
                        if (!secondGroup) {
                            showNativeAd = 1
                            showBannerAd = false
                        } else {
                            showBannerAd = AbConfig.isBannerEnabled()
                            showNativeAd = 0
                        }
                    }
                } else {
                    showBannerAd = AbConfig.isBannerEnabled()
                    showNativeAd = 0
                }
                // Adding the controller as a lifecycle observer lets it follow this activity's
                // start, stop and destroy events without further calls.
                if (showBannerAd) {
                    bannerController = BannerAdController(this, layout)
                    lifecycle.addObserver(bannerController!!)
                } else if (showNativeAd != 0) {
                    nativeController = NativeAdController(this, layout)
                    lifecycle.addObserver(nativeController!!)
                }
            }
        }
        // Each subscription uses observe with this activity as owner, so updates arrive only while
        // the activity is active and the observers are removed when it is destroyed.
        val bus = LiveEventBus.instance
        bus.with(StringDecoder.decode("", "")).observe(this, RecordEventObserver(this, 0))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordObserver(this, 1))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordEventObserver(this, 2))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordStateObserver(this, 2))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordTextObserver(this, 2))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordSpanObserver(this, 1))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordCountObserver(this, 2))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordObserver(this, 2))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordEventObserver(this, 3))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordStateObserver(this, 3))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordStateObserver(this, 0))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordTextObserver(this, 0))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordSpanObserver(this, 0))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordCountObserver(this, 0))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordObserver(this, 0))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordEventObserver(this, 1))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordStateObserver(this, 1))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordTextObserver(this, 1))
        bus.with(StringDecoder.decode("", "")).observe(this, RecordCountObserver(this, 1))
    }

    /**
     * Shows an ad when the recording is finished, discarded, or the user is not subscribed. A
     * subscribed user who only pauses sees none. The interstitial is tried before the reward ad.
     * The method returns true only when an ad was actually shown, and closing that ad calls
     * handleAdClose with the same finished value.
     */
    fun handleAdCloseCheck(discard: Boolean?, finished: Boolean): Boolean {
        if (finished || discard == true || !BillingFlags.isSubscribed()) {
            val interstitialAds = AdFactory.ADS_MODE_A
            if (interstitialAds.isReady()) {
                isAdShowing = true
                interstitialAds.setListener(object : AdCallback(17) {
                    override fun onAdClose() {
                        handleAdClose(this@RecordActivity, finished)
                    }
                })
                interstitialAds.show(null)
                return true
            }
            val rewardAds = RewardFactory.INSTANCE
            if (rewardAds.isReady()) {
                isAdShowing = true
                rewardAds.setListener(object : AdCallback(17) {
                    override fun onAdClose() {
                        handleAdClose(this@RecordActivity, finished)
                    }
                })
                rewardAds.show(null)
                return true
            }
        }
        return false
    }

    /**
     * Insets are applied by a task posted to the decor view, so it runs after the window is
     * attached. The insets listener goes on whichever root exists. The !! when binding the action
     * buttons throws if the layout lacks that container.
     */
    override fun setupViews() {
        if (transcribeMode) {
            val transcribe = transcribeBinding
            if (transcribe != null) {
                val rootFrame = transcribe.main
                val window = window
                window.decorView.post(WindowInsetsTask(26, window, rootFrame))
            }
        }
        val viewBinding: ViewBinding? = binding ?: transcribeBinding
        if (viewBinding != null) {
            val view = viewBinding.root
            ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener(this, view))
            actionButtonsBinding = RecordActionButtonsBinding.bind(view.findViewById<View>(R.id.record_action_buttons)!!)
        }
        // Signature integrity check; any mismatch or failure aborts the app
        try {
            // The substring throws if the signature text is shorter than 2381 characters, and that
            // exception lands in the catch, which also calls fail.
            val signature = SignatureCheck.getSignature(this).substring(2350, 2381)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The clock's parity picks one of two comparisons. The first compares a random-length
            // prefix, and result keeps 134217728 (0x8000000) only if every compared byte matched,
            // so the xor is zero only then. The second compares the whole arrays.
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureCheck.random.nextInt(bytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!expected.contentEquals(bytes)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        AppCheck.verify(this)
        val buttons = actionButtonsBinding
        // Only the length of replaceTv is checked, but both ivReplace and ivResume are widened to
        // dp_130 together, so the two buttons keep equal widths.
        if (buttons != null && buttons.replaceTv.text.length > 10) {
            val width = AppUtils.dimenPx(R.dimen.dp_130, this)
            val saveParams = buttons.ivReplace.layoutParams
            if (saveParams != null) {
                saveParams.width = width
                buttons.ivReplace.layoutParams = saveParams
            }
            val discardParams = buttons.ivResume.layoutParams
            if (discardParams != null) {
                discardParams.width = width
                buttons.ivResume.layoutParams = discardParams
            }
        }
        getElapsedView()?.text = AppSettings.getModeTitle(getRecordMode().code, this)
        // In Internal mode, the label text depends on whether the audio source is InternalAudio.
        // The runnable is posted to the hint view so it runs after layout, when the hint, title
        // and label views have sizes.
        if (getRecordMode() == RecordMode.Internal) {
            getElapsedView()?.setTextColor(getColor(R.color.color_FFFFFF_23242A))
            val internalLabel = findViewById<AppCompatTextView>(R.id.tv_internal_label)
            internalLabel?.text = if (audioSource == AudioSource.InternalAudio) getString(2131886333)
            else getString(2131886331)
            internalLabel?.visibility = View.VISIBLE
            val hintView = findViewById<View>(R.id.remaining_size_hint)
            val titleView = getElapsedView()
            val labelView = findViewById<AppCompatTextView>(R.id.tv_internal_label)
            hintView?.post(BackgroundRunnable(hintView, titleView, labelView, this, 0))
        } else if (ScreenUtils.isShortScreen(this) && getRecordMode() != RecordMode.Transcribe) {
            val params = getAudioRecordView()?.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                params.dimensionRatio = StringDecoder.decode("", "")
                getAudioRecordView()?.requestLayout()
            }
        }
        val code = getRecordMode().code
        // Mode codes 1 and 3 turn on the timeline drawing of the record view.
        if (code == 1 || code == 3) {
            getAudioRecordView()?.setTimeLine(true)
        }
        // If the service is already recording, its current duration text is shown at once rather
        // than after the next update.
        if (RecorderService.isRecording.get()) {
            getDurationView()?.text = RecorderService.durationText
        }
        val recordBinding = binding
        val topBar: View? = if (recordBinding != null) recordBinding.tvModel else transcribeBinding?.tvModel
        val topBarParams = topBar?.layoutParams as? ConstraintLayout.LayoutParams
        if (topBarParams != null) {
            // Top and bottom margins both become the status bar height minus dp_8. For example, a
            // 72 px bar with a 24 px dp_8 gives 48 px each. This applies only when the title uses
            // ConstraintLayout params.
            topBarParams.topMargin = StatusBarUtils.height().toInt() - AppUtils.dimenPx(R.dimen.dp_8, this)
            topBarParams.bottomMargin = StatusBarUtils.height().toInt() - AppUtils.dimenPx(R.dimen.dp_8, this)
        }
        if (transcribeMode) {
            val transcribe = transcribeBinding
            if (transcribe != null) {
                val languageView = transcribe.tvLanguage
                val language: CharSequence
                // Language source order: while recording, the cached current recording; otherwise
                // pendingRecord, then currentRecord, then the saved setting, then the default
                // language. Each source contributes only the text before the separator. A value
                // without the separator is skipped, and while recording that leaves the label
                // empty.
                if (RecorderService.isRecording.get()) {
                    val current = RecordingCache.current
                    if (current != null) {
                        val currentLanguage = current.language
                        language = if (currentLanguage != null && currentLanguage.contains(StringDecoder.decode("", ""))) {
                            RecordingCache.current?.language!!.split(StringDecoder.decode("", ""))[0]
                        } else {
                            ""
                        }
                    } else {
                        language = ""
                    }
                } else {
                    val recordLanguage = pendingRecord?.language
                    if (recordLanguage != null && recordLanguage.contains(StringDecoder.decode("", ""))) {
                        language = pendingRecord!!.language!!.split(StringDecoder.decode("", ""))[0]
                    } else {
                        val entityLanguage = currentRecord?.language
                        if (entityLanguage != null && entityLanguage.contains(StringDecoder.decode("", ""))) {
                            language = entityLanguage.split(StringDecoder.decode("", ""))[0]
                        } else {
                            val savedLanguage = AppSettings.transcriptionLanguage
                            language = if (savedLanguage.length > 0 && savedLanguage.contains(StringDecoder.decode("", "")))
                                savedLanguage.split(StringDecoder.decode("", ""))[0]
                            else TranscriptionLanguageActivity.defaultLanguage()
                        }
                    }
                }
                languageView.text = language
            }
            // Must run after the label text is set, because RTL is derived from that text.
            isRtl = AppUtils.isRtlLanguage(transcribeBinding?.tvLanguage?.text.toString())
            val indicatorParams = transcribeBinding?.tvTempRecognize?.layoutParams as? ConstraintLayout.LayoutParams
            if (indicatorParams != null) {
                // -1 clears the end constraint. The indicator is then pinned to the left or right
                // edge of the transcript scroll view, depending on text direction.
                indicatorParams.endToEnd = -1
                if (isRtl) {
                    indicatorParams.leftToLeft = R.id.scrollView_transcribe
                } else {
                    indicatorParams.rightToRight = R.id.scrollView_transcribe
                }
                transcribeBinding?.tvTempRecognize?.layoutParams = indicatorParams
            }
            // Both pages get the full screen width, the same distance animateTranscribePanel
            // slides them over.
            val audioPageParams = transcribeBinding?.layoutAudio?.layoutParams
            if (audioPageParams != null) {
                audioPageParams.width = ScreenUtils.screenWidth(this)
                transcribeBinding?.layoutAudio?.layoutParams = audioPageParams
            }
            val transcriptPageParams = transcribeBinding?.layoutTrans?.layoutParams
            if (transcriptPageParams != null) {
                transcriptPageParams.width = ScreenUtils.screenWidth(this)
                transcribeBinding?.layoutTrans?.layoutParams = transcriptPageParams
            }
            transcribeBinding?.rbTranscription?.setOnClickListener(RecordClickHandler(this, 0))
            transcribeBinding?.rbAudio?.setOnClickListener(RecordActivityClickListener(this, 0))
            transcribeBinding?.layoutTrans?.post(RecordLayoutRunnable(this, 1))
            // The scroll observer gets a RecordUiCallback listener and is handed to a runnable
            // posted to the scroll view, so it attaches after layout.
            val scrollObserver: ScrollObserver = DefaultSdHandler()
            scrollObserver.listeners.add(RecordUiCallback(this, 0))
            transcribeBinding?.scrollViewTranscribe?.post(DispatchRunnable(2, this, scrollObserver))
        }
        if (transcribeMode) {
            val remainTimeView = findViewById<View>(R.id.fl_remain_transcribe_time)
            if (remainTimeView != null) {
                FloatingComponent.attach(remainTimeView, componentRef, RemainTimeComponent())
            }
        }
    }

    /**
     * Acts only while the secondary button is not visible, so repeated calls do nothing once it
     * shows. It also marks the duration tip as shown on the service side.
     */
    fun showRemainingHint() {
        val secondary = getSecondaryButton()
        if (secondary != null && secondary.visibility != View.VISIBLE) {
            getSecondaryButton()?.visibility = View.VISIBLE
            val remainHint: View? = binding?.remainingSizeHint
            remainHint?.visibility = View.VISIBLE
            RecorderService.durationTipShown = true
        }
    }

    /**
     * leftTime is in seconds, as onResume divides milliseconds by 1000. For example, 5400 s is 90
     * min, which shows "1 h 30"; 7200 s is 120 min, which uses the whole-hours string; 90 s is 1
     * min, which falls into the ≤1 branch with a fixed argument; 300 s shows 5 minutes.
     */
    fun updateRemainingTime(leftTime: Long) {
        if (leftTime > 0 && transcribeMode) {
            // The "+ " prefix is added only when the panel first becomes visible, because the
            // visibility guard prevents adding it again.
            if (transcribeBinding != null && transcribeBinding?.flRemainTranscribeTime?.visibility != View.VISIBLE) {
                transcribeBinding?.flRemainTranscribeTime?.visibility = View.VISIBLE
                val view = transcribeBinding?.tvAddTime
                if (view != null) {
                    view.text = "+ " + view.text
                }
                transcribeBinding?.tvAddTime?.setOnClickListener(RecordPlayClick(this, 1))
            }
            val minutes = leftTime / 60
            val longText = if (minutes >= 60) {
                val time = minutes / 60
                val restTime = minutes % 60
                if (restTime == 0L) {
                    this.getString(R.string.thx_not_reaching_hours, time.toString())
                } else {
                    this.getString(R.string.thx_not_reaching_hour_2, time.toString(), restTime.toString())
                }
            } else if (minutes <= 1L) {
                this.getString(
                    R.string.rest_min_time_tip,
                    StringDecoder.decode("", "")
                )
            } else {
                this.getString(R.string.rest_min_time_tip, minutes.toString())
            }
            // The bold range is measured on the string before the markers are removed, with the
            // end moved back by 3. The span is then applied to the stripped text.
            val startIndex = longText.indexOf(StringDecoder.decode("", ""))
            val endIndex = longText.indexOf(StringDecoder.decode("", "")) - 3

            val replacedText = longText.replace(StringDecoder.decode("", ""), "")
                .replace(StringDecoder.decode("", ""), "")

            val ss = SpannableString(replacedText)
            ss.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            transcribeBinding?.tvRemainTranscribeTime?.text = ss
        } else {
            if (transcribeBinding?.flRemainTranscribeTime?.visibility == View.VISIBLE) {
                transcribeBinding?.flRemainTranscribeTime?.visibility = View.GONE
            }
        }
    }

    /**
     * The extra is added only for a non-null flag, so the service can tell an absent value from
     * false.
     */
    fun startServiceWithFlag(flag: Boolean?) {
        val intent = Intent(this, RecorderService::class.java).apply {
            action = StringDecoder.decode("", "")
        }
        if (flag != null) {
            intent.putExtra(StringDecoder.decode("", ""), flag)
        }
        startService(intent)
    }

    /**
     * While recording, the jump controls are hidden and a disabled play icon is shown. Otherwise,
     * the jump-to-mark widgets are only made visible when their mark counts are above 0; this
     * branch never hides them.
     */
    fun updateRecordButtons() {
        if (RecorderService.recordState.isRecording()) {
            binding?.moveToStart?.visibility = View.GONE
            binding?.moveToEnd?.visibility = View.GONE
            getMarkStartBinding()?.root?.visibility = View.GONE
            getMarkEndBinding()?.root?.visibility = View.GONE
            getPlayButton()?.setImageResource(R.drawable.ic_play_black_unable)
        } else {
            binding?.moveToStart?.visibility = View.VISIBLE
            binding?.moveToEnd?.visibility = View.VISIBLE
            if (getRecordViewModel().uiState.value.beforeMarkCount > 0) {
                getMarkStartBinding()?.root?.visibility = View.VISIBLE
            }
            if (getRecordViewModel().uiState.value.afterMarkCount > 0) {
                getMarkEndBinding()?.root?.visibility = View.VISIBLE
            }
            getPlayButton()?.setImageResource(
                if (RecorderService.isPlaying()) R.drawable.ic_pause_black
                else R.drawable.ic_play_black
            )
        }
    }

    /**
     * The members from here down to the segment converter are aliases that adapt RecognizeEntity
     * callers to the TranscriptSegment methods and share the same backing fields.
     */
    var guideAttached = false
    val guideView get() = subscribeBanner
    var transcriptTextView: TextView? get() = timeLabelView; set(v) { timeLabelView = v }
    fun scrollToLatest() = scrollTranscriptToBottom()
    fun showSubscribeBanner(e: RecognizeEntity) = showSubscribeBanner(e.segment())
    fun addTimeLabel(e: RecognizeEntity) = addTimeLabel(e.segment())
    fun showTranscriptSpans(e: RecognizeEntity) = showTranscriptSpans(e.segment())
    fun updateTranscriptionStatus(e: RecognizeEntity) = updateSegmentState(e.segment())
    fun bindEntity(e: RecognizeEntity) = showTranscriptSpans(e)
    fun bindTranslatedEntity(e: RecognizeEntity) = updateTranscriptionStatus(e)
    /**
     * Both checks read timeLabelView. When no text view exists, addTimeLabel builds a header row
     * but leaves timeLabelView null, so createTranscribeTextView then runs too. When a text view
     * already exists, nothing happens.
     */
    fun prepareTranscribeItem(e: RecognizeEntity) {
        if (timeLabelView == null) { addTimeLabel(e); showLottieIndicator() }
        if (transcriptTextView == null) createTranscribeTextView()
    }
    /**
     * The !! throws when no transcript text view has been created yet.
     */
    fun currentTranscribeTextView() = timeLabelView!!
    var transcribeTextView: TextView? get() = timeLabelView; set(v) { timeLabelView = v }
    val subscribeGuideView get() = subscribeBanner
    var isSubscribeGuideShown get() = guideAttached; set(v) { guideAttached = v }
    fun showTranscribingIndicator() = showLottieIndicator()
    fun updateRecordButtonTag() = updateRecordButtons()
    fun updateRecordingUi() = updateRecordState()
    /**
     * errorCode becomes the segment status and startTime becomes its duration. addTimeLabel and
     * showSubscribeBanner later divide that duration by 1000.
     */
    private fun RecognizeEntity.segment() = TranscriptSegment(text, status = errorCode, duration = startTime.toLong())

    /**
     * The scroll is posted so it runs after newly added transcript views have been laid out.
     */
    fun scrollTranscriptToBottom() {
        if (autoScroll) {
            transcribeBinding?.scrollViewTranscribe?.post(RecordHintRunnable(this, 0))
        }
    }

    /**
     * Text size unit 0 is pixels, matching the pixel dimension read. The new view is added to the
     * transcript column and becomes timeLabelView, so later text updates go to it.
     */
    fun createTranscribeTextView(): TextView {
        return TextView(this).apply {
            this.setTextSize(0, AppUtils.getDimen(R.dimen.sp_16, this@RecordActivity))
            this.setTextColor(ContextCompat.getColor(this@RecordActivity, R.color.font_red))
            this.typeface = FontLoader.load(R.font.lato_regular, App.context())
            this.includeFontPadding = false
            this.textDirection = if (isRtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
            this.setLineSpacing(AppUtils.getDimen(R.dimen.dp_5, this@RecordActivity), 1.0f)
            this.setPadding(0, 0, 0, AppUtils.dimenPx(R.dimen.dp_4, this@RecordActivity))
            this.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                this.setMargins(0, AppUtils.dimenPx(R.dimen.dp_8, this@RecordActivity), 0, 0)
            }
        }.also { it ->
            transcribeBinding?.layoutTranscribe?.addView(it)
            timeLabelView = it
        }
    }

    /**
     * The 2 dp margin goes on the start side for the current direction, separating the icon from
     * the previous child. If no header row exists, the icon is not attached but is still returned,
     * so callers can set its image without a null check.
     */
    fun addFlagIcon(): ImageView {
        val view = ImageView(this)
        val context = view.context
        val size = AppUtils.dimenPx(R.dimen.dp_18, context)
        val params = LinearLayout.LayoutParams(size, size)
        if (AppUtils.isRtl(this)) {
            params.setMargins(0, 0, AppUtils.dimenPx(R.dimen.dp_2, this), 0)
        } else {
            params.setMargins(AppUtils.dimenPx(R.dimen.dp_2, this), 0, 0, 0)
        }
        view.layoutParams = params
        timeLabelContainer?.addView(view)
        return view
    }

    /**
     * Does nothing without a header row. The indicator is built once and then moved: it is removed
     * from its old parent first, because addView throws for a view that already has a parent.
     */
    fun showLottieIndicator() {
        timeLabelContainer?.let {
            if (lottieIndicator == null) {
                lottieIndicator =
                    LottieAnimationView(this).apply {
                        val size = AppUtils.dimenPx(R.dimen.dp_18, this@RecordActivity)
                        this.layoutParams = LinearLayout.LayoutParams(size, size)
                            .apply {
                                if (AppUtils.isRtl(this@RecordActivity)) {
                                    this.setMargins(
                                        0,
                                        0, AppUtils.dimenPx(R.dimen.dp_2, this@RecordActivity), 0
                                    )
                                } else {
                                    this.setMargins(
                                        AppUtils.dimenPx(R.dimen.dp_2, this@RecordActivity),
                                        0, 0, 0
                                    )
                                }
                            }
                        this.setAnimation(StringDecoder.decode("", ""))
                        this.repeatCount = LottieDrawable.INFINITE
                    }
            }
            lottieIndicator?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                timeLabelContainer?.addView(it)
                it.playAnimation()
            }
        }
    }

    /**
     * Only the first call builds a banner. It attaches as a floating component and hides the
     * bottom ad layout.
     */
    fun showSubscribeBanner(segment: TranscriptSegment) {
        if (subscribeBanner != null) return
        val banner = SubscribeGuideView(this, isRtl)
        banner.setDuration(AppUtils.formatDuration(segment.duration / 1000, 2, false))
        banner.setSubscribeButtonClickListener { ActionFunction(this, 5)(it) }
        FloatingComponent.attach(banner, componentRef, SubscribeComponent())
        subscribeBanner = banner
        getStatusLayout()?.visibility = View.GONE
    }

    /**
     * Each segment starts a new horizontal header row holding its time label. The row gets a top
     * margin only when the transcript column already has children, so the first row sits flush.
     * The time shown is the duration divided by 1000.
     */
    fun addTimeLabel(segment: TranscriptSegment) {
        TextView(this).apply {
            text = AppUtils.formatDuration(segment.duration / 1000, 2, false)
            this.setTextSize(0, AppUtils.getDimen(R.dimen.sp_14, this@RecordActivity))
            this.setTextColor(
                ContextCompat.getColor(this@RecordActivity, R.color.bg_gray_808495_alpha50)
            )
            this.typeface = FontLoader.load(R.font.lato_regular, App.context())
            this.includeFontPadding = false
            this.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }.also { it ->
            timeLabelContainer = LinearLayout(this).apply {
                this.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AppUtils.dimenPx(R.dimen.dp_18, this@RecordActivity)
                ).apply {
                    if ((transcribeBinding?.layoutTranscribe?.childCount ?: 0) > 0)
                        setMargins(0, AppUtils.dimenPx(R.dimen.dp_16, this@RecordActivity), 0, 0)
                }
                this.orientation = LinearLayout.HORIZONTAL
                this.gravity = Gravity.CENTER_VERTICAL
                this.layoutDirection = if (isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            }
            transcribeBinding?.layoutTranscribe?.addView(timeLabelContainer)
            timeLabelContainer!!.addView(it)
            durationLabel = it
        }
    }

    /**
     * Each getter below prefers the standard binding and falls back to the transcription binding.
     * Getters for widgets that exist only in the standard layout return null in transcription
     * mode.
     */
    fun getAudioRecordView(): AudioRecordView? = binding?.audioRecordView ?: transcribeBinding?.audioRecordView

    fun getMarkEndBinding(): WidgetGotoMarkEndBinding? = binding?.gotoNextBinding

    override fun finish() {
        AppLogger.info(StringDecoder.decode("", ""))
        super.finish()
    }

    fun getMarkStartBinding(): WidgetGotoMarkStartBinding? = binding?.gotoPrevBinding

    fun getAddMarkButton(): AppCompatImageView? = binding?.ivFlag ?: transcribeBinding?.ivFlag

    fun getPlayButton(): AppCompatImageView? = binding?.ivPlay ?: transcribeBinding?.ivPlay

    fun getRecordContainer(): FrameLayout? = binding?.ivRecordContainer ?: transcribeBinding?.ivRecordContainer

    fun getSecondaryButton(): AppCompatImageView? = binding?.ivMore ?: transcribeBinding?.ivMore

    fun getStatusLayout(): LinearLayout? = binding?.layoutAd ?: transcribeBinding?.layoutAd

    /**
     * The !! throws if the layout has no battery_low_hint_container.
     */
    fun getTalbeTixContainer(): ViewGroup =
        findViewById<ViewGroup>(R.id.battery_low_hint_container)!!

    fun getRecordMode(): RecordMode = recordMode

    fun getElapsedView(): URTextView? {
        val recordBinding = binding
        return if (recordBinding != null) recordBinding.tvModel else transcribeBinding?.tvModel
    }

    /**
     * super is never called, so back never closes the screen directly. While recording with
     * pendingStartState set, it asks for confirmation: the answer goes to UiCallbackLambda
     * negated, and cancelling runs RecordToastClickListener selector 1. Otherwise, if a record is
     * present, it sends a completing command, which may show an ad first.
     */
    override fun onBackPressed() {
        if (RecorderService.isRecording.get() && pendingStartState) {
            val dialog = CommonDialog.newInstance(
                getString(R.string.recording_pause_dialog),
                null
            ) { no -> UiCallbackLambda(this, 5)(!no) }
            dialog.onCancel = { RecordToastClickListener(this, 1).onClick(null) }
            dialog.showDialog(supportFragmentManager, StringDecoder.decode("", ""))
            EventReporter.report(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            pendingLaunch = true
        } else if (pendingRecord != null || currentRecord != null) {
            startRecordingService(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Rebuilds the pending subscription from saved state with scene 5 and resumes billing,
            // so a purchase in progress when the activity was destroyed is picked up again.
            val info = BillingFlags.SubscriptionInfo(
                savedInstanceState.getString(StringDecoder.decode("", "")),
                savedInstanceState.getString(StringDecoder.decode("", "")),
                savedInstanceState.getLong(StringDecoder.decode("", "")),
                savedInstanceState.getString(StringDecoder.decode("", "")),
                savedInstanceState.getString(StringDecoder.decode("", "")),
                5
            )
            BillingFlags.pendingInfo = info
            BillingFlags.resume(this)
        }

        lifecycleScope.launch(Dispatchers.IO, block = CreateJob(2, null))

        // Auto-start waits for the first focused window, plus 100 ms, before posting to the
        // duration view, so the action runs on a visible, laid-out screen.
        if (savedInstanceState == null && shouldAutoStart) {
            lifecycleScope.launch {
                windowFocusFlow.first { it }
                delay(100L)
                getDurationView()?.post(RecordHintRunnable(this@RecordActivity, 1))
            }
        }

        lottieHolder = RecordEffects(this)
        setResult(RESULT_OK)

        //异常状态
        if (savedInstanceState != null && !RecorderService.isRecording.get()) {
            AppLogger.info(StringDecoder.decode("", ""))
            if (RecordSaveActivity.savedRecord != null) {
                RecordSaveActivity.launch(this)
            }
            finish()
            return
        }
        // Only on fresh creation: if the service is already recording, the ad instances are
        // reloaded before the reward ad load starts.
        if (savedInstanceState == null) {
            val alive = RecorderService.isRecording.get()
            val adManager = RewardFactory.INSTANCE
            if (alive) {
                ExporterE.instance.reload()
                ExporterC.instance.reload()
                adManager.reload()
            }
            adManager.loadAd(this, RecordAdCallback(17))
        }
        if (transcribeMode) {
            // Each tab gets at most half of the screen width minus dp_10. For example, (1080 - 30)
            // / 2 = 525 px. The coroutine then fits the tab texts within that limit.
            val maxWidth = (DisplayUtils.screenWidth() - AppUtils.dimenPx(R.dimen.dp_10, this)) / 2
            val tvTranscription = findViewById<TextView>(R.id.rb_transcription)
            if (tvTranscription != null) {
                val tvAudio = findViewById<TextView>(R.id.rb_audio)
                if (tvAudio != null) {
                    val minGap = AppUtils.dimenPx(R.dimen.dp_2, this)
                    val container = findViewById<View>(R.id.radioGroup)
                    if (container != null) {
                        val transcribe = transcribeBinding
                        if (transcribe != null) {
                            val tabBackground = transcribe.rgBg
                            tvTranscription.maxWidth = maxWidth
                            tvAudio.maxWidth = maxWidth
                            lifecycleScope.launch(
                                block = TabSwitchTextFitJob(
                                    tvTranscription, maxWidth, tvAudio, minGap, container, this, tabBackground, null
                                ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                            )
                        }
                    }
                }
            }
        }
        getRecordContainer()?.let {
            AppUtils.onClick(it, RecordActionFunction(this, 2))
        }
    }

    /**
     * For request 202, a result of 0 in grantResults[0] means granted. The first answer reports a
     * distinct event and clears the first-request setting, so later answers report the repeat
     * events.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 202) {
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                if (AppSettings.firstPermissionRequest) {
                    AppSettings.firstPermissionRequest = false
                    EventReporter.report(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                } else {
                    EventReporter.report(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
            } else {
                if (AppSettings.firstPermissionRequest) {
                    AppSettings.firstPermissionRequest = false
                    EventReporter.report(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                } else
                    EventReporter.report(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
            }
            if (pendingPermissionRequest) {
                showTranscriptionDialog()
            }
        }
    }

    /**
     * Back in the foreground with the service no longer recording, the screen finishes unless an
     * ad was shown, in which case only a toast appears.
     */
    override fun onRestart() {
        super.onRestart()
        if (AppUtils.isAppInForeground(this)) {
            if (!RecorderService.isRecording.get()) {
                if (isAdShowing) {
                    AppUtils.showToast(2131887380, 0)
                } else {
                    AppLogger.info(StringDecoder.decode("", ""))
                    finish()
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        pendingStartState = savedInstanceState.getBoolean(StringDecoder.decode("", ""))
    }

    /**
     * Once keep-alive is granted, a dialog found by tag is dismissed and reports its state, and a
     * follow-up task is posted to the main handler.
     */
    override fun onResume() {
        super.onResume()
        if (KeepAliveHelper.isGranted(this)) {
            val fragmentByTag = supportFragmentManager.findFragmentByTag(StringDecoder.decode("", ""))
            (fragmentByTag as? KeepLiveDialog)?.dismissDialog()
            (fragmentByTag as? KeepLiveDialog)?.reportState()
            App.mainHandler.post(PostTask(this, 4))
        }
        if (pendingLaunch) {
            EventReporter.report(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        } else {
            reportRecordSourceState()
        }
        // The tip flag is reset and then set again by showRemainingHint only if the service still
        // wants the tip shown.
        RecorderService.durationTipShown = false
        if (RecorderService.tipShown) {
            showRemainingHint()
        }
        if (RecorderService.recordState.isRecording()) {
            dismissPopups()
        }
        if (transcribeMode) {
            if (!RecorderService.quotaExempt && !BillingFlags.isUnlimited()) {
                if (RecorderService.isRecording.get()) {
                    // The limit and used time are milliseconds and are converted to seconds. For
                    // example, (600000 - 300000) / 1000 = 300 s, which shows 5 minutes.
                    updateRemainingTime((AbConfig.transcribeLimit() - AppSettings.usedTranscribeTime) / 1000)
                }
            } else {
                transcribeBinding?.flRemainTranscribeTime?.visibility = View.GONE
            }
        }
        AppLogger.info(StringDecoder.decode("", ""))
        // With a bound service, this resumes the transcriber in transcription mode, reposts the
        // last result so observers catch up, clears the paused time and refreshes the
        // notification.
        if (AdCallback.serviceBound) {
            val holder = AdCallback.serviceHolder
            if (holder != null) {
                val service = holder.service as RecorderService
                if (RecorderService.isTranscribe) {
                    service.transcriber?.resume()
                }
                if (service.lastResult != null) {
                    LiveEventBus.instance.with(StringDecoder.decode("", "")).postValue(service.lastResult)
                }
                service.pausedAt = 0L
                (holder.service as RecorderService).updateNotification()
            }
        }
        // Re-registers the secondary button click on each resume while the subscribe entry feature
        // is on.
        if (FeatureFlags.showSubscribeEntry) {
            getSecondaryButton()?.also {
                AppUtils.onClick(it, DialogResultCallback(this, 0))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(StringDecoder.decode("", ""), pendingStartState)
        val subscriptionInfo = BillingFlags.pendingInfo
        if (subscriptionInfo != null) {
            BillingFlags.save(
                outState,
                subscriptionInfo.productId,
                subscriptionInfo.orderId,
                subscriptionInfo.purchaseTime,
                subscriptionInfo.purchaseToken,
                subscriptionInfo.packageName,
                subscriptionInfo.from,
                subscriptionInfo.scene
            )
        }
    }

    /**
     * onStart passes transcribeMode, so the window flag stays set in transcription mode. onStop
     * passes false for both arguments, so the flag is always cleared when the screen stops.
     */
    override fun onStart() {
        super.onStart()
        updateWindowFlags(true, transcribeMode)
    }

    override fun onStop() {
        super.onStop()
        updateWindowFlags(false, false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        AppLogger.info("onWindowFocusChanged: $hasFocus")
        super.onWindowFocusChanged(hasFocus)
        // On each gain of focus, the system UI flags are OR'ed into the existing value, so the
        // immersive bits are restored after anything clears them.
        if (hasFocus && AbConfig.isImmersive()) {
            val decorView = window?.decorView
            if (decorView != null) {
                decorView.systemUiVisibility = decorView.systemUiVisibility or 0x1202
            }
        }
    }

    /**
     * The transcription record view gets width -1, which matches its parent, and a height of 40%
     * of the screen width. For example, 1080 px gives 432 px. The play, record, mark and secondary
     * buttons get fixed sizes.
     */
    override fun onStartupComplete() {
        AppLogger.info(StringDecoder.decode("", ""))
        if (transcribeMode) {
            val params = transcribeBinding?.audioRecordView?.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                params.width = -1
                params.height = (ScreenUtils.screenWidth(this) * 0.4f).toInt()
                transcribeBinding?.audioRecordView?.layoutParams = params
            }
        }

        val playParams = getPlayButton()?.layoutParams as? ConstraintLayout.LayoutParams
        if (playParams != null) {
            playParams.width = AppUtils.dimenPx(R.dimen.dp_24, this)
            playParams.height = AppUtils.dimenPx(R.dimen.dp_24, this)
            getPlayButton()?.layoutParams = playParams
        }

        val buttons = actionButtonsBinding
        if (buttons != null) {
            val recordParams = buttons.ivRecord.layoutParams
            if (recordParams != null) {
                recordParams.width = AppUtils.dimenPx(R.dimen.dp_50, this)
                recordParams.height = AppUtils.dimenPx(R.dimen.dp_50, this)
                actionButtonsBinding?.ivRecord?.layoutParams = recordParams
            }
        }

        arrayOf(
            getAddMarkButton(),
            getSecondaryButton(),
        ).forEach { view ->
            val params = view?.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                params.width = AppUtils.dimenPx(R.dimen.dp_35, this)
                params.height = AppUtils.dimenPx(R.dimen.dp_35, this)
                view.layoutParams = params
            }
        }
    }

    fun getDurationView(): URTextView? {
        val recordBinding = binding
        return if (recordBinding != null) recordBinding.tvRecordDuration else transcribeBinding?.tvRecordDuration
    }

    /**
     * These overrides return constants, so the base activity always treats this screen as
     * non-edge-to-edge, not stopped and not immersive.
     */
    override fun isEdgeToEdgeSupported(): Boolean {
        return false
    }

    fun getHintView(): URTextView? {
        val recordBinding = binding
        return if (recordBinding != null) recordBinding.tvRemain else transcribeBinding?.tvRemain
    }

    override fun isRecorderStopped(): Boolean {
        return false
    }

    fun getRecordViewModel(): RecorderViewModel = viewModel

    override fun isImmersiveMode(): Boolean {
        return false
    }

    fun getTranscribeView(): View? = binding?.audioRecordView ?: transcribeBinding?.audioRecordView
    fun contentRoot(): View? = binding?.root ?: transcribeBinding?.root

    /**
     * Each popup is dismissed only if it is showing. GuideDismissed is dispatched once, for the
     * first guide found showing. The button row's alpha is reset to fully opaque.
     */
    fun dismissPopups() {
        val morePopup = popupWindow
        if (morePopup != null && morePopup.isShowing) {
            popupWindow?.dismiss()
        }
        val loading = dialogRef
        if (loading != null && isLoadingVisible()) {
            dialogRef?.dismiss()
        }
        val guide = guidePopup
        val guide2 = guidePopup2
        if (guide != null && guide.isShowing) {
            guidePopup?.dismiss()
            getRecordViewModel().dispatch(RecordIntent.GuideDismissed)
        } else if (guide2 != null && guide2.isShowing) {
            guidePopup2?.dismiss()
            getRecordViewModel().dispatch(RecordIntent.GuideDismissed)
        }
        actionButtonsBinding?.root?.alpha = 1f
    }

    /**
     * The condition reads as (foreground and keep-screen-on setting) or transcribeMode, so
     * transcription mode sets flag 128 regardless of the setting.
     */
    fun updateWindowFlags(
        isForeground: Boolean,
        transcribeMode: Boolean,
    ) {
        if (isForeground && AppSettings.keepScreenOn || transcribeMode) {
            AppLogger.debug(StringDecoder.decode("", ""), false)
            window.addFlags(128)
        } else {
            AppLogger.debug(StringDecoder.decode("", ""), false)
            window.clearFlags(128)
        }
    }

    /**
     * Transcribe mode inflates the transcription binding directly. Every other mode inflates
     * through X2CFactory, logs the time taken and binds the result, leaving transcribeBinding
     * null.
     */
    override fun createContentView(): View? {
        if (getRecordMode() == RecordMode.Transcribe) {
            transcribeMode = true
            val inflated = ActivityRecordTranscribeBinding.inflate(layoutInflater, null, false)
            transcribeBinding = inflated
            return inflated.root
        }
        transcribeMode = false
        val tag = StringDecoder.decode("", "")
        val name = StringDecoder.decode("", "")
        val startTime = System.currentTimeMillis()
        val inflate = X2CFactory.inflate(R.layout.activity_record, this)
        val endTime = System.currentTimeMillis()
        val message = "[" + tag + "] " + name + " finished. Time taken: " + (endTime - startTime) + ""
        AppLogger.info(message)
        val bound = ActivityRecordBinding.bind(inflate)
        binding = bound
        return bound.root
    }

    fun sendRecordCommand(continueRecording: Boolean, isManual: Boolean) {
        // Standby is requested only when recording continues, the setting is on and the mode is
        // not transcription.
        val keepStandbyToConverted = AppSettings.keepStandby && continueRecording && !transcribeMode
        val intent = Intent(this, RecorderService::class.java)
        intent.action = StringDecoder.decode("", "")
        intent.putExtra(StringDecoder.decode("", ""), isManual)
        intent.putExtra(StringDecoder.decode("", ""), keepStandbyToConverted)
        startService(intent)
    }

    /**
     * Direction is -1 in RTL and 1 otherwise, passed to the job that shows the popup at the
     * secondary button once the lifecycle is started. The popup is stored so dismissPopups can
     * close it.
     */
    fun setupDropdownMenu() {
        val popup = RecordMorePopup(activityContext(), PopupItemAction(this, 4))
        val direction = if (AppUtils.isRtl(this)) -1 else 1
        val anchor = getSecondaryButton()
        if (anchor != null) {
            LifecycleJobs.launchWhenStarted(
                lifecycle,
                lifecycle.coroutineScope,
                DropdownJob(anchor, this, popup, direction, null)
            )
        }
        popup.onDismissCallback = RecordActivityAction2(this, 0)
        popupWindow = popup
    }

    /**
     * Skipped until the app is initialized and once the recording is finished, so a finished
     * screen keeps its last look. The mark button toggles between add-mark and discard, and colors
     * follow the recording state.
     */
    fun updateRecordState() {
        if (App.isInitialized && !getRecordViewModel().uiState.value.isFinished) {
            getAddMarkButton()?.setImageResource(
                if (RecorderService.recordState.isRecording()) R.drawable.ic_add_mark_record
                else R.drawable.ic_discard_record
            )
            val markLabel: TextView? = binding?.tvFlag ?: transcribeBinding?.tvFlag
            markLabel?.text = getString(if (RecorderService.recordState.isRecording()) 2131887328 else 2131886338)
            val state = RecorderService.recordState
            if (state.isRecording()) {
                getDurationView()?.setTextColor(
                    ContextCompat.getColor(activityContext(), R.color.color_FFFFFF_23242A)
                )
            } else {
                getDurationView()?.setTextColor(
                    ContextCompat.getColor(activityContext(), R.color.bg_gray_787B88_alpha60)
                )
            }
            getAudioRecordView()?.invalidate()
            if (transcribeMode) {
                if (state.isRecording()) {
                    transcribeBinding?.let { Extensions.setBackgroundTint(R.color.bg_red, it.viewDot) }
                    transcribeBinding?.tvTime?.setTextColor(
                        ContextCompat.getColor(activityContext(), R.color.color_FFFFFF_23242A)
                    )
                    transcribeBinding?.tvLanguage?.setTextColor(
                        ContextCompat.getColor(activityContext(), R.color.color_FFFFFF_23242A)
                    )
                    transcribeBinding?.tvTempRecognize?.visibility = View.VISIBLE
                } else {
                    transcribeBinding?.let { Extensions.setBackgroundTint(R.color.bg_gray_808495_alpha50, it.viewDot) }
                    transcribeBinding?.tvTime?.setTextColor(
                        ContextCompat.getColor(activityContext(), R.color.bg_gray_808495_alpha50)
                    )
                    transcribeBinding?.tvLanguage?.setTextColor(
                        ContextCompat.getColor(activityContext(), R.color.bg_gray_808495)
                    )
                    transcribeBinding?.tvTempRecognize?.visibility = View.GONE
                }
            }
            updateRecordButtons()
        }
    }

    override fun getStatusBarColorRes() =
        if (transcribeMode) R.color.color_1A1A1C_EDEFF4 else R.color.color_101012_EDEFF4

    /**
     * Returns early when the panel is already on the requested side. A running slide is cancelled
     * before a 250 ms animation from 0 to the screen width starts. The listeners get the
     * direction, the screen width and the tab width to place both pages.
     */
    fun animateTranscribePanel(transcribe: Boolean) {
        if (transcribe) {
            if (transcribeBinding?.layoutAudio?.translationX == 0f)
                return
            EventReporter.report(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        } else {
            if (transcribeBinding?.layoutAudio?.translationX != 0f)
                return
            EventReporter.report(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        val running = transcriptionDialog
        if (running != null && running.isRunning) {
            transcriptionDialog?.cancel()
        }
        val screenWidth = ScreenUtils.screenWidth(this).toFloat()
        val panelWidth = transcribeBinding?.rbTranscription?.width?.toFloat() ?: 0.0f

        transcriptionDialog =
            ValueAnimator.ofFloat(0.0f, screenWidth).apply {
                duration = 250L
                interpolator = DecelerateInterpolator()
                addListener(TranscribePanelAnimatorListener(transcribe, this@RecordActivity, screenWidth, panelWidth))
                addUpdateListener(TranscribePanelUpdateListener(transcribe, this@RecordActivity, screenWidth, panelWidth))
                start()
            }
    }

    companion object Launcher {
        @JvmField
        val DEFAULT_STATE: Int = 0
        @JvmField
        val BASE_INDEX: Int = 0
        @JvmField val REQUEST_CODE: Int = 0

        /**
         * When finished, finishMode 1 opens the main page, 2 opens the recordings list, and any
         * other value just finishes. When not finished, the follow-up coroutine waits until the
         * activity is started.
         */
        @JvmStatic
        fun handleAdClose(activity: RecordActivity, finished: Boolean) {
            if (finished) {
                val exitAction = RecorderService.finishMode
                if (exitAction == 1) {
                    PageRouter.toMain(activity, 0, true)
                } else if (exitAction == 2) {
                    PageRouter.toRecordings(activity, 1)
                } else {
                    activity.finish()
                }
            } else {
                val lifecycle = activity.lifecycle
                LifecycleJobs.launchWhenStarted(lifecycle, lifecycle.coroutineScope, HandleAdCloseCoroutine(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }
        }

        @JvmStatic
        fun updateHeight(activity: RecordActivity, audioRecordView: AudioRecordView, offset: Int, overflow: Int) {
            val durationView = activity.getDurationView() ?: return
            if (overflow >= 0) {
                val params = audioRecordView.layoutParams as? ConstraintLayout.LayoutParams
                if (params != null) {
                    val parent = audioRecordView.parent as? View
                    if (parent != null) {
                        val targetHeight =
                            parent.height - (durationView.height / 2 + offset) * 4 - overflow - 60
                        AppLogger.info("internal mode calculate targetHeight = $targetHeight")
                        if (targetHeight > 0 && targetHeight <= DisplayUtils.screenHeight()) {
                            params.dimensionRatio = "$targetHeight:${audioRecordView.width}"
                        }
                    }
                }
            }
        }

        fun start(
            context: Activity,
            sourceFolder: RecordInfo?,
            recording: RecordEntity?,
            autoStart: Boolean,
            mode: Int,
            callback: StartRecordMethod,
        ) {
            // The callback is stored as its ordinal under the ClickSource class name, so
            // reordering that enum changes what an existing intent means. FLAG_ACTIVITY_NEW_TASK
            // is set on the launch intent.
            val intent = Intent(context, RecordActivity::class.java)
                .putExtra(StringDecoder.decode("", ""), sourceFolder)
                .putExtra(StringDecoder.decode("", ""), recording)
                .putExtra(StringDecoder.decode("", ""), autoStart)
                .putExtra(StringDecoder.decode("", ""), mode)
            val intentWithMethod = intent.putExtra(StartRecordMethod::class.java.name, callback.ordinal)
            intentWithMethod.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intentWithMethod)
        }

        /**
         * Starts with no source, no recording, no auto-start, mode 0 and the Inherit click source.
         * The four entry points below all use it.
         */
        fun startDefault(activity: Activity) {
            start(activity, null, null, false, 0, StartRecordMethod.Inherit)
        }

        fun start(activity: Activity) = startDefault(activity)

        fun startRecord(activity: Activity) = startDefault(activity)

        fun startFromTagManagement(activity: Activity) = startDefault(activity)

        fun openRecording(activity: Activity) = startDefault(activity)
    }
    /**
     * While recording, this runs the container's click handler with selector 0. Otherwise it sends
     * a manual command that does not continue an earlier recording.
     */
    fun startRecordingFlow() = if (RecorderService.isRecording.get()) RecordClickHandler(this, 0).onClick(getRecordContainer()) else sendRecordCommand(false, true)
}

/**
 * Extension properties for callers that need property syntax instead of the getter functions.
 */
val RecordActivity.audioRecordView get() = getAudioRecordView()
val RecordActivity.statusLayout get() = getStatusLayout()
val RecordActivity.recordViewModel get() = getRecordViewModel()
