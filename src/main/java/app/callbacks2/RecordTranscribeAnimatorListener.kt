package app.callbacks2

import android.animation.ValueAnimator
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class RecordTranscribeAnimatorListener(val reversed: Boolean, val activity: RecordActivity, val startTranslation: Float, val maxTranslation: Float) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // override onAnimationUpdate to set translationX
            val realScrollLength = RecordActivity.Companion.BASE_INDEX
            val value = animation.animatedValue.toString().toFloat()
            if (reversed && RecorderUtils.isRtlLayout(activity)) {
                if (activity.binding != null) activity.binding!!.layoutTrans.setTranslationX(
                    startTranslation - value
                )
                if (activity.binding != null) activity.binding!!.layoutAudio.setTranslationX(-value)
                if (activity.binding != null) activity.binding!!.rgBg.setTranslationX(maxTranslation * (animation.animatedFraction - 1))
            } else if (reversed && !RecorderUtils.isRtlLayout(activity)) {
                if (activity.binding != null) activity.binding!!.layoutTrans.setTranslationX(value - startTranslation)
                if (activity.binding != null) activity.binding!!.layoutAudio.setTranslationX(value)
                if (activity.binding != null) activity.binding!!.rgBg.setTranslationX(maxTranslation * (1 - animation.animatedFraction))
            } else if (!reversed && RecorderUtils.isRtlLayout(activity)) {
                if (activity.binding != null) activity.binding!!.layoutTrans.setTranslationX(value)
                if (activity.binding != null) activity.binding!!.layoutAudio.setTranslationX(value - startTranslation)
                if (activity.binding != null) activity.binding!!.rgBg.setTranslationX(-maxTranslation * animation.animatedFraction)
            } else {
                if (activity.binding != null) activity.binding!!.layoutTrans.setTranslationX(-value)
                if (activity.binding != null) activity.binding!!.layoutAudio.setTranslationX(startTranslation - value)
                if (activity.binding != null) activity.binding!!.rgBg.setTranslationX(maxTranslation * animation.animatedFraction)
            }
        }
    }
