/*
 * Drives the playback screen for one recording in one of two layouts, a plain player or an
 * audio/transcript pager, chosen in createContentView by isTranscribe. Every view accessor tries
 * playBinding first and falls back to transcribeBinding. Playback runs in PlayService: the
 * activity starts and binds it with a PLAY_INIT intent and sends user actions to it through
 * PlayServiceManager. State comes back through view-model LiveData and flows, and through LiveBus
 * channels subscribed in initObserver. The companion object holds process-wide flags and the
 * play-time bookkeeping that onBackPressed and onResume trigger through recordValidUserIfNeed.
 */
package voicerecorder.audiorecorder.voice.play

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import audiolist.AudioListState
import app.base.BaseActivity
import base.BaseSheet
import bottomlayout.BottomLayoutObserver
import app.ui.view.CheckLinkBubbleView as ShareLinkBubbleView
import click.ClickGuard
import com.google.android.play.core.splitcompat.SplitCompat
import com.solnedex.x2c.X2CFactory
import datetime.DateFormatter
import display.ScreenInfo
import font.FontCache
import history.PlayHistory
import importer.ExternalPage
import java.io.Serializable
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.audio.chunk.AudioEntity as AudioRecord
import app.audio.chunk.MarkBean as MarkTag
import overlay.FullScreenOverlay
import overlay.LaunchOverlay
import playservice.PlayConnection
import app.service.PlayServiceManager
import app.dispatch.FilePathExistsAction
import app.dispatch.AddMarkUncheckedAction
import app.dispatch.UiStateObserver as CycleModeObserver
import app.dispatch.DispatchLambda2 as IntentAction
import playui.MarkScrollBlock
import app.dispatch.UiEventObserver as PauseToggleObserver
import app.dispatch.PlayActivityCallback as PlayActivityAction
import app.dispatch.PlayActivityHandler
import app.dispatch.PlayAudioWaveFragment as PlayAudioFragment
import playui.PlayDialogAction
import app.dispatch.PlaybackObserver as PlayEventObserver
import playui.PlayHeaderClickListener
import app.dispatch.PlayStateObserver
import playui.PlayLiveDataHandler
import playui.PlayMenuAction
import app.dispatch.DispatchRunnable3 as PlayPageReadyRunnable
import playui.PlayProgressHandler
import app.dispatch.PlayActivityAction2 as PlayResultAction
import playui.PlayResumeCallback
import app.dispatch.PlayActivityObserver
import app.dispatch.StartupInvoker as PlayStaticAction
import app.dispatch.SessionTracker
import app.dispatch.PlayActionTask as PlayToolbarAction
import app.dispatch.TaskRunnable as ProgressLabelMoveRunnable
import app.dispatch.DeferredRunnable as ProgressLabelStartRunnable
import app.dispatch.ViewTaskRunnable as ProgressLabelStopRunnable
import app.dispatch.PlaybackCallback
import app.dispatch.BranchObserver as ShareBubbleDismissObserver
import app.dispatch.DispatchFunction1 as SpeedChangeCallback
import app.recording.model.DialogDataF
import app.dispatch.DispatchFunction0 as StartPlayIntentAction
import playui.TabAudioClickListener
import playui.TabTranscriptClickListener
import app.dispatch.DispatchRunnable2 as TranscribeLayoutRunnable
import app.dispatch.AnimationEndListener as TranscribeSwitchEndListener
import app.dispatch.TranslationAnimatorListener2 as TranscribeSwitchListener
import app.dispatch.TranslationAnimatorListener as TranscribeSwitchUpdateListener
import app.dispatch.TabSwitchUiContinuation
import playui.TranscriptFragment
import app.support2.ServiceLocator
import modules.TranscribeFragmentFactory as TranscriptPlugin
import app.popup.SpeedPopup as SpeedPopupWindow
import privacy.PrivacyLock
import security.SignatureGuard
import sheet.ConfirmSheet
import sheet.DiscardNoiseSheet
import sheet.RingtoneSheet
import statusbar.StatusBarStyle
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityPlayBinding
import voicerecorder.audiorecorder.voice.databinding.ActivityPlayTranscribeBinding
import voicerecorder.audiorecorder.voice.drive.DriveAuth
import voicerecorder.audiorecorder.voice.service.PlayConnectionHolder
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AppLog
import voicerecorder.audiorecorder.voice.util.DeviceUtils
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.FeedbackPrompt
import voicerecorder.audiorecorder.voice.util.LiveBus
import voicerecorder.audiorecorder.voice.util.MoreEvents
import voicerecorder.audiorecorder.voice.util.NSM
import voicerecorder.audiorecorder.voice.util.Navigator
import voicerecorder.audiorecorder.voice.util.PlaybackSpeeds
import voicerecorder.audiorecorder.voice.util.PopupEvents
import voicerecorder.audiorecorder.voice.util.Prefs
import voicerecorder.audiorecorder.voice.util.ResultCallback as ShareLinkBubbleHost
import voicerecorder.audiorecorder.voice.util.TranscribeEvents
import voicerecorder.audiorecorder.voice.util.ViewUtils
import voicerecorder.audiorecorder.voice.view.PlayAudioView
import voicerecorder.audiorecorder.voice.view.TagSeekBar
import voicerecorder.audiorecorder.voice.view.URTextView

/**
 * Every control registered in initListener lands in the single onClick, which dispatches on the
 * view id; onResult and onCancel are the share-link bubble callbacks.
 */
class PlayActivity : BaseActivity(), View.OnClickListener, ShareLinkBubbleHost {
    /** Off: the return from the app chooser skips the back-to-app ad once. */
    fun setResumeAdEnabled(enabled: Boolean) { openad.AppConfig.skipOnce = !enabled }
    /**
     * onResume reads these flags in a fixed order: moreMenuOpened, returningFromDialog,
     * returningFromPicker, returningFromShare, ringtonePermissionAsked, ringtoneConfirmShown,
     * returningFromSettings, playlistShareShown, storagePopupShown, skipResumeRefresh and
     * noiseDiscardAsked. The first one that is true decides which event is tracked and whether the
     * page is refreshed.
     */
    var returningFromDialog = false
    var returningFromPicker = false
    var returningFromShare = false
    var ringtonePermissionAsked = false
    var ringtoneConfirmShown = false
    var returningFromSettings = false
    var playlistShareShown = false
    var storagePopupShown = false
    var skipResumeRefresh = false
    var noiseDiscardAsked = false
    var noiseSpaceDialogShowing = false
    var restoreDialogShowing = false
    var deleteDialogShowing = false
    var voiceChangeSpaceDialogShowing = false
    var detailDialogShowing = false
    var renameDialogShowing = false
    var shareDialogShowing = false
    /**
     * The generated setter is renamed so that it does not clash on the JVM with the explicit
     * setNavigating(Boolean) function below, which would otherwise have the same signature.
     */
    @set:JvmName("setNavigatingValue")
    var navigating = false
    var savedPlayPosition = 0
    fun setNavigating(value: Boolean) { navigating = value }
    fun savePlayPosition(position: Int) { savedPlayPosition = position }
    fun playButtonView() = playButton()
    /**
     * byUser is ignored. The tap goes through onClick, so the 500 ms click guard and the
     * play/pause branch apply exactly as for a real tap on the play button.
     */
    fun onPlayClick(byUser: Boolean) { playButton()?.let { onClick(it) } }
    /**
     * The seek-bar listener implements this, and passes itself to the label runnables so they can
     * read the thumb offset while positioning the progress label.
     */
    interface SeekBarListener { val thumbOffset: Int }
    fun context(): Context = this
    fun getPlayViewModel() = viewModel()
    // A tap on the player clears the guide overlay.
    fun hideControls() { (playBinding?.guideMask ?: transcribeBinding?.guideMask)?.visibility = View.GONE }
    /**
     * Holds the tab-switch animation so that a new switch in switchTranscribePage, and onStop, can
     * cancel one still running.
     */
    var animator: ValueAnimator? = null
    var lifecycleObserverJob: Job? = null
    /**
     * createContentView sets exactly one of these two bindings. Until then, every accessor that
     * reads them returns null.
     */
    var playBinding: ActivityPlayBinding? = null
    var transcribeBinding: ActivityPlayTranscribeBinding? = null
    /**
     * onResume swaps this sheet for the ringtone confirmation when its dialog is still showing and
     * write-settings permission has meanwhile been granted.
     */
    var permissionSheet: ConfirmSheet? = null
    var moreMenuOpened = false
    var bottomLayoutObserver: BottomLayoutObserver? = null
    /**
     * The initializer runs on first access only. viewModel() casts the stored value to
     * PlayViewModel on every read.
     */
    val viewModelLazy: Lazy<Any?> = lazy(PlayActivityAction(this, 2))
    /**
     * Guide views added to the layout. A tap on guide_mask removes each one from its container and
     * then empties the list.
     */
    val guideViews = ArrayList<View>()
    val stateHandler = PlayLiveDataHandler(this, 2)

    /**
     * Rebuilds the service with the same PLAY_INIT intent as startPlayService, but it never
     * autostarts and it starts from the progress bar's current position. With no audio loaded the
     * activity finishes instead.
     */
    private fun restartPlayService() {
        val audio = viewModel().audio
        if (audio != null) {
            val progressBar: ProgressBar? = getProgressBar()
            // progress is an Int, but the fallback is a Long. Because the extra is put as a
            // Serializable, the service receives an Integer when the bar exists and the Long 0
            // when it does not.
            val startTime: Number = progressBar?.progress ?: 0L
            AppLog.debug("PlayActivity restartPlayService " + startTime)
            val intent = Intent(this, PlayService::class.java)
            intent.action = "voicerecorder.audiorecorder.voice.action.PLAY_INIT"
            intent.putExtra("audio", audio)
            intent.putExtra("autoStart", false)
            intent.putExtra("page", "play")
            intent.putExtra("startTime", startTime as Serializable)
            ContextCompat.startForegroundService(this, intent)
            val context = App.context()
            // A single PlayConnection is created lazily and kept in PlayConnectionHolder, so
            // repeated starts bind with the same connection object. The !! below holds because the
            // holder was filled just above.
            if (PlayConnectionHolder.connection == null) {
                PlayConnectionHolder.connection = PlayConnection()
            }
            val connection = PlayConnectionHolder.connection
            // The binding is made on the application context, not the activity. Flag 1 is
            // Context.BIND_AUTO_CREATE.
            context.bindService(intent, connection!!, 1)
        } else {
            finish()
        }
    }

    /**
     * Clamps the view model's play time to the duration before formatting whole seconds. For
     * example, with playTime 65_400 and duration 65_000, the label shows 65_000 / 1000 = 65
     * seconds.
     */
    private fun updateProgressText(view: AppCompatTextView?) {
        var playTime = viewModel().playTime()
        val duration = viewModel().duration()
        if (playTime > duration) {
            playTime = duration
        }
        view?.text = ViewUtils.formatDuration(playTime / 1000, 3, false)
    }

    override fun initData() {}

    /**
     * Every playback control, plus the guide mask, goes to this activity's onClick. The seek bar
     * gets its own listener, which pauses during a drag and seeks once on release.
     */
    override fun initListener() {
        cycleButton()?.setOnClickListener(this)
        markButton()?.setOnClickListener(this)
        cutButton()?.setOnClickListener(this)
        speedView()?.setOnClickListener(this)
        playButton()?.setOnClickListener(this)
        val binding = playBinding
        val backward: View? = if (binding != null) binding.ivBackward else transcribeBinding?.ivBackward
        backward?.setOnClickListener(this)
        val binding1 = playBinding
        val forward: View? = if (binding1 != null) binding1.ivForward else transcribeBinding?.ivForward
        forward?.setOnClickListener(this)
        val binding2 = playBinding
        val guideMask: View? = if (binding2 != null) binding2.guideMask else transcribeBinding?.guideMask
        guideMask?.setOnClickListener(this)
        val progressBar = getProgressBar()
        // lastProgress keeps the latest user-dragged position for the seek on release. wasPlaying
        // records whether playback was running when the drag began.
        progressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener, SeekBarListener {
            var lastProgress = 0
            var wasPlaying = false
            // Resolved once from dp_14 when the listener is created, not on each drag.
            override val thumbOffset = ViewUtils.dimen(R.dimen.dp_14, this@PlayActivity)

            // Only user drags are handled; progress set by code while playing falls through
            // untouched. The view model's play time follows the thumb, so the label shows the drag
            // position before any seek happens.
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    AppLog.verbose("SeekBar.OnSeekBarChange\uff1a" + progress, false)
                    lastProgress = progress
                    val activity = this@PlayActivity
                    activity.viewModel().updatePlayTime(progress)
                    val view = activity.findViewById<AppCompatTextView>(R.id.tv_progress)!!
                    if (activity.viewModel().isTranscribe()) {
                        if (view != null) {
                            val duration = activity.viewModel().duration()
                            // In the transcribe layout the label reads "current / total", with
                            // current clamped to the duration. For example, progress 70_000 with
                            // duration 65_000 shows 65 seconds over 65 seconds.
                            view.text = ViewUtils.formatDuration((if (progress <= duration) progress else duration) / 1000, 3, false) + " / " +
                                    ViewUtils.formatDuration(activity.viewModel().duration() / 1000, 3, false)
                            // Posted, so the label is moved after this callback returns, with the
                            // new text already set.
                            view.post(ProgressLabelMoveRunnable(view, bar, this, progress))
                        }
                    } else {
                        activity.updateProgressText(view)
                    }
                }
            }

            // In the plain layout the thumb switches to the shape_thumb3 drawable while dragging,
            // and onStopTrackingTouch puts shape_thumb back.
            override fun onStartTrackingTouch(bar: SeekBar) {
                AppLog.verbose("" + "", false)
                val activity = this@PlayActivity
                if (!activity.viewModel().isTranscribe()) {
                    bar.thumb = ContextCompat.getDrawable(activity.safeContext(), R.drawable.shape_thumb3)
                }
                // Read before pausePlaying, so it reflects the state the user's drag interrupted.
                // onStopTrackingTouch uses it to decide whether to resume.
                wasPlaying = PlayService.isPlaying
                activity.pausePlaying(false)
                val view = activity.findViewById<AppCompatTextView>(R.id.tv_progress)!!
                if (activity.viewModel().isTranscribe()) {
                    val playTime = activity.viewModel().playTime()
                    val duration = activity.viewModel().duration()
                    view.text = ViewUtils.formatDuration((if (playTime > duration) duration else playTime) / 1000, 3, false) + " / " +
                            ViewUtils.formatDuration(activity.viewModel().duration() / 1000, 3, false)
                    view.post(ProgressLabelStartRunnable(view, bar, this, 0))
                } else {
                    activity.updateProgressText(view)
                }
            }

            // Seeking happens only here, once per drag, to lastProgress. The thumb and label are
            // restored as in onStartTrackingTouch.
            override fun onStopTrackingTouch(bar: SeekBar) {
                AppLog.verbose("" + "", false)
                val activity = this@PlayActivity
                if (!activity.viewModel().isTranscribe()) {
                    bar.thumb = ContextCompat.getDrawable(activity.safeContext(), R.drawable.shape_thumb)
                }
                val currentBar: ProgressBar? = activity.getProgressBar()
                // Dragged to the end: do not resume playback after seeking
                if (currentBar != null && lastProgress == currentBar.max) {
                    wasPlaying = false
                }
                PlayServiceManager.seekTo(lastProgress, 4, wasPlaying)
                val view = activity.findViewById<AppCompatTextView>(R.id.tv_progress)!!
                if (activity.viewModel().isTranscribe()) {
                    view.post(ProgressLabelStopRunnable(view, 0))
                } else {
                    activity.updateProgressText(view)
                }
            }
        })
    }

    /**
     * Registers the bottom-layout observer on the lifecycle, then subscribes to view-model
     * LiveData and to LiveBus channels. Each observe call takes this activity as its lifecycle
     * owner.
     */
    override fun initObserver() {
        val binding = playBinding
        val bottomContainer: View? = if (binding != null) {
            binding.bottomContainer
        } else {
            transcribeBinding?.bottomContainer
        }
        // Gets whichever bottom container the inflated layout has. It can be null when neither
        // binding is set.
        bottomLayoutObserver = BottomLayoutObserver(this, bottomContainer)
        val lifecycle = lifecycle
        lifecycle.addObserver(bottomLayoutObserver!!)
        viewModel().audioInfo.observe(this, Observer(PlayLiveDataHandler(this, 0)))
        viewModel().playProgress.observe(this, Observer(PlayProgressHandler(this, 0)))
        viewModel().guideState.observe(this, Observer(PlaybackCallback(this, 1) as (Any?) -> Unit))
        viewModel().markChanged.observe(this, Observer(PlaybackCallback(this, 0) as (Any?) -> Unit))
        viewModel().transcribeResult.observe(this, Observer(PlayDialogAction(this, 0)))
        // Each LiveBus channel is looked up by its string key. Keys such as PlayService_onComplete
        // and PlayService_onPlayError name the events the play service posts.
        val bus = LiveBus.Holder.instance
        bus.with("mask1").observe(this, PlayActivityObserver(1, this))
        bus.with("PlayService_onInit").observe(this, PlayStateObserver(1, this))
        bus.with("PLAY_SERVICE_PAUSE_TOGGLE").observe(this, PauseToggleObserver(this, 0))
        bus.with("PlayService_onCycle").observe(this, CycleModeObserver(this, 0))
        bus.with("PlayService_onSpeed").observe(this, PlayEventObserver(this, 1))
        bus.with("PlayService_onComplete").observe(this, PlayActivityObserver(2, this))
        bus.with("PlayService_onPlayError").observe(this, PlayEventObserver(this, 0))
        bus.with("PlayService_finish_activity").observe(this, PlayActivityObserver(0, this))
        bus.with("showShareLinkBubble").observe(this, PlayStateObserver(0, this))
        bus.with("dismissShareLinkBubble").observe(this, ShareBubbleDismissObserver(this, 0))
    }

    /**
     * Applies the status bar style, runs the signature check, and fills the toolbar. The four
     * playback controls start disabled. It then sizes the progress label or the transcribe pager
     * and adds the playback fragments.
     */
    override fun initView() {
        StatusBarStyle.apply(this)
        // Integrity check of the app signature
        try {
            val signature = SignatureGuard.signature(this).substring(1714, 1745)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // One of two comparisons is picked by the clock's parity. The partial one checks
            // indices 0 through a random limit. For example, with limit 3 and all four bytes
            // equal, result is 134217728 (0x8000000), the xor gives 0 and there is no failure; a
            // mismatch at index 2 leaves result 16, and fail is called.
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureGuard.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        setNavigationAction(PlayStaticAction(17))
        val audio = viewModel().audio
        // The title and subtitle are set unless the audio is marked deleted. A null audio yields
        // an empty title, and any null createTime or failed format leaves the subtitle empty.
        if (audio == null || !audio.isDeleted) {
            val titleAudio = viewModel().audio
            var subtitle = ""
            setToolbarTitle(titleAudio?.name ?: "")
            val dateAudio = viewModel().audio
            if (dateAudio != null) {
                val dateText = dateAudio.createTime
                if (dateText != null) {
                    val formatted = DateFormatter.format(DateFormatter.parse(dateText), this)
                    if (formatted != null) {
                        subtitle = formatted
                    }
                }
            }
            setToolbarSubtitle(subtitle)
        }
        setupToolbar()
        speedView()?.text = "1.0X"
        // The tag must stay a Float: the speed branch of onClick casts it to Float to preselect
        // the current speed in the popup.
        speedView()?.tag = 1.0f
        cycleButton()?.isEnabled = false
        markButton()?.isEnabled = false
        cutButton()?.isEnabled = false
        speedView()?.isEnabled = false
        // Plain layout only: the progress label's width is fixed to the measured width of the
        // full-duration text, in the same 12sp Lato font, plus dp_24. The label therefore keeps
        // one width while its digits change.
        if (!viewModel().isTranscribe()) {
            val durationAudio = viewModel().audio
            val duration = durationAudio?.duration ?: 0
            val progressView: View? = findViewById<TextView>(R.id.tv_progress)
            val maxView: TextView? = findViewById(R.id.tv_progress_max)
            // For example, a duration of 125_000 ms is formatted from 125 seconds, and that text's
            // bounds set the width.
            val durationText = ViewUtils.formatDuration(duration / 1000, 3, false)
            maxView?.text = durationText
            val paint = Paint()
            paint.textSize = ViewUtils.dimen(R.dimen.sp_12, App.context()).toFloat()
            paint.typeface = FontCache.get(R.font.lato_regular, App.context())
            val rect = Rect()
            paint.getTextBounds(durationText, 0, durationText.length, rect)
            val width = rect.width()
            val progressWidth = ViewUtils.dimenPx(R.dimen.dp_24, App.context()) + width
            if (progressView != null) {
                val layoutParams = progressView.layoutParams
                if (layoutParams != null) {
                    layoutParams.width = progressWidth
                    progressView.layoutParams = layoutParams
                }
            }
            if (progressView != null) {
                ViewUtils.onSingleClick(progressView, PlayActivityAction(this, 0))
            }
        }
        // The transcript fragment comes from an optional plugin registered in ServiceLocator. With
        // no registry, or no implementation, the built-in TranscriptFragment is used.
        val registry = ServiceLocator.AppHolder.impl
        val impl: TranscriptPlugin? = registry?.getImpl(TranscriptPlugin::class.java)
        if (viewModel().isTranscribe()) {
            val binding = transcribeBinding
            if (binding != null) {
                val header: View = binding.radioGroup
                val headerParams = header.layoutParams
                // The tab header and the page container are each set to one full screen width,
                // which is also the distance switchTranscribePage animates over.
                headerParams.width = DeviceUtils.screenWidth(this)
                header.layoutParams = headerParams
                val pages: View = binding.transcribeLayout
                val pagesParams = pages.layoutParams
                pagesParams.width = DeviceUtils.screenWidth(this)
                pages.layoutParams = pagesParams
                // The transcribe layout opens on the transcript page, so a first
                // switchTranscribePage(true) returns at once.
                viewModel().showTranscribePage = true
                binding.rbAudio.setOnClickListener(TabAudioClickListener(this, 0))
                binding.rbTranscription.setOnClickListener(TabTranscriptClickListener(this, 0))
                pages.post(TranscribeLayoutRunnable(0, this, binding))
            }
            // Fragments are added only when neither container already holds one. After recreation,
            // the FragmentManager restores them instead of getting duplicates.
            if (supportFragmentManager.findFragmentById(R.id.layout_audio) == null &&
                supportFragmentManager.findFragmentById(R.id.layout_trans) == null
            ) {
                val transaction = supportFragmentManager.beginTransaction()
                if (impl != null) {
                    transaction.add(R.id.layout_trans, impl.createFragment())
                } else {
                    transaction.add(R.id.layout_trans, TranscriptFragment())
                }
                transaction.add(R.id.layout_audio, PlayAudioFragment())
                transaction.commit()
            }
        } else if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_container, PlayAudioFragment())
            transaction.commit()
        }
        val container: View? = findViewById(R.id.container)
        // Posted to the container's queue, so it runs after initView and the fragment commits have
        // returned.
        container?.post(PlayPageReadyRunnable(this, 0))
        val binding = playBinding
        if (binding != null) {
            // Only the plain layout binding has this header button; in the transcribe layout,
            // skip-silence is a toolbar action added by setupToolbar.
            binding.ivSkipSilence.setOnClickListener(PlayHeaderClickListener(this, 0))
        }
    }

    override fun handlesBottomInset(): Boolean {
        return true
    }

    fun onDialogStateChanged(showing: Boolean) {}

    /**
     * Starts and binds PlayService for the current audio, or finishes when none is loaded. A
     * pending seek time turns autostart off and becomes the start time. For example, opening with
     * savedPlayTime 30_000 sends autoStart false and startTime 30000; without it, autoStart is
     * true and startTime is 0.
     */
    fun startPlayService() {
        val audio = viewModel().audio
        if (audio != null) {
            val intent = Intent(this, PlayService::class.java)
            intent.action = "voicerecorder.audiorecorder.voice.action.PLAY_INIT"
            intent.putExtra("audio", audio)
            intent.putExtra("autoStart", pendingSeekTime() == null)
            intent.putExtra("page", "play")
            val seekTime = pendingSeekTime()
            // The Int overload of putExtra is used here, unlike restartPlayService, which puts
            // startTime as a Serializable.
            intent.putExtra("startTime", seekTime ?: 0)
            ContextCompat.startForegroundService(this, intent)
            val context = App.context()
            if (PlayConnectionHolder.connection == null) {
                PlayConnectionHolder.connection = PlayConnection()
            }
            val connection = PlayConnectionHolder.connection
            context.bindService(intent, connection!!, 1)
        } else {
            finish()
        }
    }

    /**
     * Pauses with release set to true, then shows loading while the deletion runs on IO. On
     * success it hides loading, shows a toast, flags the audio list for refresh and leaves the
     * page.
     */
    fun deleteFile() {
        pausePlaying(true)
        showLoading(0, null)
        lifecycleScope.launch {
            // NonCancellable lets the delete block finish even if lifecycleScope is cancelled
            // mid-way. withContext still rethrows the cancellation on return, so the steps after
            // it are then skipped.
            withContext(NonCancellable + Dispatchers.IO, DeleteAudioBlock(this@PlayActivity))
            hideLoading()
            ViewUtils.showToast(getString(2131886327), 0, 0, 30, false, false)
            AudioListState.needsRefresh = true
            onBackPressed()
        }
    }

    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        if (context != null) {
            // SplitCompat makes code and resources from installed feature splits reachable from
            // this activity.
            SplitCompat.installActivity(this)
        }
    }

    /**
     * Like the other view accessors, this returns the play-layout view when playBinding exists,
     * else the transcribe one, else null.
     */
    fun cutButton(): AppCompatImageView? {
        return playBinding?.ivCut ?: transcribeBinding?.ivCut
    }

    fun cycleButton(): AppCompatImageView? {
        return playBinding?.ivCycle ?: transcribeBinding?.ivCycle
    }

    fun markButton(): AppCompatImageView? {
        return playBinding?.ivMark ?: transcribeBinding?.ivMark
    }

    /**
     * Dismisses any bubble already in the window before adding the new one. The new bubble is
     * added to the decor FrameLayout at full width and wrap height, with its top at the
     * PlayAudioView's screen y. Without a PlayAudioView no new bubble is shown.
     */
    override fun onResult(bubble: ShareLinkBubbleView) {
        val oldBubble: ShareLinkBubbleView? = findViewById(R.id.share_link_bubble)
        oldBubble?.dismiss()
        val view = playAudioView() ?: return
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val params = FrameLayout.LayoutParams(-1, -2)
        params.topMargin = location[1]
        val decorView = window.decorView
        (decorView as FrameLayout).addView(bubble, params)
    }

    fun playButton(): AppCompatImageView? {
        return playBinding?.ivPlay ?: transcribeBinding?.ivPlay
    }

    override fun onCancel() {
        MoreEvents.log("More_ShareLink_Check")
    }

    fun viewModel(): PlayViewModel {
        return viewModelLazy.value as PlayViewModel
    }

    /**
     * Searches the play root first and the transcribe root second; it returns null when neither
     * binding is set.
     */
    fun playAudioView(): PlayAudioView? {
        val playRoot: View? = playBinding?.root
        if (playRoot != null) {
            val view = playRoot.findViewById<PlayAudioView>(R.id.playAudioView)
            if (view != null) {
                return view
            }
        }
        val transcribeRoot: View? = transcribeBinding?.root
        if (transcribeRoot != null) {
            return transcribeRoot.findViewById(R.id.playAudioView)
        }
        return null
    }

    fun getProgressBar(): TagSeekBar? {
        return playBinding?.playerProgressbar ?: transcribeBinding?.playerProgressbar
    }

    /**
     * The seek time that onCreate stores from the launch intent. startPlayService uses it to
     * decide autostart and the start position.
     */
    fun pendingSeekTime(): Int? {
        return viewModel().uiState.value.savedPlayTime
    }

    fun speedView(): URTextView? {
        val binding = playBinding
        return if (binding != null) binding.tvSpeed else transcribeBinding?.tvSpeed
    }

    /**
     * The window stays awake only in the transcribe layout. onStart passes true and onStop false;
     * in the plain layout a true argument also clears the flag.
     */
    fun setScreenKeepOn(keepOn: Boolean) {
        if (keepOn && viewModel().isTranscribe()) {
            AppLog.verbose("open keepScreenOn", false)
            window.addFlags(128)
        } else {
            AppLog.verbose("close keepScreenOn", false)
            window.clearFlags(128)
        }
    }

    var refreshPending = false
    // The play service's progress reaches the screen through this callback (initProgressCoroutine)
    val cb: (Int) -> Unit = { viewModel().playProgress.postValue(it) }
    var progressJob: Job? = null
    var scrollJob: Job? = null
    /**
     * Null while PlayServiceManager has no service.
     */
    fun currentPosition() = PlayServiceManager.service?.currentPosition()
    /**
     * Renamed for the same JVM signature clash as navigating, with setModified below.
     */
    @set:JvmName("setModifiedValue")
    var modified = false
    fun setModified(value: Boolean) { modified = value }
    fun refreshAfterAction() = PlayActivityHandler(this, 2).invoke(true)
    fun showTitle(title: String) = setToolbarTitle(title)
    fun showInfo(text: String) = setToolbarSubtitle(text)
    fun anchorView(): View = findViewById(R.id.recyclerView)
    var dialogRefreshPending = false

    fun tagSeekBar() = getProgressBar()

    /**
     * Returns without action when no audio is loaded; otherwise it pauses without release and
     * opens VoiceChangeActivity for the audio.
     */
    fun startPlayback() {
        val audio = viewModel().audio ?: return
        pausePlaying(false)
        VoiceChangeActivity.Launcher.start(this, audio)
    }

    /**
     * While the guide mask is visible, back hides it through the guide_mask branch of onClick
     * instead of leaving the page.
     */
    fun interceptBack(): Boolean {
        val mask = playBinding?.guideMask ?: transcribeBinding?.guideMask
        if (mask?.visibility != View.VISIBLE) return false
        onClick(mask)
        return true
    }

    fun pausePlaying(release: Boolean) {
        viewModel().pause(release)
    }

    /**
     * Publishes the change flag, then replaces the seek bar's tag list with each mark's time, in
     * the order the marks list holds them.
     */
    fun updateMarks(changed: Boolean) {
        viewModel().markChanged.value = changed
        val progressBar = getProgressBar()
        if (progressBar != null) {
            val marks = viewModel().marks
            val positions = ArrayList<Int>(marks.size)
            for (mark in marks) {
                positions.add(mark.time)
            }
            progressBar.setTagList(positions)
        }
    }

    /**
     * Does nothing if the requested page is already shown. Leaving the transcript page ends
     * transcript editing. The page is refreshed, any running switch is cancelled, and a new 250 ms
     * decelerating animation from 0 to the screen width starts. For example, on a 1080 px screen,
     * the listeners receive values from 0 to 1080.
     */
    fun switchTranscribePage(showTranscribe: Boolean) {
        if (showTranscribe == viewModel().showTranscribePage) {
            return
        }
        viewModel().showTranscribePage = showTranscribe
        if (!viewModel().showTranscribePage) {
            viewModel().transcriptEditing.value = false
        }
        viewModel().refreshPage(this, false)
        val current = animator
        if (current != null && current.isRunning) {
            animator?.cancel()
        }
        val screenWidth = DeviceUtils.screenWidth(this).toFloat()
        val switchAnimator = ValueAnimator.ofFloat(0.0f, screenWidth)
        switchAnimator.duration = 250L
        switchAnimator.interpolator = DecelerateInterpolator()
        switchAnimator.addListener(TranscribeSwitchListener(screenWidth, this, showTranscribe))
        switchAnimator.addUpdateListener(TranscribeSwitchUpdateListener(screenWidth, this, showTranscribe))
        switchAnimator.addListener(TranscribeSwitchEndListener(this))
        switchAnimator.start()
        animator = switchAnimator
    }

    /**
     * -1 is Activity.RESULT_OK. Request 909 with OK leaves the page. Request 303 with OK and data
     * is handled by IntentAction. Request 1212 clears ExternalPage.isPicking on any result.
     * Requests 505 and 101 go to DriveAuth.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 909 && resultCode == -1) {
            onBackPressed()
        } else if (requestCode == 303 && resultCode == -1) {
            if (intent?.data == null) {
                return
            }
            val action = IntentAction(0, intent, this)
            ExternalPage.isPicking = true
            try {
                action.invoke("text/plain")
            } catch (e: Exception) {
                try {
                    action.invoke("*/*")
                } catch (e1: Exception) {
                    ExternalPage.isPicking = false
                }
            }
        } else if (requestCode == 1212) {
            ExternalPage.isPicking = false
        } else if (requestCode == 505 || requestCode == 101) {
            DriveAuth.handleResult(this, requestCode, resultCode, intent, PlayResultAction(this, 0), PlayStaticAction(0))
        }
    }

    /**
     * playPageShown is cleared even when back only hides the guide mask. A real exit syncs the
     * progress, records play time and tracks loop and speed for the service's current page. It
     * then opens the main screen when the launch intent carried backToMain, or finishes normally.
     */
    override fun onBackPressed() {
        playPageShown.set(false)
        if (!interceptBack()) {
            ViewUtils.syncPlayProgress(this, 1, ViewUtils.formatDuration(0, 3, false))
            BaseActivity.onExitStart()
            recordValidUserIfNeed(false)
            val binder = PlayServiceManager.binder
            if (binder != null) {
                val service = binder.service
                val page = service.page
                if (page != null && page.length != 0 && page == B6.A_2.p("", "")) {
                    val player = service.player
                    if (player != null) {
                        if (player.isLooping) {
                            EventTracker.trackFor(service, B6.A_2.p("", ""), B6.A_2.p("", ""))
                        } else {
                            EventTracker.trackFor(service, B6.A_2.p("", ""), B6.A_2.p("", ""))
                        }
                        // A reported speed of 0 counts as 1.0. A speed outside the six listed
                        // values sends no speed event.
                        var speed = player.speed
                        if (speed == 0.0f) {
                            speed = 1.0f
                        }
                        if (speed == 0.5f) {
                            EventTracker.trackFor(service, B6.A_2.p("", ""), B6.A_2.p("", ""))
                        } else if (speed == 0.75f) {
                            EventTracker.trackFor(service, B6.A_2.p("", ""), B6.A_2.p("", ""))
                        } else if (speed == 1.0f) {
                            EventTracker.trackFor(service, B6.A_2.p("", ""), B6.A_2.p("", ""))
                        } else if (speed == 1.25f) {
                            EventTracker.trackFor(service, B6.A_2.p("", ""), B6.A_2.p("", ""))
                        } else if (speed == 1.5f) {
                            EventTracker.trackFor(service, B6.A_2.p("", ""), B6.A_2.p("", ""))
                        } else if (speed == 2.0f) {
                            EventTracker.trackFor(service, B6.A_2.p("", ""), B6.A_2.p("", ""))
                        }
                    }
                }
            }
            BaseActivity.onExitEnd()
            if (intent.getBooleanExtra("backToMain", false)) {
                Navigator.openMain(this, 0, 6)
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * One 500 ms guard, kept in ClickGuard.lastClickTime, covers every control. Ignored clicks do
     * not move the timestamp. For example, clicks at 1000 and 1300 ms: the second is dropped,
     * while a click at 1600 ms is accepted.
     */
    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickGuard.lastClickTime < 500L) {
            AppLog.debug("" + "")
            return
        }
        ClickGuard.lastClickTime = elapsedRealtime
        val id = v.id
        if (id == R.id.iv_cycle) {
            AppLog.debug("" + "")
            // Looping toggles only with a bound service, a player and no cycle lock; the listener
            // then receives the new value.
            if (PlayServiceManager.isBound) {
                val binder = PlayServiceManager.binder
                if (binder != null) {
                    val player = binder.service.player
                    if (player != null && !player.cycleLocked) {
                        player.isLooping = !player.isLooping
                        player.listener.onLoopChanged(player.isLooping)
                    }
                }
            }
        } else if (id == R.id.iv_mark) {
            val model = viewModel()
            // A mark is added only when markSource accepts the current offset. The scale is
            // clamped to the last frame index, and the mark time to getCount() * 80 - 1, floored
            // at 0. For example, with 1000 frames the limit is 79_999, so a play time of 80_200
            // marks at 79_999.
            if (model.markSource.isValidMark(model.playAudioOffset)) {
                val markModel = viewModel()
                val offset = markModel.playAudioOffset
                val waveform = markModel.markSource
                val lastFrame = waveform.getCount() - 1
                waveform.setScale(if (offset > lastFrame) lastFrame else offset)
                AppLog.debug("addMarkUnChecked playAudioOffset = " + markModel.playAudioOffset + " playTime=" + markModel.playTime())
                val marks = markModel.marks
                val playTime = markModel.playTime()
                var maxTime = waveform.getCount() * 80 - 1
                if (maxTime < 0) {
                    maxTime = 0
                }
                marks.add(MarkTag(if (playTime > maxTime) maxTime else playTime, ""))
                // Sorting right after the add keeps the marks ordered by their comparison, so
                // updateMarks passes the seek bar ordered positions.
                marks.sort()
                // The mark is persisted on IO in the view model's scope, so saving does not wait
                // on this activity's lifecycle.
                markModel.scope().launch(Dispatchers.IO, block = AddMarkUncheckedAction(markModel, null) as suspend CoroutineScope.() -> Unit)
                AudioListState.needsRefresh = true
                if (viewModel().isTranscribe()) {
                    viewModel().marksUpdated.value = Unit
                }
                updateMarks(true)
                EventTracker.track("Playing", "Mark")
            }
            // Runs on every mark tap, including taps where no mark was added.
            lifecycleScope.launch(block = MarkScrollBlock(this, 0))
        } else if (id == R.id.iv_cut) {
            // Private audio cannot be cut. Audio whose supportsCut() is false is dropped, so no
            // cut starts.
            val audio = viewModel().audio
            if (audio != null && audio.isPrivate()) {
                return
            }
            var cutAudio = viewModel().audio
            if (cutAudio != null) {
                if (!cutAudio.supportsCut()) {
                    cutAudio = null
                }
                if (cutAudio != null) {
                    lifecycleScope.launch(block = CutAudioBlock(cutAudio, this))
                }
            }
        } else if (id == R.id.tv_speed) {
            EventTracker.track("Playing", "Speed")
            val view: View = speedView() ?: return
            val speed = view.tag as Float
            // For example, with a 120x60 speed view and a 200x300 popup, the popup is shown at x
            // offset -40 and y offset -360, centred above the view.
            val popup: PopupWindow = SpeedPopupWindow(safeContext(), PlaybackSpeeds.list, speed, SpeedChangeCallback(0) as (DialogDataF) -> Unit)
            popup.showAsDropDown(
                view, view.width / 2 - popup.width / 2,
                -view.height - popup.height, 0
            )
        } else if (id == R.id.iv_play) {
            if (PlayService.isPlaying) {
                pausePlaying(false)
                EventTracker.track("Playing", "Pause")
            } else {
                // Resumes from 0 when the play end has been reached, else passes -1. Both need a
                // bound service; the Play event is tracked either way, plus a transcribe-page
                // event in the transcribe layout.
                if (viewModel().isPlayEnd()) {
                    AppLog.debug("PlayServiceManager -> resumePlaying, time = 0")
                    if (PlayServiceManager.isBound) {
                        PlayServiceManager.binder?.resumePlaying(0)
                    }
                } else {
                    AppLog.debug("PlayServiceManager -> resumePlaying, time = " + -1)
                    if (PlayServiceManager.isBound) {
                        PlayServiceManager.binder?.resumePlaying(-1)
                    }
                }
                EventTracker.track("Playing", "Play")
                if (viewModel().isTranscribe()) {
                    if (viewModel().showTranscribePage) {
                        EventTracker.track("LiveTranscribePlay", "Play_Transcripiton_Playing")
                    } else {
                        EventTracker.track("LiveTranscribePlay", "Play_Audio_Playing")
                    }
                }
            }
        } else if (id == R.id.iv_backward) {
            EventTracker.track("Playing", "Backward")
            AppLog.debug("" + "")
            if (PlayServiceManager.isBound) {
                PlayServiceManager.binder?.backward(false)
            }
        } else if (id == R.id.iv_forward) {
            EventTracker.track("Playing", "Forward")
            AppLog.debug("" + "")
            if (PlayServiceManager.isBound) {
                PlayServiceManager.binder?.forward(false)
            }
        } else if (id == R.id.guide_mask) {
            val binding = playBinding
            val guideMask: View? = if (binding != null) binding.guideMask else transcribeBinding?.guideMask
            guideMask?.visibility = View.GONE
            val views = guideViews
            for (view in views) {
                if (viewModel().isTranscribe()) {
                    transcribeBinding?.transcribeLayout?.removeView(view)
                    continue
                }
                val container: ViewGroup? = playBinding?.playLayout ?: transcribeBinding?.constraintLayout
                container?.removeView(view)
            }
            views.clear()
        }
    }

    /**
     * Starts a preload on IO, then takes the saved play time from the intent on first creation
     * only. It records history, resets the session on first creation, sizes the tabs, and starts
     * the state collectors.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        lifecycleScope.launch(Dispatchers.IO, block = PlayPreloadBlock())
        if (bundle == null) {
            val startIntent: Intent? = intent
            // A missing extra yields -1 and is skipped. For example, 30_000L becomes a pending
            // seek at 30000, and the bar's max is set to the duration so the position can be shown
            // before the service reports.
            val savedTime = startIntent?.getLongExtra("savedPlayTime", -1L)?.toInt() ?: -1
            if (savedTime >= 0) {
                setPendingSeekTime(savedTime)
                viewModel().updatePlayTime(savedTime)
                val audio = viewModel().audio
                if (audio != null) {
                    val model = viewModel()
                    val duration = audio.duration
                    model.maxProgress.value = duration
                    getProgressBar()?.max = duration
                }
            }
        }
        PlayHistory.add(viewModel().audio, this)
        if (bundle == null) {
            // A recreated activity keeps the current session, so accumulated play time is not lost
            // on a configuration change.
            SessionTracker.current = SessionTracker.SessionInfo(0L, 0L, 0L)
        }
        // Each tab gets half of the screen width minus dp_10. For example, if the screen is 1080
        // px and dp_10 is 30 px, each tab may be at most 525 px wide.
        if (viewModel().isTranscribe()) {
            val available = ScreenInfo.width() - ViewUtils.dimenPx(R.dimen.dp_10, this)
            val spacing = ViewUtils.dimenPx(R.dimen.dp_2, this)
            val tabWidth = available / 2
            val binding = transcribeBinding
            if (binding != null) {
                binding.rbAudio.maxWidth = tabWidth
                binding.rbTranscription.maxWidth = tabWidth
                lifecycleScope.launch(block = TabSwitchUiContinuation(binding, tabWidth, spacing, this, null) as suspend CoroutineScope.() -> Unit)
            }
        }
        // flowWithLifecycle collects only while at least STARTED, restarting on return.
        // collectLatest cancels a still-running handler when a new value arrives.
        lifecycleScope.launch {
            viewModel().transcribeState.flowWithLifecycle(lifecycle)
                .collectLatest(TranscribeStateCollector(this@PlayActivity))
        }
        lifecycleScope.launch {
            viewModel().uiState.flowWithLifecycle(lifecycle)
                .collectLatest(UiStateCollector(this@PlayActivity))
        }
    }

    /**
     * If PlayService has died while the page was stopped, it is rebuilt once from the bar's
     * position. The launch is skipped when finishing, and an IllegalStateException from starting
     * the service is logged instead of thrown.
     */
    override fun onRestart() {
        super.onRestart()
        if (!PlayService.isAlive) {
            AppLog.debug("PlayService is not alive, maybe restart PlayService once")
            lifecycleScope.launch {
                if (!isFinishing) {
                    AppLog.debug("" + "")
                    try {
                        restartPlayService()
                    } catch (e: IllegalStateException) {
                        AppLog.debug("PlayActivity " + e)
                    }
                }
            }
        }
    }

    /**
     * Marks the page as resumed for PlayService, then handles return cases. An active recording
     * jumps to RecordActivity. A still-open permission sheet becomes the ringtone confirmation
     * once write-settings is granted. A pending feedback prompt state of 1 shows the prompt. The
     * guide step, tracking and refresh below run in all cases.
     */
    override fun onResume() {
        super.onResume()
        PlayService.playPageResumed = true
        if (RecorderService.isRecording.get()) {
            AppLog.debug("detected widget is Recording\uff0cjump to Recording page 4")
            recordValidUserIfNeed(false)
            RecordActivity.start(this)
        } else {
            val sheet = permissionSheet
            val dialog = sheet?.dialog
            if (sheet != null && dialog != null && dialog.isShowing) {
                if (Settings.System.canWrite(safeContext())) {
                    // skipDismissEvent is raised only around this dismiss, so the sheet's dismiss
                    // event is skipped for this programmatic close and applies again afterwards.
                    RingtoneSheet.skipDismissEvent = true
                    permissionSheet?.dismiss()
                    RingtoneSheet.skipDismissEvent = false
                    val audio = viewModel().audio
                    val message = getString(2131887384, audio?.name)
                    val confirmSheet: BaseSheet = ConfirmSheet.create(
                        message, "", "", getString(2131886080), getString(2131886231),
                        onResult = PlayActivityHandler(this, 1)
                    )
                    confirmSheet.onDismiss = PlayResultAction(this, 1)
                    confirmSheet.show(supportFragmentManager, "ringtone")
                    ringtoneConfirmShown = true
                }
            } else if (Prefs.feedbackPromptState == 1) {
                FeedbackPrompt.show(this, 2, PlayResumeCallback(0))
            }
        }
        if (Prefs.playGuideStep == 0) {
            Prefs.playGuideStep = 1
        }
        // Tracking and refresh are skipped while an external page or a full-screen or launch
        // overlay is showing.
        if (!ExternalPage.isOpen && !FullScreenOverlay.instance.isShowing() && !LaunchOverlay.instance.isShowing()) {
            if (moreMenuOpened) {
                EventTracker.track("Playing", "More")
                EventTracker.track("More", "More_PV")
            } else if (returningFromDialog) {
                AppLog.info("do nothing")
            } else if (returningFromPicker) {
                AppLog.info("do nothing")
            } else if (returningFromShare) {
                AppLog.info("do nothing")
            } else if (ringtonePermissionAsked) {
                EventTracker.track("Ringtone", "NoPermission_PV")
            } else if (ringtoneConfirmShown) {
                EventTracker.track("Ringtone", "SetConfirm_PV")
            } else if (returningFromSettings) {
                AppLog.info("do nothing")
            } else if (playlistShareShown) {
                EventTracker.track("Playlist", "Share_PV")
            } else if (viewModel().isEditingText) {
                EventTracker.track("LiveTranscribePlay", "EditText")
            } else if (storagePopupShown) {
                PopupEvents.log("Storage_Popup")
            } else if (!skipResumeRefresh) {
                // After noise reduction, the discard question is shown once unless it was turned
                // off; otherwise, and in the plain case, the page is refreshed.
                if (noiseDiscardAsked) {
                    PopupEvents.log("Ask_NoiseReduction_PV")
                } else if (NoiseReductionActivity.isOpened) {
                    if (!Prefs.skipDiscardNoiseAsk) {
                        val discardSheet: BaseSheet = DiscardNoiseSheet()
                        discardSheet.onDismiss = PlayMenuAction(this, 1)
                        discardSheet.show(supportFragmentManager, "discard_noise")
                        noiseDiscardAsked = true
                        PopupEvents.log("Ask_NoiseReduction_PV")
                    } else {
                        viewModel().refreshPage(this, true)
                    }
                } else {
                    viewModel().refreshPage(this, true)
                }
            }
            // Reloads the audio info, then redraws the title and subtitle exactly as initView
            // does, in a coroutine because reloadAudioInfo suspends.
            if (AudioListState.needsRefresh) {
                val audio = viewModel().audio
                if (audio == null || !audio.isDeleted) {
                    lifecycleScope.launch {
                        viewModel().reloadAudioInfo()
                        val titleAudio = viewModel().audio
                        var subtitle = ""
                        setToolbarTitle(titleAudio?.name ?: "")
                        val dateAudio = viewModel().audio
                        if (dateAudio != null) {
                            val dateText = dateAudio.createTime
                            if (dateText != null) {
                                val formatted = DateFormatter.format(DateFormatter.parse(dateText), this@PlayActivity)
                                if (formatted != null) {
                                    subtitle = formatted
                                }
                            }
                        }
                        setToolbarSubtitle(subtitle)
                    }
                }
            }
            // The cut icon follows the privacy state, matching the onClick branch that ignores cut
            // taps on private audio.
            val audio = viewModel().audio
            if (audio != null && audio.isPrivate()) {
                cutButton()?.setImageResource(R.drawable.ic_clip_with_bg_unable)
            } else {
                cutButton()?.setImageResource(R.drawable.ic_clip_with_bg)
            }
        }
    }

    /**
     * isStarted is process-wide. The file check runs on IO, and leaving happens only if the
     * coroutine is still active, so a page stopped meanwhile does not navigate.
     */
    override fun onStart() {
        super.onStart()
        isStarted = true
        lifecycleScope.launch {
            val exists = withContext(Dispatchers.IO, FilePathExistsAction(viewModel(), null) as suspend CoroutineScope.() -> Boolean)
            // The audio file is gone: leave the page
            if (!exists && isActive) {
                Navigator.notifyAudioMissing(this@PlayActivity)
                onBackPressed()
            }
        }
        setScreenKeepOn(true)
    }

    /**
     * Cancelling a running ValueAnimator calls onAnimationCancel and then onAnimationEnd, so the
     * end listener still runs before the page stops.
     */
    override fun onStop() {
        super.onStop()
        isStarted = false
        val current = animator
        if (current != null && current.isRunning) {
            animator?.cancel()
        }
        setScreenKeepOn(false)
    }

    /**
     * Adds dp_8 below the bottom controls: as a bottom margin in the plain layout, and as bottom
     * padding in the transcribe layout.
     */
    override fun onStartupComplete() {
        val binding = playBinding
        if (binding != null) {
            val bottomBar: View? = binding.bottomContainer
            if (bottomBar != null) {
                val layoutParams = bottomBar.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = ViewUtils.dimenPx(R.dimen.dp_8, this)
                bottomBar.layoutParams = layoutParams
            }
        }
        val transcribe = transcribeBinding
        if (transcribe != null) {
            val bottomBar: View? = transcribe.playerBottomLayout
            if (bottomBar != null) {
                val padding = ViewUtils.dimenPx(R.dimen.dp_8, this)
                bottomBar.setPadding(bottomBar.paddingLeft, bottomBar.paddingTop, bottomBar.paddingRight, padding)
            }
        }
    }

    /**
     * Replaces uiState with a copy whose savedPlayTime is time; every other field is kept.
     */
    fun setPendingSeekTime(time: Int) {
        val model = viewModel()
        model.updateUiState(model.uiState.value.copy(savedPlayTime = time))
    }

    /**
     * Clears first, so calling it again rebuilds the toolbar without duplicates. The skip-silence
     * action is tinted from uiState.skipSilence and is added only in the transcribe layout.
     */
    fun setupToolbar() {
        clearToolbarActions()
        addToolbarAction(R.drawable.ic_more_play, 0, PlayToolbarAction(this, 0))
        addToolbarAction(R.drawable.ic_voice, R.color.color_FFFFFF_23242A, PlayActivityAction(this, 1))
        val skipSilenceColor = if (viewModel().uiState.value.skipSilence) R.color.color_eb4e2b
        else R.color.color_ffffff_000000
        if (viewModel().isTranscribe()) {
            addToolbarAction(R.drawable.ic_skip_silence_transcribe, skipSilenceColor, PlayMenuAction(this, 0))
        }
    }

    /**
     * The toast and event follow the value read here: true logs SkipSilence_Off, false logs
     * SkipSilence_On. Events go to the transcribe log or the more log depending on the layout.
     */
    fun showSkipSilenceToast() {
        if (viewModel().uiState.value.skipSilence) {
            ViewUtils.showToast(getString(2131886994), 0, 48, 10, false, false)
            if (viewModel().isTranscribe()) {
                TranscribeEvents.log("SkipSilence_Off")
            } else {
                MoreEvents.log("SkipSilence_Off")
            }
        } else {
            ViewUtils.showToast(getString(2131886995), 0, 48, 14, false, false)
            if (viewModel().isTranscribe()) {
                TranscribeEvents.log("SkipSilence_On")
            } else {
                MoreEvents.log("SkipSilence_On")
            }
        }
    }

    /**
     * The plain layout is inflated through X2CFactory, with the time taken logged, and then bound.
     * The transcribe layout uses its generated binding. Each path sets only its own binding field.
     */
    override fun createContentView(): View {
        val audio = viewModel().audio
        AppLog.debug(audio?.toString() ?: "")
        val root: ConstraintLayout
        if (!viewModel().isTranscribe()) {
            val currentTimeMillis = System.currentTimeMillis()
            val view = X2CFactory.inflate(R.layout.activity_play, this)
            AppLog.debug(
                "[x2c PlayActivity] Task finished. Time taken: " + (System.currentTimeMillis() - currentTimeMillis) +
                        " ms"
            )
            val binding = ActivityPlayBinding.bind(view)
            playBinding = binding
            root = binding.rootView
        } else {
            val binding = ActivityPlayTranscribeBinding.inflate(layoutInflater, null, false)
            transcribeBinding = binding
            root = binding.rootView
        }
        return root
    }

    override fun statusBarColor(): Int {
        return R.color.color_23242A_FFFFFF
    }

    fun isBusy() = isLoadingVisible() || viewModel().isEditingText
    fun isEditing() = viewModel().isEditingText

    companion object {
        /**
         * Set in onStart and cleared in onStop. Being in the companion object, it is shared by
         * every PlayActivity instance.
         */
        @JvmField
        var isStarted = false

        // The steps PlayStateObserver starts once the player is ready
        fun CollectTask(activity: PlayActivity, c: Nothing?): suspend CoroutineScope.() -> Unit = { initProgressCoroutine(activity) }
        fun ProgressTask(activity: PlayActivity, c: Nothing?): suspend CoroutineScope.() -> Unit = { progressCallbackCoroutine(activity) }
        fun LoadTask(activity: PlayActivity, c: Nothing?): suspend CoroutineScope.() -> Unit = { reloadRecordingsCoroutine(activity) }
        @set:JvmName("setPausedForEditValue")
        var pausedForEdit = false
        fun setPausedForEdit(value: Boolean) { pausedForEdit = value }

        /**
         * Cleared by onBackPressed before any other exit step.
         */
        @JvmField
        @Volatile
        var playPageShown = AtomicBoolean(false)

        @JvmField
        val switchTabGlobal = AtomicBoolean(false)

        // Playback on the play page, as the widget, tile and auto-record read it
        val isPlaying: AtomicBoolean get() = AtomicBoolean(PlayService.isPlaying)
        val playing get() = isPlaying
        val busy get() = isPlaying
        val sRunning get() = isPlaying

        /**
         * Takes the player's total play time, which is 0 without a binder, a player or stats, and
         * stores a positive value in the session. With reset, it folds both totals into
         * lastTotalPlayTime. It then sends one event whenever at least 15_000 ms are unreported.
         */
        @JvmStatic
        fun recordValidUserIfNeed(reset: Boolean) {
            val binder = PlayServiceManager.binder
            val totalPlayTime: Long
            if (binder != null) {
                val player = binder.service.player
                if (player != null) {
                    val stats = player.statsListener.playbackStats
                    totalPlayTime = stats?.totalPlayTimeMs ?: 0L
                } else {
                    totalPlayTime = 0L
                }
            } else {
                totalPlayTime = 0L
            }
            if (totalPlayTime > 0L) {
                SessionTracker.current = SessionTracker.SessionInfo.copy(SessionTracker.current, totalPlayTime, 0L, 4)
            }
            if (reset) {
                val session = SessionTracker.current
                // For example, lastTotalPlayTime 10_000 and totalPlayTime 8_000 become a session
                // of 18_000, 0 and 0.
                val accumulated = session.lastTotalPlayTime + session.totalPlayTime
                SessionTracker.current = SessionTracker.SessionInfo(accumulated, 0L, 0L)
            }
            val session = SessionTracker.current
            val sessionTotal = session.lastTotalPlayTime + session.totalPlayTime - session.reportedPlayTime
            AppLog.info("PlayActivity totalPlayTime " + totalPlayTime + " sessionTotal = " + sessionTotal)
            val latest = SessionTracker.current
            val accumulated = latest.lastTotalPlayTime
            val current = latest.totalPlayTime
            // Report once at least 15 seconds were played since the last report
            if (accumulated + current - latest.reportedPlayTime >= 15000L) {
                SessionTracker.current = SessionTracker.SessionInfo.copy(latest, 0L, accumulated + current, 2)
                // This scope is tied to no lifecycle, so the send continues after the activity has
                // finished.
                CoroutineScope(Dispatchers.IO).launch {
                    NSM.sendEvent(B6.A_2.p("", ""))
                }
            }
        }

        /**
         * Builds the launch intent with the audio, the flag and, when given, the play time as a
         * Long. Private audio is opened only through PrivacyLock.verify with the two intent
         * actions; other audio starts directly.
         */
        fun start(context: Context, audio: AudioRecord, flag: Boolean, playTime: Long?) {
            val intent = Intent(context, PlayActivity::class.java).putExtra(B6.A_2.p("", ""), audio)
                .putExtra(B6.A_2.p("", ""), flag)
            if (playTime != null) {
                intent.putExtra(B6.A_2.p("", ""), playTime.toLong())
            }
            if (audio.isPrivate()) {
                PrivacyLock.verify(context, true, StartPlayIntentAction(0, context, intent), IntentAction(context, intent))
            } else {
                context.startActivity(intent)
            }
        }
    }
}
