/*
 * Runs the background-music mixing screen. It forwards switch, seek-bar and button input to
 * BackgroundSoundViewModel as BgmEvent values and redraws from two of its flows. positionFlow
 * moves the PlaybackState held here and refreshes the position readout. bgmSession.uiState drives
 * the loading and save-progress dialogs, the failure dialog and, once the mix is saved, the jump
 * to RecordSaveActivity. Both collectors run only while the lifecycle is at least STARTED, and
 * each handled Error or Done state is written back as Idle.
 */
package voicerecorder.audiorecorder.voice.bgm

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.audio.chunk.AudioEntity
import app.background.BackgroundSoundSelectHandler
import app.background.BackgroundSoundViewModel
import app.background.BgmChunkLoadingDialog
import app.background.BgmSaveLoadingDialog
import app.base.BaseActivity
import app.callbacks.CallbackDispatcher
import app.clicks.ClickRouter
import app.dialog.CommonDialog
import app.dispatch.ActionFunction
import app.dispatch.CallbackDispatcher2
import app.dispatch.ClickDispatcher
import app.dispatch.ClickHandler
import app.dispatch.DispatchRunnable
import app.lambda.LambdaDispatcher
import E2.ActionRunnable
import kotlinx.coroutines.launch
import playback.PlaybackState
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityBackgroundSoundBinding
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/** Background-music editor: mixes a sound under a recording; the work is done by BackgroundSoundViewModel. */
class BackgroundSoundActivity : BaseActivity() {
    /**
     * Set in createContentView and null before that, so the listener and update methods return
     * early or skip their work while it is missing.
     */
    var binding: ActivityBackgroundSoundBinding? = null

    @Suppress("UNCHECKED_CAST")
    private val viewModelLazy = lazy(DispatchRunnable(this, 25) as () -> BackgroundSoundViewModel)

    @get:JvmName("viewModelValue")
    val viewModel: BackgroundSoundViewModel get() = viewModelLazy.value

    /**
     * This function and the two after it return the same view model as the property does.
     */
    fun viewModel() = viewModel

    fun getViewModel() = viewModel

    fun soundViewModel() = viewModel

    /**
     * Read once from the launch intent; it is false when the extra is absent.
     */
    val returnHome by lazy { intent.getBooleanExtra(EXTRA_RETURN_HOME, false) }

    var isPickerOpened = false

    /**
     * Created in initListeners; until then the position collector's ?. skips the write.
     */
    var timelineController: PlaybackState? = null

    private var chunkLoadingDialog: BgmChunkLoadingDialog? = null

    private var saveLoadingDialog: BgmSaveLoadingDialog? = null

    override fun createContentView(): View =
        ActivityBackgroundSoundBinding.inflate(layoutInflater, null, false).also { binding = it }.root

    override fun initViews() {
        // Posting to the root view runs the runnable on a later main-thread turn, after this setup
        // has returned.
        binding?.root?.post(ActionRunnable(this, 17))
        LambdaDispatcher(this, 28).invoke()
    }

    override fun initData() {}

    override fun initListeners() {
        val binding = binding ?: return
        // There is no user check here, so checked changes made from code also reach the view
        // model.
        binding.switchLoop.setOnCheckedChangeListener { _, checked -> viewModel.handleEvent(BgmEvent.BgmLoopChanged(checked)) }
        binding.switchFade.setOnCheckedChangeListener { _, checked -> viewModel.handleEvent(BgmEvent.BgmFadeChanged(checked)) }
        binding.seekBarVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label follows every change, but only user drags send BgmVolumeChanged.
                // Setting the progress from code therefore does not echo back as an event.
                binding.tvVolumePercent.text = "$progress%"
                if (fromUser) viewModel.handleEvent(BgmEvent.BgmVolumeChanged(progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.ivPlay.setOnClickListener(ClickRouter(this, 15))
        binding.saveProLayout.setOnClickListener(ClickHandler(this, 24))
        binding.llReplace.setOnClickListener(ClickDispatcher(this, 26))
        binding.ivTutorial.setOnClickListener { startActivity(Intent(this, BackgroundSoundTutorialActivity::class.java)) }
        // Created before the collectors start, so the first position they receive has a target.
        timelineController = PlaybackState()
        val showPosition = CallbackDispatcher(this, 26)
        lifecycleScope.launch {
            viewModel.positionFlow.flowWithLifecycle(lifecycle).collect {
                timelineController?.position = it
                showPosition()
            }
        }
        lifecycleScope.launch {
            viewModel.bgmSession.uiState.flowWithLifecycle(lifecycle).collect { state ->
                // A sound being prepared: its loading dialog, whose cancel is CallbackDispatcher2 15
                if (state.bgmLoading && chunkLoadingDialog == null) {
                    // The null check stops a new dialog from opening on every emission while
                    // loading lasts. Clearing the field when loading ends lets the next loading
                    // phase show a fresh one.
                    val dialog = BgmChunkLoadingDialog()
                    dialog.callback = CallbackDispatcher2(this@BackgroundSoundActivity, 15) as BgmChunkLoadingDialog.() -> Unit
                    dialog.show(supportFragmentManager, BgmChunkLoadingDialog::class.java.simpleName)
                    chunkLoadingDialog = dialog
                } else if (!state.bgmLoading) {
                    chunkLoadingDialog?.dismissAllowingStateLoss()
                    chunkLoadingDialog = null
                }
                // The mix being saved (HandleSaveCoroutine): its progress dialog, whose cancel (ClickHandler2 24) calls onCreated
                val status = state.saveStatus
                if (status is BgmState.Status.Progress) {
                    // Created on the first Progress state and reused after that, so later
                    // emissions only move its bar to status.percent. Its onCreated hook pauses
                    // playback with BgmPause.
                    val dialog = saveLoadingDialog ?: BgmSaveLoadingDialog().also {
                        it.onCreated = { viewModel.handleEvent(BgmEvent.BgmPause) }
                        it.show(supportFragmentManager, BgmSaveLoadingDialog::class.java.simpleName)
                        saveLoadingDialog = it
                    }
                    // The percent is dropped while the dialog's view binding does not exist yet.
                    dialog.binding?.progressBar?.progress = status.percent
                } else {
                    saveLoadingDialog?.dismissAllowingStateLoss()
                    saveLoadingDialog = null
                }
                // The save failed: its message by error code
                if (status is BgmState.Status.Error) {
                    // Writing Idle back before the dialog opens stops a repeat of the same state
                    // from opening it again. SOURCE_FILE_MISSING selects message 1 and any other
                    // reason selects 0.
                    viewModel.bgmSession.state.value = state.copy(saveStatus = BgmState.Status.Idle)
                    BgmSaveFailedDialog.newInstance(if (status.reason == BgmState.ErrorReason.SOURCE_FILE_MISSING) 1 else 0)
                        .show(supportFragmentManager, BgmSaveFailedDialog::class.java.simpleName)
                }
                // The mix is saved: its result page
                if (status is BgmState.Status.Done) {
                    // Resets the state to Idle first, then opens the result page; finish removes
                    // this editor from the back stack.
                    viewModel.bgmSession.state.value = state.copy(saveStatus = BgmState.Status.Idle)
                    RecordSaveActivity.launch(this@BackgroundSoundActivity)
                    finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        // With no background sound set, back behaves as usual. Otherwise a confirmation dialog
        // asks first, and its flag reaches ActionFunction 17 inverted.
        if ((viewModel.currentState() as BgmState).bgm == null) {
            super.onBackPressed()
            return
        }
        val dialog = CommonDialog.newInstance(getString(R.string.press_exit_app), null) { no -> ActionFunction(this, 17)(!no) }
        dialog.show(supportFragmentManager, CommonDialog::class.java.simpleName)
    }

    fun relayoutWaveform() {
        binding?.waveformContainer?.requestLayout()
    }

    fun updateGotoVisibility() {
        val binding = binding ?: return
        // The empty-state label doubles as the flag. The jump buttons show only while that label
        // is INVISIBLE or GONE.
        val hasBgm = binding.tvBgmEmpty.visibility != View.VISIBLE
        binding.jumpToStart.root.visibility = if (hasBgm) View.VISIBLE else View.GONE
        binding.jumpToEnd.root.visibility = if (hasBgm) View.VISIBLE else View.GONE
    }

    fun updateTimeLabel(positionMs: Int) {
        // Milliseconds are truncated to whole seconds, so 65999 ms is formatted as 65 s.
        binding?.tvCenterTime?.text = RecorderUtils.formatTimeCached(positionMs / 1000, false, false)
    }

    fun onFragmentRemoved() = LambdaDispatcher(this, 28).invoke()

    /** Closes the dialog shown under [tag], if any; true when one was closed. */
    fun dismissDialogIfShown(tag: String): Boolean {
        // Returns false when no fragment has this tag, when it is not a DialogFragment, or when
        // its dialog is not showing. dismissAllowingStateLoss lets the close also run after the
        // activity's state has been saved.
        val dialog = supportFragmentManager.findFragmentByTag(tag) as? DialogFragment ?: return false
        if (dialog.dialog?.isShowing != true) return false
        dialog.dismissAllowingStateLoss()
        return true
    }

    fun saveMix() {
        val dialog = BgmSaveDialog()
        // The name dialog's save choice goes to a BackgroundSoundSelectHandler bound to this
        // activity.
        dialog.onSaveCallback = BackgroundSoundSelectHandler(this)
        dialog.show(supportFragmentManager, BgmSaveDialog::class.java.simpleName)
    }

    object Launcher {
        /**
         * bgmAudio may be null, which opens the editor with only the main recording. Both
         * recordings travel under the view model's KEY_ constants.
         */
        fun start(context: Context, mainAudio: AudioEntity, bgmAudio: AudioEntity?, returnHome: Boolean) {
            context.startActivity(
                Intent(context, BackgroundSoundActivity::class.java)
                    .putExtra(BackgroundSoundViewModel.KEY_MAIN_AUDIO, mainAudio)
                    .putExtra(BackgroundSoundViewModel.KEY_BGM_AUDIO, bgmAudio)
                    .putExtra(EXTRA_RETURN_HOME, returnHome)
            )
        }
    }

    companion object {
        val EXTRA_RETURN_HOME: String = StringDecoder.decode("", "")

        /**
         * Delegates to Launcher, so both entry points build the same intent.
         */
        fun start(context: Context, mainAudio: AudioEntity, bgmAudio: AudioEntity?, returnHome: Boolean) =
            Launcher.start(context, mainAudio, bgmAudio, returnHome)
    }
}
