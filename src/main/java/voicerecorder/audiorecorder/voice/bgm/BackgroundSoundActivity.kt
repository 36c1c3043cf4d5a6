package voicerecorder.audiorecorder.voice.bgm

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.audio.chunk.AudioEntity
import app.background.BackgroundSoundViewModel
import app.base.BaseActivity
import playback.PlaybackState
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.databinding.ActivityBackgroundSoundBinding
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/** Background-music editor: mixes a sound under a recording; the work is done by BackgroundSoundViewModel. */
class BackgroundSoundActivity : BaseActivity() {
    var binding: ActivityBackgroundSoundBinding? = null

    private val viewModelLazy = lazy { ViewModelProvider(this)[BackgroundSoundViewModel::class.java] }

    @get:JvmName("viewModelValue")
    val viewModel: BackgroundSoundViewModel get() = viewModelLazy.value

    fun viewModel() = viewModel

    fun getViewModel() = viewModel

    fun soundViewModel() = viewModel

    val returnHome by lazy { intent.getBooleanExtra(EXTRA_RETURN_HOME, false) }

    var isPickerOpened = false

    var timelineController: PlaybackState? = null

    override fun createContentView(): View =
        ActivityBackgroundSoundBinding.inflate(layoutInflater, null, false).also { binding = it }.root

    override fun initViews() {
        relayoutWaveform()
        updateGotoVisibility()
    }

    override fun initData() {}

    override fun initListeners() {
        val binding = binding ?: return
        binding.switchLoop.setOnCheckedChangeListener { _, checked -> viewModel.handleEvent(BgmEvent.BgmLoopChanged(checked)) }
        binding.switchFade.setOnCheckedChangeListener { _, checked -> viewModel.handleEvent(BgmEvent.BgmFadeChanged(checked)) }
        binding.seekBarVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvVolumePercent.text = "$progress%"
                if (fromUser) viewModel.handleEvent(BgmEvent.BgmVolumeChanged(progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    fun relayoutWaveform() {
        binding?.waveformContainer?.requestLayout()
    }

    fun updateGotoVisibility() {
        val binding = binding ?: return
        val hasBgm = binding.tvBgmEmpty.visibility != View.VISIBLE
        binding.jumpToStart.root.visibility = if (hasBgm) View.VISIBLE else View.GONE
        binding.jumpToEnd.root.visibility = if (hasBgm) View.VISIBLE else View.GONE
    }

    fun updateTimeLabel(positionMs: Int) {
        binding?.tvCenterTime?.text = RecorderUtils.formatTimeCached(positionMs / 1000, false, false)
    }

    fun onFragmentRemoved() = updateGotoVisibility()

    /** Closes the dialog shown under [tag], if any; true when one was closed. */
    fun dismissDialogIfShown(tag: String): Boolean {
        val dialog = supportFragmentManager.findFragmentByTag(tag) as? DialogFragment ?: return false
        if (dialog.dialog?.isShowing != true) return false
        dialog.dismissAllowingStateLoss()
        return true
    }

    fun saveMix() {
        BgmSaveDialog().show(supportFragmentManager, BgmSaveDialog::class.java.simpleName)
    }

    object Launcher {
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

        fun start(context: Context, mainAudio: AudioEntity, bgmAudio: AudioEntity?, returnHome: Boolean) =
            Launcher.start(context, mainAudio, bgmAudio, returnHome)
    }
}
