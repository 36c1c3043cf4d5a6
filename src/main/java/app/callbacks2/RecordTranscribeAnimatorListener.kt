/*
 * Moves three transcribe-panel views horizontally on each animation frame, picking one of four
 * formulas from the reversed flag and whether the layout is right-to-left. The RTL branches mirror
 * the signs of the LTR ones, so the panel slides the opposite way. Each view update checks the
 * binding for null first, so frames after the binding is cleared change nothing.
 */
package app.callbacks2

import android.animation.ValueAnimator
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class RecordTranscribeAnimatorListener(val reversed: Boolean, val activity: RecordActivity, val startTranslation: Float, val maxTranslation: Float) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // override onAnimationUpdate to set translationX
            val realScrollLength = RecordActivity.DEFAULT_STATE
            // Going through toString lets both Float and Int animated values be read as a float.
            val value = animation.animatedValue.toString().toFloat()
            // Reversed in RTL: the background moves from -maxTranslation at fraction 0 to 0 at
            // fraction 1.
            if (reversed && RecorderUtils.isRtlLayout(activity)) {
                if (activity.transcribeBinding != null) activity.transcribeBinding!!.layoutTrans.setTranslationX(
                    startTranslation - value
                )
                if (activity.transcribeBinding != null) activity.transcribeBinding!!.layoutAudio.setTranslationX(-value)
                if (activity.transcribeBinding != null) activity.transcribeBinding!!.rgBg.setTranslationX(maxTranslation * (animation.animatedFraction - 1))
            } else if (reversed && !RecorderUtils.isRtlLayout(activity)) {
                if (activity.transcribeBinding != null) activity.transcribeBinding!!.layoutTrans.setTranslationX(value - startTranslation)
                if (activity.transcribeBinding != null) activity.transcribeBinding!!.layoutAudio.setTranslationX(value)
                if (activity.transcribeBinding != null) activity.transcribeBinding!!.rgBg.setTranslationX(maxTranslation * (1 - animation.animatedFraction))
            } else if (!reversed && RecorderUtils.isRtlLayout(activity)) {
                if (activity.transcribeBinding != null) activity.transcribeBinding!!.layoutTrans.setTranslationX(value)
                if (activity.transcribeBinding != null) activity.transcribeBinding!!.layoutAudio.setTranslationX(value - startTranslation)
                if (activity.transcribeBinding != null) activity.transcribeBinding!!.rgBg.setTranslationX(-maxTranslation * animation.animatedFraction)
            } else {
                if (activity.transcribeBinding != null) activity.transcribeBinding!!.layoutTrans.setTranslationX(-value)
                if (activity.transcribeBinding != null) activity.transcribeBinding!!.layoutAudio.setTranslationX(startTranslation - value)
                if (activity.transcribeBinding != null) activity.transcribeBinding!!.rgBg.setTranslationX(maxTranslation * animation.animatedFraction)
            }
        }
    }
