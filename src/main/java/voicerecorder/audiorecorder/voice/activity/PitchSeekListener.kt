/*
 * Seek bar listener for the pitch control in an effect's parameter row. While the bar is dragged,
 * a label shows its actual value and follows the thumb. When the drag ends, the label is hidden
 * and the new pitch is saved as the current effect's override. The saved override is then pushed
 * to the service controller, and the row's reset color and the effect list are refreshed.
 */
package voicerecorder.audiorecorder.voice.activity

import android.widget.SeekBar
import android.widget.TextView
import app.base.BaseViewHolder
import effect.EffectParams as EffectOverride
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager
import app.callbacks2.VoiceSeekThumbPositioner
import voicechange.VoiceChangeState as EffectStore
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.view.seekbar.VoiceChangeSeekBar

class PitchSeekListener(
    private val holder: BaseViewHolder,
    private val seekBar: VoiceChangeSeekBar,
    private val padding: Int,
    private val activity: VoiceChangeActivity,
    private val adapter: VoiceChangeActivity.VoiceChangeAdapter
) : SeekBar.OnSeekBarChangeListener {


    override fun onProgressChanged(seekBar: SeekBar, i: Int, z: Boolean) {
        val tvCurrentPitch = holder.findViewOrThrow<TextView>(R.id.tv_current_pitch)
        // The label reads the VoiceChangeSeekBar's actualValue, not the raw progress i, so it
        // shows the bar's own value scale.
        tvCurrentPitch.text = this.seekBar.actualValue.toString()
        // Positioning is posted so it runs on a later pass of the UI thread, once the new label
        // text has been applied.
        tvCurrentPitch.post(
            VoiceSeekThumbPositioner(
                i,
                seekBar,
                padding,
                tvCurrentPitch,
                activity
            )
        )

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        holder.setVisibilityOptional(R.id.tv_current_pitch, true)

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        holder.setVisibilityOptional(R.id.tv_current_pitch, false)
        // The right side is evaluated before the map is written, so the previous speed ratio is
        // kept and only the pitch changes.
        EffectStore.overrides[EffectStore.currentEffect] =
            EffectOverride(this.seekBar.actualValue, EffectStore.currentParams().speedRatio)
        val effectOverride = EffectStore.currentParams()
        LogUtils2.log("updateOverrideEffect: ${effectOverride.pitch}  ${effectOverride.speedRatio}")
        // The parameters are re-read from EffectStore after the write, so the controller receives
        // exactly what was stored.
        VoiceChangeServiceManager.controller?.applyPreset(effectOverride, true)
        adapter.updateResetColor(holder)
        activity.updateEffectList()

    }
}
