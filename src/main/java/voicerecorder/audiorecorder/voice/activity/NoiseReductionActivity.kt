/*
 * Shows one recording next to two processed versions, an AI card and a standard card, plus the
 * original, and lets the user switch playback between them and save a processed result. Each card
 * is an ItemNoiseReductionViewBinding with a play button, seek bar and waveform view. initExtras
 * reads the AudioEntity extra, fills the three cards and picks the selected card from the play
 * service's current audio id. Unless this recording is already being processed, it also starts
 * NoiseReductionManager.denoise. initListeners collects view model and NoiseReductionManager flows
 * that redraw progress, waveforms and save buttons. currentView holds the selected card's root and
 * is the state shared by updateCurrentView, updateSelectionColors, updateProgressBarFor and the
 * compare-button touch listener.
 */
package voicerecorder.audiorecorder.voice.activity

import playlist.search.LambdaDispatcher as ExitAction

import anim.LottieHelper

import app.base.BaseActivity

import app.dispatch.BranchObserver
import app.dispatch.DispatchFunction1
import app.dispatch.DispatchFunction13
import callbacks.InsetsHandler
import callbacks.setOnApplyInsets
import app.dispatch.UiEventObserver
import app.dispatch.UiStateObserver

import clicks.ClickGuard

import denoise.NoiseReductionManager
import denoise.NoiseReductionViewModel

import app.premium.PremiumChecker as BluetoothHelper

import app.dialog.CommonDialog as ConfirmDialog
import app.dialog.FreeSpaceDialog

import display.ScreenHelper

import app.callbacks2.LiveDataObserver as EventObserver
import app.callbacks2.MainActionTask
import app.callbacks2.MultiActionTask
import app.callbacks2.NoiseReductionCallback
import app.callbacks2.NoiseReductionStarter
import helpers.ParcelableExtras

import coroutines.LifecycleLauncher

import app.audio.chunk.AudioEntity

import playservice.PlayConnection as PlayServiceConnection
import app.service.PlayServiceManager

import records.AudioValidator

import security.SignatureChecker

import strings.StringLookup

import tasks.TagMarkerTask

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import java.io.File
import java.util.Arrays

import kotlin.math.max

import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityNoiseReductionBinding
import voicerecorder.audiorecorder.voice.databinding.ItemNoiseReductionViewBinding
import voicerecorder.audiorecorder.voice.service.ServiceConnections as ManagerHolder
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LabelKey
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.view.NoiseReductionAudioView

/**
 * Acts as the click listener for every button registered in initData. onClick tells them apart by
 * view id and by which card's binding the view belongs to.
 */
class NoiseReductionActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set in createContentView. Most methods return early or skip their view work while it is
     * null.
     */
    var binding: ActivityNoiseReductionBinding? = null
    /**
     * The recording under comparison, read from the intent in initExtras. AudioValidator.validate
     * receives it even when it is null.
     */
    var audio: AudioEntity? = null
    /**
     * Root of the selected card. It is compared by identity with layoutAi, layoutStandard and
     * layoutOriginal roots, so null or any other view matches no card: the when blocks then fall
     * into their original or else branch, and updateSelectionColors shows every card unselected.
     */
    var currentView: View? = null
    /**
     * Play button of the selected card, reassigned in updateSelectionColors. updateCurrentView
     * swaps its image to ic_trash_play when PlayService.isPlaying is true.
     */
    var trashIcon: AppCompatImageView? = null
    val viewModel by lazy { ViewModelProvider(this).get(NoiseReductionViewModel::class.java) }
    /**
     * True when the last save attempt that was sent to the subscription screen came from the AI
     * card. onResume uses it to replay the click on the matching save button.
     */
    var lastSaveWasLeft = true
    /**
     * Boolean extra that defaults to false when absent. When true, both onBackPressed and the
     * cancel button open the main screen through ActivityStack instead of only calling finish.
     */
    val isFromNotification by lazy { intent.getBooleanExtra(StringLookup.p("", ""), false) }
    /**
     * Forwards each progress value straight to viewModel.setProgress.
     */
    val progressCallback: (Int) -> Unit = { viewModel.setProgress(it) }
    /**
     * Thin aliases: cleanUp and release both end in pausePlaying, while refreshUi, showResult and
     * resetState all end in updateSaveLayout.
     */
    fun cleanUp() = pausePlaying()
    fun refreshUi() = updateSaveLayout()
    fun showResult() = refreshUi()
    fun release() = cleanUp()
    fun resetState() = updateSaveLayout()
    /**
     * Runs the same ShareDialogSuspend step that onClick launches after its save checks, but
     * without those checks.
     */
    fun saveResult(isAi: Boolean, audio: AudioEntity, path: String) = lifecycleScope.launch { ShareDialogSuspend(isAi, this@NoiseReductionActivity, audio, path).run(this) }
    val reductionCallback = NoiseReductionCallback(this, 0)

    companion object Launcher {
        @JvmField
        var isOpened = false

        // Puts the recording and a flag into the intent, then starts this screen from the caller.
        // The flag is true only when the caller is a RecordSaveActivity or a MergeResultActivity.
        fun start(activity: FragmentActivity, audio: AudioEntity) {
            val intent = Intent(activity, NoiseReductionActivity::class.java)
                .putExtra(StringLookup.p("", ""), audio)
                .putExtra(
                    StringLookup.p("", ""),
                    activity is RecordSaveActivity || activity is MergeResultActivity
                )
            activity.startActivity(intent)
        }
    }

    // ---- View init ----

    override fun createContentView(): View {
        // Inflated without a parent. The root is returned for BaseActivity to show, and the
        // binding is kept so later callbacks can reach the card views.
        val binding = ActivityNoiseReductionBinding.inflate(layoutInflater, null, false)
        this.binding = binding
        return binding.root
    }

    override fun initViews() {}

    override fun showsTitleBar(): Boolean = true

    /**
     * Wires play, save, loading and cancel clicks to onClick. One seekBarListener is shared by all
     * three seek bars, and the compare button gets the long-press listener.
     */
    override fun initData() {
        val binding = binding ?: return
        // onClick returns at once for ll_loading. Registering a listener still makes the loading
        // layer clickable, so it takes taps while it is shown.
        binding.llLoading.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)

        val ai = binding.layoutAi
        ai.ivPlay.setOnClickListener(this)
        ai.ivSave.setOnClickListener(this)
        ai.tvSave.setOnClickListener(this)

        val std = binding.layoutStandard
        std.ivPlay.setOnClickListener(this)
        std.ivSave.setOnClickListener(this)
        std.tvSave.setOnClickListener(this)

        // The original card only gets a play listener, because it has no save action.
        binding.layoutOriginal.ivPlay.setOnClickListener(this)

        // A single listener instance serves all three bars, so its isTracking and wasPlaying
        // fields are shared between them.
        ai.seekBar.setOnSeekBarChangeListener(seekBarListener)
        std.seekBar.setOnSeekBarChangeListener(seekBarListener)
        binding.layoutOriginal.seekBar.setOnSeekBarChangeListener(seekBarListener)

        ai.seekBar.setSpecialTouchEvent(true)
        std.seekBar.setSpecialTouchEvent(true)
        binding.layoutOriginal.seekBar.setSpecialTouchEvent(true)

        // btnCompare is the tvPress view of the activity binding.
        binding.btnCompare.setOnTouchListener(touchListener)
    }

    override fun initListeners() {
        val eventBus = LiveEventBus.instance
        eventBus.get(StringLookup.p("", "")).observe(this, EventObserver(this, 3))
        eventBus.get(StringLookup.p("", "")).observe(this, BranchObserver(this, 3))
        eventBus.get(StringLookup.p("", "")).observe(this, UiEventObserver(this, 4))
        eventBus.get(StringLookup.p("", "")).observe(this, UiStateObserver(this, 4))

        viewModel.progress.observe(this, Observer { DispatchFunction13(this, 2)(it) })

        // flowWithLifecycle collects only while the lifecycle is at least STARTED. collectLatest
        // drops an unfinished handler when a newer value arrives, and the same holds for every
        // collector below.
        lifecycleScope.launch {
            viewModel.stateFlowA.flowWithLifecycle(lifecycle).collectLatest { isVisible ->
                binding?.layoutOriginal?.badge?.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
            }
        }
        lifecycleScope.launch {
            viewModel.stateFlowB.flowWithLifecycle(lifecycle).collectLatest { visible ->
                val progressBinding = binding?.let {
                    when {
                        currentView == it.layoutAi.root -> it.layoutAi.audioView
                        currentView == it.layoutStandard.root -> it.layoutStandard.audioView
                        else -> it.layoutOriginal.audioView
                    }
                }
                // The loading mask is only toggled while that view has no wave data yet. Showing
                // is immediate, but hiding waits 500 ms on a main-looper Handler.
                if (progressBinding != null && viewModel.waveformForView(progressBinding) == null) {
                    if (visible) progressBinding.showLoading()
                    else Handler(Looper.getMainLooper()).postDelayed({
                        progressBinding.hideLoading()
                    }, 500L)
                }
            }
        }
        // Each wave's chunk manager ticks its own time (AI: LambdaDispatcher 16, standard: ChunkWorkCallback 1,
        // original: ChunkTickCallback 0); each tick redraws that wave
        lifecycleScope.launch {
            viewModel.pauseTime.flowWithLifecycle(lifecycle).collectLatest { WaveformTickSuspend(this@NoiseReductionActivity).run(it) }
        }
        lifecycleScope.launch {
            viewModel.startTime.flowWithLifecycle(lifecycle).collectLatest { PlaybackTimerTickSuspend(this@NoiseReductionActivity).run(it) }
        }
        lifecycleScope.launch {
            viewModel.stateFlowC.flowWithLifecycle(lifecycle).collectLatest { ProgressBarTickSuspend(this@NoiseReductionActivity).run(it) }
        }
        lifecycleScope.launch {
            // This collector and the next one observe the same stateFlow independently. One
            // refreshes the save buttons and the other runs DenoiseStateSuspend, with no order
            // between them.
            NoiseReductionManager.stateFlow.flowWithLifecycle(lifecycle).collectLatest {
                updateSaveLayout()
            }
        }
        lifecycleScope.launch {
            NoiseReductionManager.stateFlow.flowWithLifecycle(lifecycle).collectLatest {
                DenoiseStateSuspend(this@NoiseReductionActivity).run(it)
            }
        }
    }

    override fun initExtras() {
        // Compares part of the app signature with the expected value and aborts on mismatch
        try {
            val signature = SignatureChecker.getSignature(this).substring(1012, 1043)
            val actualBytes = signature.toByteArray(Charsets.UTF_8)
            val expectedBytes = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureChecker.generator.nextIndex(actualBytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actualBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
            } else if (!Arrays.equals(expectedBytes, actualBytes)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }
        ScreenHelper.dismissAll(this)
        setOnApplyInsets(InsetsHandler(17))

        val intent = intent
        // On Android T and later the extra is read through ParcelableExtras, on older versions
        // through getParcelableExtra. A null intent leaves audio null.
        audio = if (intent != null) {
            val key = StringLookup.p("", "")
            if (DeviceInfo.isAtLeastT()) {
                ParcelableExtras.get(intent, key) as AudioEntity?
            } else {
                intent.getParcelableExtra<AudioEntity>(key)
            }
        } else {
            null
        }
        AudioValidator.validate(audio, this)
        setHeaderTitle(audio?.name ?: "")
        setHeaderSubtitle(audio?.subtitle ?: "")
        // The duration is in milliseconds and a null recording gives 0. For example, 125000 ms
        // becomes 125 seconds before formatTime, and all three bars get max 125000.
        val durationMs = audio?.duration ?: 0
        val durationText = RecorderUtils.formatTime(durationMs / 1000, 3, false)

        val binding = binding ?: return
        binding.layoutAi.let { ai ->
            ai.tvTitle.text = getString(R.string.ai_denoising)
            // All three bars share one max, so a single progress value positions every card.
            ai.seekBar.max = durationMs
            ai.tvDuration.text = durationText
        }
        binding.layoutStandard.let { std ->
            std.tvTitle.text = getString(R.string.standard_denoising)
            std.seekBar.max = durationMs
            std.tvDuration.text = durationText
        }
        binding.layoutOriginal.let { orig ->
            orig.tvTitle.text = getString(R.string.original)
            orig.seekBar.max = durationMs
            orig.tvDuration.text = durationText
            // The original card's badge starts hidden, and stateFlowA flips it later.
            orig.badge.visibility = View.INVISIBLE

            // In all three callbacks, onDragStart remembers whether PlayService was playing and
            // pauses. getMaxLength returns the view model's progress, or 0 while unset.
            // onDragMoved seeks the player to that value and resumes only if playback was running
            // at drag start and isPlayingNow() is false.
            val origCallback = object : NoiseReductionAudioView.Callback {
                private var wasPlaying = false
                override fun onDragStart() {
                    wasPlaying = PlayService.isPlaying
                    PlayServiceManager.pausePlaying(false, false)
                }
                override fun getMaxLength() = viewModel.progress.value ?: 0
                // The original card always draws viewModel.standardChunks.
                override fun getWaveData() = viewModel.standardChunks
                override fun seekTo(progress: Int) {
                    viewModel.setProgress(progress)
                }
                override fun onDragMoved(pixels: Float) {
                    if (viewModel.isPlayingNow()) wasPlaying = false
                    PlayServiceManager.seekPosition(getMaxLength(), 4, wasPlaying)
                }
            }
            val aiCallback = object : NoiseReductionAudioView.Callback {
                private var wasPlaying = false
                override fun onDragStart() {
                    wasPlaying = PlayService.isPlaying
                    PlayServiceManager.pausePlaying(false, false)
                }
                override fun getMaxLength() = viewModel.progress.value ?: 0
                // Until NoiseReductionManager.aiResult exists, the AI card draws standardChunks.
                // After that it draws the current aiChunks value.
                override fun getWaveData() =
                    if (NoiseReductionManager.aiResult == null) viewModel.standardChunks
                    else viewModel.aiChunks.value
                override fun seekTo(progress: Int) {
                    viewModel.setProgress(progress)
                }
                override fun onDragMoved(pixels: Float) {
                    if (viewModel.isPlayingNow()) wasPlaying = false
                    PlayServiceManager.seekPosition(getMaxLength(), 4, wasPlaying)
                    // The drag is only tracked once it exceeds 1 dp in pixels, so taps and tiny
                    // moves send no event.
                    if (pixels > RecorderUtils.getDimensionPixels(R.dimen.dp_1, this@NoiseReductionActivity)) {
                        LabelKey.instance.track(StringLookup.p("", ""))
                    }
                }
            }
            val stdCallback = object : NoiseReductionAudioView.Callback {
                private var wasPlaying = false
                override fun onDragStart() {
                    wasPlaying = PlayService.isPlaying
                    PlayServiceManager.pausePlaying(false, false)
                }
                override fun getMaxLength() = viewModel.progress.value ?: 0
                // Like the AI card, the standard card draws standardChunks until standardResult
                // exists, then standardChunks2.
                override fun getWaveData() =
                    if (NoiseReductionManager.standardResult == null) viewModel.standardChunks
                    else viewModel.standardChunks2.value
                override fun seekTo(progress: Int) {
                    viewModel.setProgress(progress)
                }
                override fun onDragMoved(pixels: Float) {
                    if (viewModel.isPlayingNow()) wasPlaying = false
                    PlayServiceManager.seekPosition(getMaxLength(), 4, wasPlaying)
                    if (pixels > RecorderUtils.getDimensionPixels(R.dimen.dp_1, this@NoiseReductionActivity)) {
                        LabelKey.instance.track(StringLookup.p("", ""))
                    }
                }
            }
            // Once these callbacks are attached, waveformForView can return data for the
            // stateFlowB collector.
            binding.layoutAi.audioView.setCallback(aiCallback)
            binding.layoutStandard.audioView.setCallback(stdCallback)
            binding.layoutOriginal.audioView.setCallback(origCallback)
        }

        binding.marqueeView.setTexts(arrayListOf(getString(R.string.noise_reduction), getString(R.string.standard_denoising_v)))
        binding.layoutStandard.marqueeView.setTexts(arrayListOf(getString(R.string.ai_denoising_v), getString(R.string.standard_denoising_v)))

        // Selection rule: id -200L selects the standard card, and an id equal to the recording's
        // selects the original. Anything else selects the AI card. If both the service id and
        // audio are null, null equals null and the original is selected.
        val noiseOriginId = PlayServiceManager.service?.playService?.currentAudio?.id
        currentView = when {
            noiseOriginId == -200L -> binding.layoutStandard.root
            noiseOriginId == audio?.id -> binding.layoutOriginal.root
            else -> binding.layoutAi.root
        }
        // Colours and markers are applied before the save buttons are refreshed.
        updateSelectionColors()
        updateSaveLayout()
        // The noise reduction starts unless this recording's is running or done
        val source = audio
        if (source != null && !(NoiseReductionManager.isProcessing && NoiseReductionManager.currentSource?.id == source.id)) {
            NoiseReductionManager.denoise(source, DispatchFunction1(17))
        }
        // Playback for the selected card is deferred through LifecycleLauncher on the lifecycle's
        // coroutine scope, which is cancelled with the lifecycle.
        if (PlayService.playRequested) {
            LifecycleLauncher.launchOn(lifecycle, lifecycle.coroutineScope) {
                updateProgressBarFor(currentView)
            }
        }
    }

    // ---- Sync helpers ----

    fun pausePlaying() {
        if (aiResultSaved && standardResultSaved) {
            LabelKey.instance.track(StringLookup.p("", ""))
        }
        if (NoiseReductionManager.aiDone && NoiseReductionManager.standardDone) {
            LabelKey.instance.track(StringLookup.p("", ""))
        }
        if (aiResultTapped && standardResultTapped) {
            LabelKey.instance.track(StringLookup.p("", ""))
        }
        if (aiResultPressed && standardResultPressed) {
            LabelKey.instance.track(StringLookup.p("", ""))
        }
        // Unlike the checks above, this one needs only one of the two runs to be done.
        if (NoiseReductionManager.aiDone || NoiseReductionManager.standardDone) {
            LabelKey.instance.track(StringLookup.p("", ""))
        }
        viewModel.isIdle = false
        LiveEventBus.instance.get(StringLookup.p("", "")).value = false
        BaseActivity.releaseAll()
        // Runs clearTempFiles on the IO dispatcher inside lifecycleScope.
        lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            NoiseReductionManager.clearTempFiles()
        }
    }

    /**
     * Tapped flags are set in updateProgressBarFor and pressed flags on the compare button's
     * ACTION_DOWN; pausePlaying reads both. isLongPressing stays true from ACTION_DOWN until
     * cancelHold. Saved flags are set in onClick before a save starts and survive recreation
     * through the instance state.
     */
    var aiResultTapped = false
    var standardResultTapped = false
    var aiResultPressed = false
    var standardResultPressed = false
    var isLongPressing = false
    var aiResultSaved = false
    var standardResultSaved = false

    // ---- Seek bar ----

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        private var isTracking = false
        private var wasPlaying = false

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Changes made from code are ignored, so setting a bar's progress never loops back
            // into setProgress.
            if (!fromUser) return
            val rawProgress = progress
            val maxValue = viewModel.audio?.duration ?: 0
            // The clamp only affects the displayed time; the raw value still goes to setProgress.
            // With a 60000 ms recording and progress 61000, every card shows 60 seconds. A null
            // viewModel.audio gives a max of 0, so the text shows 0.
            val clamped = rawProgress.coerceAtMost(maxValue)
            val durationText = RecorderUtils.formatTime(clamped / 1000, 3, false)
            binding?.let { b ->
                b.layoutAi.tvCurrentTime.text = durationText
                b.layoutStandard.tvCurrentTime.text = durationText
                b.layoutOriginal.tvCurrentTime.text = durationText
            }
            viewModel.setProgress(rawProgress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // Because the listener is shared, a touch on a second bar while one is already tracked
            // is ignored.
            if (isTracking) return
            isTracking = true
            when (seekBar) {
                binding?.layoutAi?.seekBar -> LabelKey.instance.track(StringLookup.p("", ""))
                binding?.layoutStandard?.seekBar -> LabelKey.instance.track(StringLookup.p("", ""))
            }
            LogUtils2.log("SeekBar.onStartTrackingTouch, progress = ${seekBar.progress}")
            // The thumb shows shape_thumb3 while dragging, and onStopTrackingTouch restores
            // shape_thumb.
            seekBar.thumb = ContextCompat.getDrawable(getActivityContext(), R.drawable.shape_thumb3)
            wasPlaying = PlayService.isPlaying
            PlayServiceManager.pausePlaying(false, false)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (!isTracking) return
            isTracking = false
            LogUtils2.log("SeekBar.onStopTrackingTouch, progress = ${seekBar.progress}")
            seekBar.thumb = ContextCompat.getDrawable(getActivityContext(), R.drawable.shape_thumb)
            // Releasing at the very end clears wasPlaying, so seekPosition does not resume
            // playback there.
            if (seekBar.progress == seekBar.max) {
                wasPlaying = false
            }
            PlayServiceManager.seekPosition(seekBar.progress, 4, wasPlaying)
        }
    }

    // ---- Touch/hold ----

    private val touchListener = LongPressListener()

    /**
     * Drives the compare button. ACTION_DOWN sets the pressed flags, vibrates for 150 ms and
     * launches LongPressScrollTask, which is given this listener. ACTION_UP ends the hold through
     * cancelHold.
     */
    inner class LongPressListener : View.OnTouchListener {
        private var holdJob: Job? = null
        /** The result shown before the press; the original shows while it lasts. */
        @JvmField var view: View? = null

        // Restores the saved view through updateCurrentView, which restarts its playback, then
        // clears view and scrolls to the top. When called with view still null, as onStop can do,
        // currentView becomes null and every card shows unselected.
        fun cancelHold() {
            isLongPressing = false
            holdJob?.cancel()
            updateCurrentView(view)
            view = null
            binding?.scrollView?.fullScroll(View.FOCUS_UP)
        }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // While the original card is selected, a press is consumed without action.
            // updateSelectionColors also dims the button to 0.4 alpha then.
            if (currentView == binding?.layoutOriginal?.root && event?.action == MotionEvent.ACTION_DOWN) {
                return true
            }
            // A release with no saved view is consumed without calling cancelHold.
            if (view == null && event?.action == MotionEvent.ACTION_UP) {
                return true
            }

            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    isLongPressing = true
                    // Any selection other than the AI card counts as a standard press here. An
                    // original selection has already returned above.
                    if (currentView == binding?.layoutAi?.root) {
                        aiResultPressed = true
                        LabelKey.instance.track(StringLookup.p("", ""))
                    } else {
                        standardResultPressed = true
                        LabelKey.instance.track(StringLookup.p("", ""))
                    }
                    (getSystemService(StringLookup.p("", "")) as Vibrator).vibrate(150L)
                    // The job is kept so cancelHold can cancel the running LongPressScrollTask.
                    holdJob = lifecycleScope.launch(block = LongPressScrollTask(this, this@NoiseReductionActivity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                }
                MotionEvent.ACTION_UP -> cancelHold()
            }
            // Every event is consumed, including ones with no case here.
            return true
        }
    }

    /**
     * Starts playback for v through updateProgressBarFor, then makes v the selection and repaints
     * the cards.
     */
    fun updateCurrentView(v: View?) {
        if (PlayService.isPlaying) {
            trashIcon?.setImageResource(R.drawable.ic_trash_play)
        }
        updateProgressBarFor(v)
        currentView = v
        updateSelectionColors()
    }

    // ---- State updates ----

    fun updateSaveLayout() {
        // For each processed card there are three states. Running and not done shows only the
        // spinner. Running and done hides the save icon, text and spinner. Not running shows the
        // icon and text without the spinner. onClick sets the running flags when a save starts.
        LifecycleLauncher.launchOn(lifecycle, lifecycle.coroutineScope) {
            binding?.let { b ->
                if (NoiseReductionManager.aiRunning) {
                    if (NoiseReductionManager.aiDone) {
                        b.layoutAi.ivSave.visibility = View.INVISIBLE
                        b.layoutAi.tvSave.visibility = View.INVISIBLE
                        b.layoutAi.savingProgress.visibility = View.INVISIBLE
                    } else {
                        b.layoutAi.ivSave.visibility = View.INVISIBLE
                        b.layoutAi.tvSave.visibility = View.INVISIBLE
                        b.layoutAi.savingProgress.visibility = View.VISIBLE
                    }
                } else {
                    b.layoutAi.ivSave.visibility = View.VISIBLE
                    b.layoutAi.tvSave.visibility = View.VISIBLE
                    b.layoutAi.savingProgress.visibility = View.INVISIBLE
                }
                if (NoiseReductionManager.standardRunning) {
                    if (NoiseReductionManager.standardDone) {
                        b.layoutStandard.ivSave.visibility = View.INVISIBLE
                        b.layoutStandard.tvSave.visibility = View.INVISIBLE
                        b.layoutStandard.savingProgress.visibility = View.INVISIBLE
                    } else {
                        b.layoutStandard.ivSave.visibility = View.INVISIBLE
                        b.layoutStandard.tvSave.visibility = View.INVISIBLE
                        b.layoutStandard.savingProgress.visibility = View.VISIBLE
                    }
                } else {
                    b.layoutStandard.ivSave.visibility = View.VISIBLE
                    b.layoutStandard.tvSave.visibility = View.VISIBLE
                    b.layoutStandard.savingProgress.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Plays the card given as view. position is 0 when the view model reports it is playing,
     * otherwise the service's current position, or 0 with no service.
     */
    fun updateProgressBarFor(view: View?) {
        val position: Int = if (viewModel.isPlayingNow()) {
            0
        } else {
            val pos = PlayServiceManager.service?.currentPosition ?: 0
            LogUtils2.log("PlayServiceManager -> getCurrentPosition, $pos")
            pos
        }
        // When playback goes through PlayServiceManager, a start position of 0 also resets shared
        // progress to 0.
        if (position == 0) {
            if (PlayService.playRequested) {
                viewModel.setProgress(0)
            }
        }

        // Media index 0 is the AI result and 1 the standard result. Any other view takes the last
        // item: a count of 3 gives 2, and a count of 0 or null gives 0.
        val index: Int = when {
            view == binding?.layoutAi?.root -> 0
            view == binding?.layoutStandard?.root -> 1
            else -> {
                val count = PlayServiceManager.getMediaItemCount() ?: 0
                LogUtils2.log("PlayServiceManager -> getMediaItemCount, $count")
                max(count - 1, 0)
            }
        }
        when (view) {
            binding?.layoutAi?.root -> aiResultTapped = true
            binding?.layoutStandard?.root -> standardResultTapped = true
        }
        // When PlayService.playRequested is true, the existing playlist is reused. Otherwise a
        // foreground PlayService is started with the chosen entity and bound.
        if (PlayService.playRequested) {
            PlayServiceManager.playMediaItem(index, position.toLong())
        } else {
            val waveData = when (view) {
                binding?.layoutAi?.root -> NoiseReductionManager.aiResult
                binding?.layoutStandard?.root -> NoiseReductionManager.standardResult
                else -> NoiseReductionManager.currentSource
            }
            // The AI card's bar supplies the start offset for every card, and all cards share the
            // same max.
            val startOffset: Int = if (viewModel.isPlayingNow()) 0 else (binding?.layoutAi?.seekBar?.progress ?: 0)
            val serviceIntent = Intent(getActivityContext(), PlayService::class.java)
            serviceIntent.action = StringLookup.p("", "")
            serviceIntent.putExtra(StringLookup.p("", ""), waveData)
            serviceIntent.putExtra(StringLookup.p("", ""), true)
            serviceIntent.putExtra(StringLookup.p("", ""), StringLookup.p("", ""))
            serviceIntent.putExtra(StringLookup.p("", ""), startOffset)
            ContextCompat.startForegroundService(getActivityContext(), serviceIntent)
            val context = App.appContext()
            // One connection object is created on first use and kept in ManagerHolder, so later
            // binds reuse it.
            if (ManagerHolder.playConnection == null) {
                ManagerHolder.playConnection = PlayServiceConnection()
            }
            context.bindService(serviceIntent, ManagerHolder.playConnection!!, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Repaints the three cards from currentView. The selected card gets the highlight title
     * colour, a full-alpha background (255, against 102 for the others), its mark and border, and
     * the only enabled waveform view, so only it reacts to drags.
     */
    fun updateSelectionColors() {
        val b = binding ?: return
        val progressView = currentView
        val aiView = b.layoutAi.root
        val highlightColor = ContextCompat.getColor(getActivityContext(), R.color.color_FFFFFF_23242A)
        val dimColor = ContextCompat.getColor(getActivityContext(), R.color.color_66FFFFFF_66808495)

        if (progressView == aiView) {
            trashIcon = b.layoutAi.ivPlay
        } else if (progressView == b.layoutStandard.root) {
            trashIcon = b.layoutStandard.ivPlay
        } else if (progressView == b.layoutOriginal.root) {
            trashIcon = b.layoutOriginal.ivPlay
        }

        b.layoutAi.tvTitle.setTextColor(if (progressView == aiView) highlightColor else dimColor)
        b.layoutStandard.tvTitle.setTextColor(if (progressView == b.layoutStandard.root) highlightColor else dimColor)
        b.layoutOriginal.tvTitle.setTextColor(if (progressView == b.layoutOriginal.root) highlightColor else dimColor)

        b.layoutAi.bgCard.background.alpha = if (progressView == aiView) 255 else 102
        b.layoutStandard.bgCard.background.alpha = if (progressView == b.layoutStandard.root) 255 else 102
        b.layoutOriginal.bgCard.background.alpha = if (progressView == b.layoutOriginal.root) 255 else 102

        b.layoutAi.audioView.isEnabled = progressView == aiView
        b.layoutStandard.audioView.isEnabled = progressView == b.layoutStandard.root
        b.layoutOriginal.audioView.isEnabled = progressView == b.layoutOriginal.root

        b.layoutAi.audioView.invalidate()
        b.layoutStandard.audioView.invalidate()
        b.layoutOriginal.audioView.invalidate()

        b.layoutAi.selectedMark.visibility = if (progressView == aiView) View.VISIBLE else View.GONE
        b.layoutStandard.selectedMark.visibility = if (progressView == b.layoutStandard.root) View.VISIBLE else View.GONE
        b.layoutOriginal.selectedMark.visibility = if (progressView == b.layoutOriginal.root) View.VISIBLE else View.GONE

        b.layoutAi.selectedBorder.visibility = if (progressView == aiView) View.VISIBLE else View.GONE
        b.layoutStandard.selectedBorder.visibility = if (progressView == b.layoutStandard.root) View.VISIBLE else View.GONE
        b.layoutOriginal.selectedBorder.visibility = if (progressView == b.layoutOriginal.root) View.VISIBLE else View.GONE

        // The compare button is dimmed to 0.4 while the original is selected, matching the touch
        // listener, which ignores presses then.
        b.btnCompare.alpha = if (progressView != b.layoutOriginal.root) 1.0f else 0.4f

        // Marker times come from the recording's parsed chunks. A null recording or an empty list
        // draws no markers.
        val seektimes = audio?.parseChunks()?.map { it.time }?.let { ArrayList(it) }?.takeIf { it.isNotEmpty() }
        if (seektimes != null) {
            when (progressView) {
                // The marker task runs on the next layout pass of the selected card's seek bar
                // only.
                aiView -> RecorderUtils.runOnNextLayout(b.layoutAi.seekBar, MainActionTask(0, b, seektimes))
                b.layoutStandard.root -> RecorderUtils.runOnNextLayout(b.layoutStandard.seekBar, MultiActionTask(0, b, seektimes))
                b.layoutOriginal.root -> RecorderUtils.runOnNextLayout(b.layoutOriginal.seekBar, TagMarkerTask(3, b, seektimes))
            }
        }
    }

    override fun onStop() {
        // A hold still in progress is ended before stopping, which switches back to the view saved
        // when the press began.
        if (isLongPressing) touchListener.cancelHold()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The screen is left: its noise reduction job ends (DestroyAllSuspend)
        if (isFinishing) NoiseReductionManager.ioScope.launch { DestroyAllSuspend().run(this) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both saved flags are kept so the exit confirmation in onBackPressed behaves the same
        // after recreation.
        outState.putBoolean(StringLookup.p("", ""), aiResultSaved)
        outState.putBoolean(StringLookup.p("", ""), standardResultSaved)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        aiResultSaved = savedInstanceState.getBoolean(StringLookup.p("", ""))
        standardResultSaved = savedInstanceState.getBoolean(StringLookup.p("", ""))
    }

    /**
     * Checks run in order: the visible loading layer blocks exit, then any unfinished save shows a
     * toast. If nothing was saved, a confirm dialog appears; otherwise pausePlaying runs and the
     * screen is left. super is never called.
     */
    override fun onBackPressed() {
        LabelKey.instance.track(StringLookup.p("", ""))
        if ((binding?.llLoading?.visibility ?: View.GONE) == View.VISIBLE) return
        if (NoiseReductionManager.aiRunning && !NoiseReductionManager.aiDone ||
            NoiseReductionManager.standardRunning && !NoiseReductionManager.standardDone
        ) {
            RecorderUtils.showToast(getString(R.string.leave_soon), 0, 0, 24, true, false)
            return
        }
        if (!aiResultSaved && !standardResultSaved) {
            val message = getString(R.string.press_exit_app)
            // The dialog's boolean is inverted before it reaches ExitAction(this, 4).
            val dialog = ConfirmDialog.newInstance(message, null) { ExitAction(this, 4)(!it) }
            dialog.showSafely(supportFragmentManager, StringLookup.p("", ""))
            return
        }
        pausePlaying()
        if (isFromNotification) {
            ActivityStack.openMainWithDefault(this)
        } else {
            finish()
        }
    }

    override fun onClick(v: View?) {
        // Clicks less than 500 ms after the last accepted one are dropped. For example, taps at
        // 1000 and 1300 ms accept only the first. The timestamp lives in ClickGuard, not in this
        // activity.
        val elapsed = SystemClock.elapsedRealtime()
        if (elapsed - ClickGuard.lastClickTime < 500L) {
            LogUtils2.log(StringLookup.p("", ""))
            return
        }
        ClickGuard.lastClickTime = elapsed
        val id = v?.id
        if (id == R.id.ll_loading) return
        if (id == R.id.tv_cancel) {
            pausePlaying()
            if (isFromNotification) {
                ActivityStack.openMainWithDefault(this)
            } else {
                finish()
            }
            LabelKey.instance.track(StringLookup.p("", ""))
            return
        }
        if (id == R.id.iv_play) {
            // The play button's direct parent is compared with the card roots. Tapping the
            // selected card toggles pause and play, and tapping another card switches to it.
            val targetView = v?.parent as? View
            binding?.let { b ->
                if (currentView == targetView && PlayService.isPlaying) {
                    when (v) {
                        b.layoutAi.ivPlay -> LabelKey.instance.track(StringLookup.p("", ""))
                        b.layoutStandard.ivPlay -> LabelKey.instance.track(StringLookup.p("", ""))
                        b.layoutOriginal.ivPlay -> LabelKey.instance.track(StringLookup.p("", ""))
                    }
                } else {
                    when (v) {
                        b.layoutAi.ivPlay -> LabelKey.instance.track(StringLookup.p("", ""))
                        b.layoutStandard.ivPlay -> LabelKey.instance.track(StringLookup.p("", ""))
                        b.layoutOriginal.ivPlay -> LabelKey.instance.track(StringLookup.p("", ""))
                    }
                }
            }
            if (currentView == targetView) {
                if (PlayService.isPlaying) {
                    PlayServiceManager.pausePlaying(false, false)
                } else {
                    updateProgressBarFor(targetView)
                }
            } else {
                updateCurrentView(targetView)
            }
            return
        }
        if (id == R.id.iv_save || id == R.id.tv_save) {
            val b = binding ?: return
            val isAi = v == b.layoutAi.ivSave || v == b.layoutAi.tvSave
            // Standard saves need SuccessState. AI saves are accepted in ProcessingState or
            // SuccessState.
            val hasResult = NoiseReductionManager.stateFlow.value
            if (!isAi && hasResult !is NoiseReductionManager.NoiseState.SuccessState ||
                (isAi && hasResult !is NoiseReductionManager.NoiseState.ProcessingState && hasResult !is NoiseReductionManager.NoiseState.SuccessState)
            ) return

            if (isAi) LabelKey.instance.track(StringLookup.p("", ""))
            else LabelKey.instance.track(StringLookup.p("", ""))

            // When isPremium() returns false, playback pauses and SubscribeActivity opens. The
            // side is remembered in lastSaveWasLeft so onResume can replay the click.
            if (!BluetoothHelper.isPremium()) {
                PlayServiceManager.pausePlaying(true, false)
                val subscriptionIntent = Intent(this, SubscribeActivity::class.java)
                subscriptionIntent.putExtra(StringLookup.p("", ""), 5)
                subscriptionIntent.putExtra(StringLookup.p("", ""), true)
                startActivity(subscriptionIntent)
                lastSaveWasLeft = isAi
                return
            }
            // One card cannot be saved while the other card's save is still running.
            if (isAi && NoiseReductionManager.standardRunning && !NoiseReductionManager.standardDone) {
                RecorderUtils.showToast(getString(R.string.cannot_save), R.drawable.ic_notice_white, 0, 20, true, false)
                return
            }
            if (!isAi && NoiseReductionManager.aiRunning && !NoiseReductionManager.aiDone) {
                RecorderUtils.showToast(getString(R.string.cannot_save), R.drawable.ic_notice_white, 0, 20, true, false)
                return
            }

            // The saved flag is set whenever a result exists, before the space check and before
            // saving starts.
            val savePath: String? = if (isAi) {
                if (NoiseReductionManager.aiResult != null) aiResultSaved = true
                NoiseReductionManager.aiResult?.getFullPath()
            } else {
                if (NoiseReductionManager.standardResult != null) standardResultSaved = true
                NoiseReductionManager.standardResult?.getFullPath()
            }
            if (savePath == null) return
            val audioData = audio ?: return
            val saveFile = File(savePath)

            // With enough space for the file's length, the running flag makes updateSaveLayout
            // show the spinner before ShareDialogSuspend runs. Otherwise a non-closable
            // FreeSpaceDialog defers the save to NoiseReductionStarter.
            if (NoiseReductionManager.hasEnoughSpace(saveFile.length())) {
                if (isAi) {
                    NoiseReductionManager.aiRunning = true
                } else {
                    NoiseReductionManager.standardRunning = true
                }
                updateSaveLayout()
                lifecycleScope.launch {
                    ShareDialogSuspend(isAi, this@NoiseReductionActivity, audioData, savePath).run(this)
                }
            } else {
                val dialog = FreeSpaceDialog.newInstance(5, 2, saveFile.length())
                dialog.closable = false
                dialog.callback = { NoiseReductionStarter(saveFile, isAi, this, audioData, savePath).invoke() }
                dialog.showSafely(supportFragmentManager, StringLookup.p("", ""))
            }
        }
    }

    // ---- Lifecycle ----

    override fun onPause() {
        super.onPause()
        // Only marquees that are visible are stopped.
        binding?.let { b ->
            if (b.marqueeView.visibility == View.VISIBLE) b.marqueeView.stopScroll()
            if (b.layoutStandard.marqueeView.visibility == View.VISIBLE) b.layoutStandard.marqueeView.stopScroll()
        }
    }

    override fun onResume() {
        super.onResume()
        // If isPremium() returns true while the AI card's ivPro view is visible, both cards' ivPro
        // views are hidden and the remembered save click is replayed. Otherwise, when isPremium()
        // is false and the standard card's ivPro view is hidden, both cards show it and play the
        // animation.
        binding?.let { b ->
            val isHeadsetConnected = BluetoothHelper.isPremium()
            val aiSaveLayout = b.layoutAi.lottieView
            val stdSaveLayout = b.layoutStandard.lottieView
            if (isHeadsetConnected && aiSaveLayout.visibility == View.VISIBLE) {
                aiSaveLayout.visibility = View.GONE
                stdSaveLayout.visibility = View.GONE
                if (lastSaveWasLeft) {
                    b.layoutAi.ivSave.performClick()
                } else {
                    b.layoutStandard.ivSave.performClick()
                }
            } else if (!BluetoothHelper.isPremium()) {
                if (stdSaveLayout.visibility != View.VISIBLE) {
                    aiSaveLayout.visibility = View.VISIBLE
                    stdSaveLayout.visibility = View.VISIBLE
                    LottieHelper.playAnimation(aiSaveLayout, StringLookup.p("", ""), StringLookup.p("", ""))
                    LottieHelper.playAnimation(stdSaveLayout, StringLookup.p("", ""), StringLookup.p("", ""))
                }
            }

            if (b.marqueeView.visibility == View.VISIBLE) b.marqueeView.startScroll()
            // marqueeLayout and marqueeView name the same marquee view, so this checks the view it
            // then starts.
            val stdArrow = b.layoutStandard.marqueeLayout
            if (stdArrow.visibility == View.VISIBLE) {
                b.layoutStandard.marqueeView.startScroll()
            }
        }
    }
}

/**
 * Extension properties rename generated binding fields, and several names point at one view. badge
 * and lottieView are ivPro; marqueeView, marqueeLayout and loadingIndicator are marquee. audioView
 * and progressView are viewChunk, and selectedMark and waveForm are layoutProgress.
 */
private val ActivityNoiseReductionBinding.layoutAi get() = viewAiEffect
private val ActivityNoiseReductionBinding.layoutStandard get() = viewStandard
private val ActivityNoiseReductionBinding.layoutOriginal get() = viewOriginal
private val ActivityNoiseReductionBinding.btnCompare get() = tvPress
internal val ItemNoiseReductionViewBinding.seekBar get() = playerProgressbar
internal val ItemNoiseReductionViewBinding.tvDuration get() = tvProgressMax
internal val ItemNoiseReductionViewBinding.tvCurrentTime get() = tvProgress
internal val ItemNoiseReductionViewBinding.audioView get() = viewChunk
internal val ItemNoiseReductionViewBinding.badge get() = ivPro
internal val ItemNoiseReductionViewBinding.lottieView get() = ivPro
internal val ItemNoiseReductionViewBinding.savingProgress get() = saveLoading
internal val ItemNoiseReductionViewBinding.bgCard get() = bg
internal val ItemNoiseReductionViewBinding.selectedMark get() = layoutProgress
internal val ItemNoiseReductionViewBinding.selectedBorder get() = viewCenterLine
internal val ItemNoiseReductionViewBinding.marqueeView get() = marquee
internal val ItemNoiseReductionViewBinding.marqueeLayout get() = marquee
/**
 * Ignores the view model and asks the view's callback. A view with no callback yields null.
 */
private fun NoiseReductionViewModel.waveformForView(v: NoiseReductionAudioView) = v.callback?.getWaveData()
/**
 * Assumes the view's parent is a View containing a loading_mask child. Otherwise the cast or the
 * lookup throws.
 */
private fun NoiseReductionAudioView.showLoading() { (parent as View).findViewById<View>(R.id.loading_mask).visibility = View.VISIBLE }
private fun NoiseReductionAudioView.hideLoading() { (parent as View).findViewById<View>(R.id.loading_mask).visibility = View.GONE }
internal val ItemNoiseReductionViewBinding.loadingView get() = loadingMask
internal val ItemNoiseReductionViewBinding.loadingIndicator get() = marquee
internal val ItemNoiseReductionViewBinding.resultView get() = layoutSave
internal val ItemNoiseReductionViewBinding.progressView get() = viewChunk
internal val ItemNoiseReductionViewBinding.waveForm get() = layoutProgress
internal val ItemNoiseReductionViewBinding.playerAction get() = ivPlay
