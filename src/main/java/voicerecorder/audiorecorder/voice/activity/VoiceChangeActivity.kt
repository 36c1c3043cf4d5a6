/*
 * Shows one recording with a grid of voice effects, lets the user preview them and then saves the
 * chosen effect. initData narrows speedRange from the recording's duration (and, for format 1, its
 * size), and finishes the screen when no speed is left. initObserver keeps only the effects whose
 * speed fits that range, places a settings panel row under the selected effect, and subscribes to
 * bus events and the view model's position and play state. Playback and seeking go through the
 * VoiceChangeServiceManager binder. Editing and saving state lives in the shared VoiceChangeState
 * and VoiceChangeService flags, which resetVoiceChange clears.
 */
package voicerecorder.audiorecorder.voice.activity

import actions.DialogAction
import actions.SpeedChangeAction
import android.content.res.ColorStateList
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager as VoiceChangeLayoutManager
import app.base.BaseActivity
import app.base.BaseRecyclerAdapter as BaseAdapter
import app.base.BaseViewHolder
import app.premium.PremiumChecker as PremiumState
import playlist.search.LambdaDispatcher as SaveDialogAction
import app.dialog.CommonDialog as MessageDialog
import app.dialog.SaveFormatDialogFragment as SaveFormatDialog
import app.dialog.DiscardVoiceChangeDialog as SavingDialog
import effect.EffectParams
import ext.ViewStyle
import app.callbacks2.VoiceChangeAction
import app.callbacks2.VoiceChangeLayoutFunction
import handlers.AudioAction
import app.callbacks2.VoiceChangeObserver as BusObserver
import app.callbacks2.MultiClickListener
import app.callbacks2.SwitchObserver as StateObserver
import handlers.ViewActions
import initializers.ViewModelInitializer
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AudioItem
import app.dispatch.DispatchFunction13 as ActivityCallback
import engine.VoiceEngine
import app.dispatch.StartupInvoker as BackAction
import app.dispatch.BranchObserver as CompletionObserver
import app.dispatch.UiEventObserver as PlaybackObserver
import app.dispatch.UiCallbackLambda as PositionHandler
import app.dispatch.UiStateObserver as ProgressObserver
import app.dispatch.ClickDispatcher as SaveClickListener
import app.dispatch.ObserverHandler as ServiceEventObserver
import playback.PlayingAudio
import app.popup.SpeedPopup
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager
import E2.ActionRunnable as DelayedTask
import app.recorder.viewmodel.VoiceChangeViewModel
import voicechange.VoiceChangeState
import voicechange.VoiceEffects
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityVoiceChangeBinding
import voicerecorder.audiorecorder.voice.databinding.ViewHeaderBinding
import voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2
import voicerecorder.audiorecorder.voice.service.SaveEffectCoroutine as SaveEffectTask
import voicerecorder.audiorecorder.voice.service.ServiceConnector
import voicerecorder.audiorecorder.voice.service.VoiceChangeService
import voicerecorder.audiorecorder.voice.util.EventLogger
import voicerecorder.audiorecorder.voice.util.LiveDataBus
import voicerecorder.audiorecorder.voice.util.Logger
import voicerecorder.audiorecorder.voice.util.Navigator
import voicerecorder.audiorecorder.voice.util.PageTracker
import voicerecorder.audiorecorder.voice.util.SpeedOptions
import voicerecorder.audiorecorder.voice.util.ViewExt
import voicerecorder.audiorecorder.voice.view.NoiseReductionAudioView
import voicerecorder.audiorecorder.voice.view.seekbar.VoiceChangeSeekBar

class VoiceChangeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set by showSaveDialog. onResume reads it to tell whether the format dialog was open when the
     * user came back, and which format it had chosen.
     */
    var saveDialog: SaveFormatDialog? = null
    /**
     * Null until createContentView inflates the layout, so every user of it either null-checks or
     * returns early.
     */
    var viewBinding: ActivityVoiceChangeBinding? = null
    val binding get() = viewBinding
    /**
     * Bound to the ll_header view inside the content root, not inflated on its own.
     */
    var headerBinding: ViewHeaderBinding? = null
    /**
     * Adapter position of the selected effect tile. The settings panel is always inserted after
     * the selected tile's row, so this position stays valid once the panel is added. bindItem
     * reads it for the highlight and the triangle's column, and saveEffect reads it to pick the
     * effect to save.
     */
    var selectedPosition: Int = 0
    /**
     * Delegates to selectedPosition, so both names read and write the same field.
     */
    var selectedIndex by ::selectedPosition
    var isScrolling = false
    var durationLoaded = false
    /**
     * Uses postValue rather than setValue, so it may be called from a thread other than the main
     * one.
     */
    val progressCallback: (Int) -> Unit = { viewModel().position.postValue(it) }
    val playerViewModel: VoiceChangeViewModel by lazy(ViewModelInitializer(this, 8))
    /**
     * Computed once on first access. Read through columnCount(), which converts it to Int.
     */
    val columnCountValue: Number by lazy(ViewActions(this, 1))
    /**
     * Nullable: every user of getAudio() has to handle a missing recording.
     */
    val audioItem: AudioItem? by lazy(AudioAction(this, 1))
    @Suppress("UNCHECKED_CAST")
    val adapter: VoiceChangeAdapter by lazy(VoiceChangeAction(this, 1) as () -> VoiceChangeAdapter)

    // Allowed playback speed range: [min, max]
    val speedRange = floatArrayOf(0.5f, 1.5f)
    val callback = ActivityCallback(this, 4)

    /**
     * The bounds come from the duration: minSpeed = duration / 3.606E7 and maxSpeed = duration /
     * 1000. They are then clamped into [0.5, 1.5] and snapped to 0.05 steps. For duration 60000:
     * min ≈ 0.0017, max 60, giving [0.5, 1.5]. For 800: max 0.8, giving [0.5, 0.8]. For 400: max
     * 0.4, giving [0.5, 0.4], which is empty, so the screen closes.
     */
    override fun initData() {
        val audio = getAudio()
        if (audio != null) {
            val duration = audio.duration.toFloat()
            var minSpeed = duration / 3.606E7f
            Logger.log("" + minSpeed)
            val maxSpeed = duration / 1000.0f
            Logger.log("" + maxSpeed)
            // Only format 1 adds a size-based floor. For example, size 2.147E9 gives sizeSpeed ≈
            // 0.5, which replaces a smaller minSpeed.
            if (audio.format == 1) {
                val sizeSpeed = audio.size / 4.2949673E9f
                Logger.log("" + sizeSpeed)
                minSpeed = Math.max(sizeSpeed, minSpeed)
            }
            val lower = Math.max(minSpeed, 0.5f)
            val upper = Math.min(maxSpeed, 1.5f)
            // Round to steps of 0.05 inside the allowed range
            val lowerRounded = BigDecimal(lower.toString()).multiply(BigDecimal(20))
                .setScale(0, RoundingMode.CEILING).divide(BigDecimal(20))
            // Any k/20 has at most two decimals, so setScale(2, UNNECESSARY) never needs rounding
            // and never throws.
            val mode = RoundingMode.UNNECESSARY
            val rangeMin = lowerRounded.setScale(2, mode).toFloat()
            // FLOOR keeps the snapped upper bound at or below the computed one, for example 1.237
            // → 24.74 → 24 → 1.2.
            val rangeMax = BigDecimal(upper.toString()).multiply(BigDecimal(20))
                .setScale(0, RoundingMode.FLOOR).divide(BigDecimal(20)).setScale(2, mode).toFloat()
            val range = speedRange
            range[0] = rangeMin
            range[1] = rangeMax
            Logger.log("speed range: " + rangeMin + " ~ " + rangeMax)
            val upperLimit = range[1]
            // An empty or zero range ends the screen after posting a delayed task. finish() does
            // not return, so the ivPlay post below still runs.
            if (upperLimit == 0.0f || range[0] >= upperLimit) {
                App.handler.postDelayed(DelayedTask(this, 6), 500L)
                finish()
            }
        }
        viewBinding?.let {
            // View.post runs the action on the UI thread once the view is attached.
            it.ivPlay.post(ViewActions(this, 0))
        }
    }

    override fun initListener() {
        // Without a binding, no listener is set.
        val binding = viewBinding ?: return
        binding.ivForward.setOnClickListener(this)
        binding.ivBackward.setOnClickListener(this)
        binding.ivCycle.setOnClickListener(this)
        binding.tvSpeed.setOnClickListener(this)
        binding.ivPlay.setOnClickListener(this)
        // Dragging the waveform pauses playback and keeps the notification. It remembers whether
        // audio was playing, and every move seeks to the position that seekTo last stored in the
        // view model.
        binding.viewChunk.setCallback(object : NoiseReductionAudioView.Callback {
            var wasPlaying = false

            override fun onDragStart() {
                wasPlaying = VoiceChangeService.isPlaying
                Logger.log("VoiceChangeServiceManager -> pausePlaying, removeNotification = false")
                if (VoiceChangeServiceManager.isBound) {
                    VoiceChangeServiceManager.binder?.pausePlaying(false)
                }
            }

            fun getPosition(): Int {
                return viewModel().position.value ?: 0
            }

            override fun getWaveData(): voicerecorder.audiorecorder.voice.play.MarkSource {
                return viewModel().waveform
            }

            override fun seekTo(position: Int) {
                viewModel().position.value = position
            }

            override fun onDragMoved(progress: Float) {
                // When playback has already ended, moving the wave does not restart it.
                if (viewModel().isPlayEnded()) {
                    wasPlaying = false
                }
                // The flag passed is the one captured at drag start, cleared if play had ended.
                VoiceChangeServiceManager.seekTo(getPosition(), 4, wasPlaying)
            }

            // Without audio the wave reports a length of 0.
            override fun getMaxLength() = viewModel().audio?.duration ?: 0
        })
        binding.playerProgressbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            var wasPlaying = false

            // Only user drags are handled, so progress set by code from position updates changes
            // neither the label nor position. The label is clamped to the duration: with duration
            // 5000 and progress 5200 it shows 5 s.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val duration = viewModel().audio?.duration ?: 0
                    val text = ViewExt.formatDuration((if (progress <= duration) progress else duration) / 1000, 3, false)
                    binding.tvCurrentTime.text = text
                    viewModel().position.value = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                Logger.log("SeekBar.onStartTrackingTouch, progress = " + seekBar.progress)
                // The thumb uses shape_thumb3 while held, and stop restores shape_thumb.
                seekBar.thumb = ContextCompat.getDrawable(activityContext(), R.drawable.shape_thumb3)
                wasPlaying = VoiceChangeService.isPlaying
                Logger.log("VoiceChangeServiceManager -> pausePlaying, removeNotification = false")
                if (VoiceChangeServiceManager.isBound) {
                    VoiceChangeServiceManager.binder?.pausePlaying(false)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Logger.log("SeekBar.onStopTrackingTouch, progress = " + seekBar.progress)
                seekBar.thumb = ContextCompat.getDrawable(activityContext(), R.drawable.shape_thumb)
                // A drag released at the very end does not resume playback.
                if (seekBar.progress == seekBar.max) {
                    wasPlaying = false
                }
                VoiceChangeServiceManager.seekTo(seekBar.progress, 4, wasPlaying)
            }
        })
    }

    override fun initObserver() {
        val effects = VoiceEffects.Effect.values().takeIf { it.isNotEmpty() }
        if (effects != null) {
            val range = speedRange
            // Returning here also skips every bus subscription and observer below, so an empty
            // range leaves the screen without them.
            if (range[0] >= range[1]) {
                return
            }
            // Converts speeds to percent offsets from 1.0, which is the unit of
            // effect.data.speedRatio: [0.5, 1.5] becomes [-50, 50], and [0.5, 0.8] becomes [-50,
            // -20]. Both bounds are multiples of 0.05, so ×100 is an integer and toInt() loses
            // nothing.
            val minRatio = BigDecimal(range[0].toString()).multiply(BigDecimal(100))
                .subtract(BigDecimal(100)).toInt()
            val maxRatio = BigDecimal(range[1].toString()).multiply(BigDecimal(100))
                .subtract(BigDecimal(100)).toInt()
            val list = ArrayList<Any>()
            for (effect in effects) {
                // Effects whose speed ratio lies outside the range are left out of the grid.
                if (effect.data.speedRatio >= minRatio && effect.data.speedRatio <= maxRatio) {
                    list.add(effect)
                }
            }
            val params = VoiceChangeState.customParams
            // Seeds the current effect's entry with its default pitch and speed ratio only when it
            // has none, so values already stored there are kept.
            if (params[VoiceChangeState.currentEffect] == null) {
                params[VoiceChangeState.currentEffect] = EffectParams(
                    VoiceChangeState.currentEffect.data.pitch,
                    VoiceChangeState.currentEffect.data.speedRatio
                )
            }
            // indexOf gives -1 when the current effect was filtered out. The tile then falls back
            // to 0, while VoiceChangeState.currentEffect itself is left unchanged.
            selectedPosition = list.indexOf(VoiceChangeState.currentEffect)
            if (selectedPosition < 0) {
                selectedPosition = 0
            }
            // The settings panel goes after the row of the selected effect
            list.add(adapter.panelInsertIndex(selectedPosition, list.size), VoiceChangeState.currentParams())
            adapter.setData(list)
        }
        val bus = LiveDataBus.Holder.instance
        // Each observer is tied to this activity's lifecycle, so LiveData removes it when the
        // activity is destroyed.
        bus.with(B6.A_2.p("", "")).observe(this, BusObserver(this, 0))
        bus.with(B6.A_2.p("", "")).observe(this, ServiceEventObserver(this, 7))
        bus.with(B6.A_2.p("", "")).observe(this, PlaybackObserver(this, 8))
        bus.with(B6.A_2.p("", "")).observe(this, ProgressObserver(this, 8))
        bus.with(B6.A_2.p("", "")).observe(this, CompletionObserver(this, 7))
        bus.with(B6.A_2.p("", "")).observe(this, StateObserver(8, this))
        bus.with(B6.A_2.p("", "")).observe(this, BusObserver(this, 1))
        val onPositionChanged = PositionHandler(this, 8)
        // Every position change, from a drag or from the service, goes through one handler.
        viewModel().position.observe(this) { onPositionChanged(it) }
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least started.
            // collectLatest drops an older state if a newer one arrives.
            viewModel().playState.flowWithLifecycle(lifecycle).collectLatest { isPlaying ->
                viewBinding?.ivPlay?.isSelected = isPlaying
            }
        }
    }

    override fun initView() {
        setNavigationAction(BackAction(17))
        val title = getString(2131887429)
        setHeaderTitle(title)
        PlayingAudio.observe(viewModel().audio, this)
        // Turns the header's save button on. If VoiceChangeState is already marked modified, it
        // shows the same red tint and, for non-premium users, the animation that markModified
        // applies on the first change.
        headerBinding?.let { header ->
            val saveView = header.saveProLayout
            saveView.visibility = View.VISIBLE
            saveView.setOnClickListener(SaveClickListener(this, 13))
            val lottie = header.lottieProSave
            ViewStyle.setAnimation(lottie, B6.A_2.p("", ""), B6.A_2.p("", ""))
            if (VoiceChangeState.isModified) {
                headerBinding?.let {
                    ViewStyle.tint(it.ivProSave, activityContext(), R.color.bg_red)
                }
                if (!PremiumState.isPremium()) {
                    lottie.visibility = View.VISIBLE
                }
            }
        }
        viewBinding?.let { binding ->
            val layoutManager = VoiceChangeLayoutManager(activityContext(), columnCount())
            // Effect tiles take one column, while the panel (or a missing item) takes the whole
            // row. This keeps the panel on its own line under the selected row.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = adapter.getItem(position) ?: return layoutManager.spanCount
                    return if (item is VoiceEffects.Effect) 1 else layoutManager.spanCount
                }
            }
            val recycler = binding.recyclerView
            recycler.layoutManager = layoutManager
            recycler.adapter = adapter
            // The recording's wave, as the play screen's wave page builds it: its chunks read from the chunk database
            // (loads end on an IO thread: the redraws go to the main one), its marks tagged on them
            viewModel().audio?.let { audio ->
                val main = viewModel().scope()
                val wave = SparseChunkEntityManagerV2(
                    audio, main, { _, _ -> main.launch { binding.viewChunk.invalidate() } },
                    { binding.viewChunk.invalidate() }, { main.launch { binding.viewChunk.invalidate() } }
                )
                viewModel().waveform = wave
                // Chunks are applied on the view model's scope, and a recording without chunks
                // gets an empty list.
                main.launch { wave.apply(audio.parseChunks() ?: ArrayList()) }
            }
            // The progress bar shows a tag at each chunk's time, and only when there is at least
            // one.
            val positions = getAudio()?.parseChunks()?.map { it.time }
            val tagList = positions?.takeIf { it.isNotEmpty() }
            if (tagList != null) {
                binding.playerProgressbar.setTagList(tagList)
            }
            // RTL layouts swap in the mirrored forward and backward icons.
            if (ViewExt.isRtl(this)) {
                binding.ivForward.setImageResource(R.drawable.ic_forward5)
                binding.ivBackward.setImageResource(R.drawable.ic_backward5)
            }
            // The speed label starts at option 2. Its tag holds the Float speed that onClick casts
            // back, so the tag must stay a Float.
            val option = SpeedOptions.options[2]
            val speedView = binding.tvSpeed
            speedView.text = option.label
            speedView.tag = option.speed
        }
    }

    override val isTranslucentStatusBar: Boolean
        get() = true

    fun getCurrentAudio() = getAudio()

    suspend fun checkSaveTarget() = SaveTargetCheckCoroutine(this).run()

    fun currentAudio() = getAudio()

    /** Saves straight in [format] (SaveTargetCheckCoroutine's choice for WAV recordings and unknown sizes). */
    suspend fun saveAs(format: voicerecorder.audiorecorder.voice.util.AudioSource.OutputFormat) =
        saveEffect(this, VoiceEngine.OutputFormat.valueOf(format.name))

    /** The user picks the format (SaveFormatDialog). */
    fun finishEditing() = showSaveDialog(this)

    fun getAudio(): AudioItem? {
        return audioItem
    }

    /**
     * The when is an expression over the enum, so it must cover every constant. A new effect needs
     * a branch here and in bindItem's icon mapping.
     */
    fun effectName(effect: VoiceEffects.Effect): String {
        return when (effect) {
            VoiceEffects.Effect.Normal -> getString(2131886801)
            VoiceEffects.Effect.Girl -> getString(2131886494)
            VoiceEffects.Effect.Man -> getString(2131886650)
            VoiceEffects.Effect.Child -> getString(2131886264)
            VoiceEffects.Effect.Squirrel -> getString(2131887010)
            VoiceEffects.Effect.TenorSinger -> getString(2131887048)
            VoiceEffects.Effect.MegaPhone -> getString(2131886678)
            VoiceEffects.Effect.Nervous -> getString(2131886770)
            VoiceEffects.Effect.Drunk -> getString(2131886358)
            VoiceEffects.Effect.Robot -> getString(2131886918)
            VoiceEffects.Effect.Death -> getString(2131886321)
            VoiceEffects.Effect.Monster -> getString(2131886693)
            VoiceEffects.Effect.Alien -> getString(2131886133)
        }
    }

    /**
     * Defaults to false when the intent carries no such extra.
     */
    val backToMain: Boolean get() = intent.getBooleanExtra(B6.A_2.p("", ""), false)
    val openMainOnExit get() = backToMain

    fun viewModel(): VoiceChangeViewModel {
        return playerViewModel
    }

    fun updateEffectList() = markModified(this)

    /**
     * panelIndex() is -1 when there is no panel, so maxOf scrolls to the top instead.
     */
    fun updateViews(binding: ActivityVoiceChangeBinding) = binding.recyclerView.smoothScrollToPosition(maxOf(adapter.panelIndex(), 0))

    fun columnCount(): Int {
        return columnCountValue.toInt()
    }

    /**
     * Clears all voice-change state and the service first, then dismisses the tagged dialog
     * fragment only if it is showing. A saved recording is then opened with a toast, and a null
     * result closes the screen.
     */
    fun onSaveFinished(audio: AudioItem?) {
        resetVoiceChange()
        hideLoading()
        val fragment = supportFragmentManager.findFragmentByTag(B6.A_2.p("", ""))
        val dialogFragment = fragment as? DialogFragment
        if (dialogFragment != null) {
            dialogFragment.takeIf { it.dialog?.isShowing == true }?.dismiss()
        }
        if (audio != null) {
            ViewExt.showToast(getString(2131886944), 0, 0, 28, true, false)
            ViewExt.openAudio(this, audio)
        } else {
            finish()
        }
    }

    /**
     * The intent is kept in VoiceChangeState.serviceIntent until resetVoiceChange clears it.
     */
    fun startVoiceChangeService() {
        val intent = Intent(activityContext(), VoiceChangeService::class.java)
        intent.action = B6.A_2.p("", "")
        intent.putExtra(B6.A_2.p("", ""), getAudio())
        startService(intent)
        VoiceChangeState.serviceIntent = intent
    }

    /**
     * The checks run in order, and each shows a dialog and returns. A save in progress wins over
     * unsaved changes, and only with neither does the coroutine back handler run.
     * super.onBackPressed() is never called here.
     */
    override fun onBackPressed() {
        if (VoiceChangeService.isSaving) {
            val dialog = SavingDialog()
            dialog.onPositionChanged = VoiceChangeLayoutFunction(this, 0) as (Int) -> Unit
            dialog.onDiscard = AudioAction(this, 0)
            dialog.onDismiss = VoiceChangeAction(this, 0) as () -> Unit
            dialog.show(supportFragmentManager, B6.A_2.p("", ""))
            PageTracker.instance.track(B6.A_2.p("", ""))
            return
        }
        if (VoiceChangeState.isModified) {
            val message = getString(2131887432)
            // The dialog's flag is negated before it reaches the handler.
            val dialog = MessageDialog.newInstance(message, null) { no -> VoiceChangeLayoutFunction(this, 1).invoke(!no) }
            dialog.onCancel = DialogAction(7)
            dialog.show(supportFragmentManager, B6.A_2.p("", ""))
            PageTracker.instance.track(B6.A_2.p("", ""))
            return
        }
        lifecycleScope.launch { VoiceChangeBackHandler(this@VoiceChangeActivity).finishOnBack() }
    }

    override fun onClick(v: View?) {
        // Without a binding, every click is ignored.
        val binding = viewBinding ?: return
        when (v?.id) {
            R.id.iv_backward -> {
                Logger.log(B6.A_2.p("", ""))
                // Seeking requires a bound service; otherwise the tap does nothing.
                if (VoiceChangeServiceManager.isBound) {
                    VoiceChangeServiceManager.binder?.seekBackward(false)
                }
            }
            R.id.iv_forward -> {
                Logger.log(B6.A_2.p("", ""))
                if (VoiceChangeServiceManager.isBound) {
                    VoiceChangeServiceManager.binder?.seekForward(false)
                }
            }
            R.id.iv_cycle -> {
                Logger.log(B6.A_2.p("", ""))
                if (VoiceChangeServiceManager.isBound) {
                    val player = VoiceChangeServiceManager.binder?.service?.player
                    // Looping is flipped on the player and pushed to its engine so both agree. A
                    // released player is left untouched.
                    if (player != null && !player.isReleased) {
                        player.isLooping = !player.isLooping
                        player.engine.setLooping(player.isLooping)
                    }
                }
            }
            R.id.tv_speed -> {
                val speedView: View = binding.tvSpeed
                val speed = speedView.tag as Float
                val window: PopupWindow = SpeedPopup(activityContext(), SpeedOptions.options, speed, SpeedChangeAction(2))
                // Centers the popup over the label and lifts it above: x = width/2 - popupWidth/2,
                // for example 100 and 200 give -50. A y of -(viewHeight + popupHeight) moves it
                // from below the anchor to above it.
                window.showAsDropDown(
                    speedView,
                    speedView.width / 2 - window.width / 2,
                    -speedView.height - window.height,
                    0
                )
            }
            R.id.iv_play -> {
                if (VoiceChangeService.isPlaying) {
                    Logger.log("VoiceChangeServiceManager -> pausePlaying, removeNotification = false")
                    if (VoiceChangeServiceManager.isBound) {
                        VoiceChangeServiceManager.binder?.pausePlaying(false)
                    }
                } else {
                    // A finished playback starts from 0; otherwise the binder's position is used,
                    // or 0 without a binder. A time of 0 resets position so the UI jumps to the
                    // start. Past that, time is only logged: resumePlaying takes no argument.
                    val time = if (viewModel().isPlayEnded()) {
                        0
                    } else {
                        val position = VoiceChangeServiceManager.binder?.getCurrentPosition() ?: 0
                        Logger.log("VoiceChangeServiceManager -> getCurrentPosition, " + position)
                        position
                    }
                    if (time == 0) {
                        viewModel().position.value = 0
                    }
                    Logger.log("VoiceChangeServiceManager -> resumePlaying, time = " + time)
                    if (VoiceChangeServiceManager.isBound) {
                        VoiceChangeServiceManager.binder?.resumePlaying()
                    }
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Restarts the service only when it is not running, and not for a finishing activity.
        // startService can throw IllegalStateException when the app may not start services in the
        // background; the exception is logged and dropped.
        if (!VoiceChangeService.isRunning) {
            Logger.log(B6.A_2.p("", ""))
            lifecycleScope.launch {
                if (!isFinishing) {
                    Logger.log(B6.A_2.p("", ""))
                    try {
                        startVoiceChangeService()
                    } catch (e: IllegalStateException) {
                        Logger.log("VoiceChangeActivity " + e)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventLogger.logEvent(B6.A_2.p("", ""), B6.A_2.p("", ""))
        PageTracker.instance.track(B6.A_2.p("", ""))
        val header = headerBinding
        // The animation still showing for a user who is now premium means the upgrade happened
        // while away. It is hidden, and the interrupted save continues: straight in the dialog's
        // format if the dialog is open, otherwise by clicking the save button.
        if (header != null && PremiumState.isPremium()) {
            val lottie = header.lottieProSave
            if (lottie.visibility == View.VISIBLE) {
                lottie.visibility = View.GONE
                if (saveDialog?.dialog?.isShowing == true) {
                    saveDialog?.dismiss()
                    // The save dialog was open: continue saving right away
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The dialog's isWav picks WAV, and anything else, including a null
                        // dialog, gives M4A.
                        val format = if (saveDialog?.isWav == true) VoiceEngine.OutputFormat.WAV else VoiceEngine.OutputFormat.M4A
                        saveEffect(this@VoiceChangeActivity, format)
                    }
                    return
                }
                header.saveProLayout.performClick()
            }
        }
    }

    override fun createContentView(): View {
        val text = getAudio()?.toString() ?: ""
        Logger.log(text)
        // Inflated without a parent; the base class places the returned root.
        val binding = ActivityVoiceChangeBinding.inflate(layoutInflater, null, false)
        viewBinding = binding
        val root = binding.root
        headerBinding = ViewHeaderBinding.bind(root.findViewById(R.id.ll_header))
        return root
    }

    override fun statusBarColor(): Int {
        return R.color.color_23242A_FFFFFF
    }

    object Launcher {
        fun start(activity: FragmentActivity, audio: AudioItem) {
            // The boolean extra records whether the caller is RecordSaveActivity.
            activity.startActivity(
                Intent(activity, VoiceChangeActivity::class.java)
                    .putExtra(B6.A_2.p("", ""), audio)
                    .putExtra(B6.A_2.p("", ""), activity is RecordSaveActivity)
            )
        }
    }

    /**
     * Holds VoiceEffects.Effect tiles plus one EffectParams panel, told apart by type in
     * getItemViewType.
     */
    inner class VoiceChangeAdapter : BaseAdapter<Any>(0) {
        val effectType = 1
        val panelType = 2
        val selectedColor = ContextCompat.getColor(activityContext(), R.color.font_red)
        val normalColor = ContextCompat.getColor(activityContext(), R.color.color_FFFFFF_23242A)
        /**
         * The pressed state is listed before the empty catch-all set, because ColorStateList uses
         * the first matching set. In the other order the pressed color would never show.
         */
        val resetEnabledColors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
            intArrayOf(
                ContextCompat.getColor(activityContext(), R.color.bg_red_alpha33),
                ContextCompat.getColor(activityContext(), R.color.bg_red)
            )
        )
        val resetDisabledColors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
            intArrayOf(
                ContextCompat.getColor(activityContext(), R.color.bg_gray_808495_alpha20),
                ContextCompat.getColor(activityContext(), R.color.bg_gray_808495)
            )
        )

        init {
            panelIndex()
        }

        /**
         * The spacer is hidden only under the last item.
         */
        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val item = getItem(position) ?: return
            val lastPosition = itemCount - 1
            holder.setVisibleById(R.id.space, position != lastPosition)
            val activity = this@VoiceChangeActivity
            if (item is VoiceEffects.Effect) {
                // Only the tile at selectedPosition gets the circle and the red name.
                holder.getView<View>(R.id.view_circle).visibility =
                    if (activity.selectedPosition != position) View.GONE else View.VISIBLE
                holder.setImageResource(
                    R.id.image, when (item) {
                        VoiceEffects.Effect.Normal -> R.drawable.ic_voice_change_normal
                        VoiceEffects.Effect.Girl -> R.drawable.ic_voice_change_girl
                        VoiceEffects.Effect.Man -> R.drawable.ic_voice_change_man
                        VoiceEffects.Effect.Child -> R.drawable.ic_voice_change_child
                        VoiceEffects.Effect.Squirrel -> R.drawable.ic_voice_change_squirrel
                        VoiceEffects.Effect.TenorSinger -> R.drawable.ic_voice_change_tenor_singer
                        VoiceEffects.Effect.MegaPhone -> R.drawable.ic_voice_change_megaphone
                        VoiceEffects.Effect.Nervous -> R.drawable.ic_voice_change_nervous
                        VoiceEffects.Effect.Drunk -> R.drawable.ic_voice_change_drunk
                        VoiceEffects.Effect.Robot -> R.drawable.ic_voice_change_robot
                        VoiceEffects.Effect.Death -> R.drawable.ic_voice_change_death
                        VoiceEffects.Effect.Monster -> R.drawable.ic_voice_change_monster
                        VoiceEffects.Effect.Alien -> R.drawable.ic_voice_change_alien
                    }
                )
                holder.setText(R.id.tv_name, activity.effectName(item))
                holder.setTextColorById(R.id.tv_name, if (activity.selectedPosition == position) selectedColor else normalColor)
            } else if (item is EffectParams) {
                val triangle = holder.getView<ImageView>(R.id.triangle)
                val binding = activity.viewBinding
                if (binding != null) {
                    // Point the triangle at the selected effect's column
                    val column = activity.selectedPosition % activity.columnCount()
                    val recycler = binding.recyclerView
                    val itemWidth = (recycler.width - recycler.paddingLeft - recycler.paddingRight) / activity.columnCount()
                    val offset = (itemWidth / 2 + column * itemWidth - ViewExt.dimenPx(R.dimen.dp_14, activity)).toFloat()
                    triangle.translationX = if (ViewExt.isRtl(activity)) offset * -1 else offset
                }
                val effectPitch = holder.getView<TextView>(R.id.tv_effect_pitch)
                val effectSpeed = holder.getView<TextView>(R.id.tv_effect_speed)
                // Measures both labels at natural size and widens the narrower to match, so both
                // sliders start at the same x.
                val pitchSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val speedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                effectPitch.measure(pitchSpec, pitchSpec)
                effectSpeed.measure(speedSpec, speedSpec)
                val pitchWidth = effectPitch.measuredWidth
                val speedWidth = effectSpeed.measuredWidth
                if (pitchWidth < speedWidth) {
                    val layoutParams = effectPitch.layoutParams
                    layoutParams.width = speedWidth
                    effectPitch.layoutParams = layoutParams
                } else if (pitchWidth > speedWidth) {
                    val layoutParams = effectSpeed.layoutParams
                    layoutParams.width = pitchWidth
                    effectSpeed.layoutParams = layoutParams
                }
                val thumbOffset = ViewExt.dimenPx(R.dimen.dp_9, activity)
                val pitchSeekBar = holder.getView<VoiceChangeSeekBar>(R.id.seekBar_pitch)
                val speedSeekBar = holder.getView<VoiceChangeSeekBar>(R.id.seekBar_speed)
                // scaleX -1 mirrors the sliders for RTL layouts.
                if (ViewExt.isRtl(activity)) {
                    pitchSeekBar.scaleX = -1.0f
                    speedSeekBar.scaleX = -1.0f
                }
                // the panel's sliders show their value over the thumb and, let go, set the effect's pitch or speed in the player
                pitchSeekBar.setOnSeekBarChangeListener(PitchSeekListener(holder, pitchSeekBar, thumbOffset, activity, this))
                speedSeekBar.setOnSeekBarChangeListener(SpeedSeekListener(holder, speedSeekBar, thumbOffset, activity, this))
                // Pitch runs from -15 to 15 over progress 0..30, and progress 15 is pitch 0.
                pitchSeekBar.minValue = -15
                pitchSeekBar.maxValue = 15
                pitchSeekBar.centerValue = 0
                pitchSeekBar.max = 30
                pitchSeekBar.progress = pitchSeekBar.centerValue - pitchSeekBar.minValue
                pitchSeekBar.invalidate()
                val range = activity.speedRange
                val scale = 20f
                // Speed is on a ×20 scale. [0.5, 1.5] becomes 10..30 with max 20, and the center
                // 20 (1.0×) sits at progress 10.
                val speedMin = (range[0] * scale).toInt()
                val speedMax = (range[1] * scale).toInt()
                speedSeekBar.minValue = speedMin
                speedSeekBar.maxValue = speedMax
                speedSeekBar.centerValue = 20
                speedSeekBar.max = speedMax - speedMin
                speedSeekBar.progress = speedSeekBar.centerValue - speedSeekBar.minValue
                speedSeekBar.invalidate()
                holder.setText(R.id.tv_speed_min, activity.speedRange[0].toString())
                holder.setText(R.id.tv_speed_max, activity.speedRange[1].toString())
                pitchSeekBar.actualValue = VoiceChangeState.currentParams().pitch
                // Converts a percent ratio to the ×20 scale: ratio 25 → 5 + 20 = 25, which is
                // 1.25×. Each 5 points is one 0.05 step.
                speedSeekBar.actualValue = (VoiceChangeState.currentParams().speedRatio / 5).toInt() + 20
                updateResetColor(holder)
                val resetView = holder.getView<TextView>(R.id.tv_reset)
                resetView.setOnClickListener(MultiClickListener(pitchSeekBar, speedSeekBar, this, holder, 1))
            }
        }

        override fun getLayoutId(viewType: Int): Int {
            return if (viewType == effectType) {
                R.layout.listitem_voice_change
            } else {
                R.layout.listitem_voice_change_panel
            }
        }

        override fun getItemViewType(position: Int): Int {
            // A missing item falls back to the base class's view type.
            val item = getItem(position) ?: return super.getItemViewType(position)
            return if (item is EffectParams) panelType else effectType
        }

        /**
         * Returns the index just after the selected item's row, capped at the list size. With 4
         * columns and size 10, position 5 gives min(8, 10) = 8, and position 9 gives min(12, 10) =
         * 10, which appends the panel.
         */
        fun panelInsertIndex(position: Int, size: Int): Int {
            val rows = position / columnCount() + 1
            return Math.min(columnCount() * rows, size)
        }

        fun findSelectedIndex() = panelIndex()
        fun insertPosition(position: Int, size: Int) = panelInsertIndex(position, size)

        fun panelIndex(): Int {
            // Gives -1 when the list holds no panel.
            return data.indexOfFirst { it is EffectParams }
        }

        /**
         * The reset label is grey when both sliders equal the current effect's defaults, using the
         * same ×20 speed conversion as bindItem, and red otherwise.
         */
        fun updateResetColor(holder: BaseViewHolder) {
            val pitch = (holder.getView<VoiceChangeSeekBar>(R.id.seekBar_pitch)).actualValue
            val speed = (holder.getView<VoiceChangeSeekBar>(R.id.seekBar_speed)).actualValue
            if (pitch == VoiceChangeState.currentEffect.data.pitch &&
                speed == (VoiceChangeState.currentEffect.data.speedRatio / 5).toInt() + 20
            ) {
                (holder.getView<TextView>(R.id.tv_reset)).setTextColor(resetDisabledColors)
            } else {
                (holder.getView<TextView>(R.id.tv_reset)).setTextColor(resetEnabledColors)
            }
        }
    }

    companion object {
        @JvmStatic suspend fun saveInFormat(activity: VoiceChangeActivity, format: VoiceEngine.OutputFormat) = saveEffect(activity, format)

        /**
         * Returns without a loading indicator when selectedPosition does not hold an effect. Once
         * loading shows, a missing binder or service audio hides it again and returns. Otherwise
         * playback is paused and isSaving and saveStarted are set, which onBackPressed reads. The
         * call suspends until the save task finishes on the IO dispatcher.
         */
        suspend fun saveEffect(activity: VoiceChangeActivity, format: VoiceEngine.OutputFormat) {
            val effect = activity.adapter.getItem(activity.selectedPosition) as? VoiceEffects.Effect ?: return
            BaseActivity.showLoading(activity, 2131886951, null, 12)
            val name = activity.effectName(effect)
            val binder = VoiceChangeServiceManager.binder ?: return activity.hideLoading()
            val service = binder.service
            val audio = service.audio ?: return activity.hideLoading()
            if (VoiceChangeService.isPlaying) {
                binder.pausePlaying(false)
            }
            VoiceChangeService.isSaving = true
            VoiceChangeState.saveStarted = true
            withContext(Dispatchers.IO) { SaveEffectTask(service, format, audio, name).execute() }
        }

        /**
         * Only the first change tints the save icon and shows the animation for non-premium users.
         * Later calls do nothing.
         */
        fun markModified(activity: VoiceChangeActivity) {
            if (!VoiceChangeState.isModified) {
                VoiceChangeState.isModified = true
                val header = activity.headerBinding
                if (header != null) {
                    ViewStyle.tint(header.ivProSave, activity.activityContext(), R.color.bg_red)
                    if (!PremiumState.isPremium()) {
                        header.lottieProSave.visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * The dialog is kept in saveDialog so onResume can find and dismiss it.
         */
        fun showSaveDialog(activity: VoiceChangeActivity) {
            val dialog = SaveFormatDialog()
            dialog.callback = { SaveDialogAction(activity, 5)(it) }
            dialog.show(activity.supportFragmentManager, B6.A_2.p("", ""))
            activity.saveDialog = dialog
        }

        fun resetState() = resetVoiceChange()
        @JvmStatic fun clearPending() = resetVoiceChange()
        /** The service's work folder (DispatchInvoker 9: the cache's voice_change folder). */
        fun deleteTempFiles() = java.io.File(app.dispatch.DispatchInvoker(9).invoke() as String).listFiles()?.forEach { it.delete() }

        /**
         * Puts the shared state back to Normal with no custom params and no saved intent. Only a
         * running service is touched.
         */
        fun resetVoiceChange() {
            VoiceChangeState.isModified = false
            VoiceChangeState.saveStarted = false
            VoiceChangeState.currentEffect = VoiceEffects.Effect.Normal
            VoiceChangeState.customParams.clear()
            VoiceChangeState.serviceIntent = null
            if (VoiceChangeService.isRunning) {
                // unbindService throws when the connection is not bound. The error is dropped, and
                // the connection is cleared in finally either way.
                try {
                    val connection = ServiceConnector.connection
                    if (connection != null) {
                        App.get().unbindService(connection)
                    }
                } catch (e: Exception) {
                } finally {
                    ServiceConnector.connection = null
                }
                Logger.log(B6.A_2.p("", ""))
                // The service is stopped after unbinding, through the binder if one exists.
                VoiceChangeServiceManager.binder?.stop()
            }
        }
    }
}
