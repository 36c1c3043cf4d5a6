/*
 * Seek bar listener for the speed control in an effect's parameter row. It mirrors the pitch
 * listener, but shows the speed as a multiplier and stores it as a speed ratio. While the bar is
 * dragged, a label follows the thumb. On release, the new ratio is saved with the current pitch,
 * sent to the service controller, and the row and effect list are refreshed.
 */
package voicerecorder.audiorecorder.voice.activity

import android.widget.SeekBar
import android.widget.TextView
import app.base.BaseViewHolder
import effect.EffectParams as EffectOverride
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager
import app.callbacks2.VoiceSeekThumbAligner
import voicechange.VoiceChangeState as EffectStore
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.view.seekbar.VoiceChangeSeekBar

class SpeedSeekListener(
    private val holder: BaseViewHolder,
    private val seekBar: VoiceChangeSeekBar,
    private val padding: Int,
    private val activity: VoiceChangeActivity,
    private val adapter: VoiceChangeActivity.VoiceChangeAdapter
) : SeekBar.OnSeekBarChangeListener {


    override fun onProgressChanged(seekBar: SeekBar, i: Int, z: Boolean) {
        val tvCurrentSpeed = holder.findViewOrThrow<TextView>(R.id.tv_current_speed)
        // The label divides the actual value by 20, so 20 shows "1.0" and 30 shows "1.5".
        tvCurrentSpeed.text = (this.seekBar.actualValue / 20f).toString()
        // Alignment is posted to a later UI pass so it uses the label's updated text.
        tvCurrentSpeed.post(
            VoiceSeekThumbAligner(
                i,
                seekBar,
                padding,
                tvCurrentSpeed,
                activity
            )
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        holder.setVisibilityOptional(R.id.tv_current_speed, true)

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        holder.setVisibilityOptional(R.id.tv_current_speed, false)
        val actualValue = this.seekBar.actualValue
        // The pitch comes from the current parameters before the write, so only the speed changes.
        // The ratio (actualValue - 20) * 5 maps 20 to 0 and 30 to 50. SaveTargetCheckCoroutine
        // turns that ratio into the factor (ratio + 100) / 100, which is 1.5 for 30 and matches
        // the label.
        EffectStore.overrides[EffectStore.currentEffect] = EffectOverride(
            EffectStore.currentParams().pitch, (actualValue - 20) * 5
        )
        val effectOverride = EffectStore.currentParams()
        LogUtils2.log("updateOverrideEffect: ${effectOverride.pitch}  ${effectOverride.speedRatio}")
        // The freshly stored parameters are applied with the true flag, as the pitch listener does
        // after a drag.
        VoiceChangeServiceManager.controller?.applyPreset(effectOverride, true)
        adapter.updateResetColor(holder)
        activity.updateEffectList()

    }
}
