/*
 * Drives a horizontal slide of the transcribe layout and the player bottom layout from a
 * ValueAnimator, while the indicator moves by the width of rbTranscription as the fraction goes
 * from 0 to 1. The reversed flag and the layout direction pick one of four sign combinations. When
 * the animation ends, playGuideCoroutine is launched with the activity and 0 in the scope that
 * StringLookup.scope returns.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.view.View

import common.StringLookup

import kotlinx.coroutines.launch

import voicerecorder.audiorecorder.voice.databinding.ActivityPlayTranscribeBinding
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.UiUtils

class TranslationAnimatorListener(
    @JvmField val startOffset: Float,
    @JvmField val activity: PlayActivity,
    @JvmField val reversed: Boolean,
) : ValueAnimator.AnimatorUpdateListener {

    // Slides both panels and the indicator, mirrored for right-to-left layouts.
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Going through toString turns both Float and Int animated values into a Float, so an Int
        // 120 becomes 120f; a non-numeric value would throw.
        val valueStr = animation.animatedValue.toString()
        val value = valueStr.toFloat()
        val binding: ActivityPlayTranscribeBinding? = activity.transcribeBinding
        // With no binding nothing moves, but the end check below still runs.
        if (binding != null) {
            val grayLineWidth = binding.rbTranscription.width.toFloat()
            val indicator: View = binding.rgBg
            val translationTextView: View = binding.playerBottomLayout
            if (reversed && UiUtils.isRtl(activity)) {
                binding.transcribeLayout.translationX = startOffset - value
                translationTextView.translationX = -value
                indicator.translationX = (animation.animatedFraction - 1) * grayLineWidth
            } else if (reversed && !UiUtils.isRtl(activity)) {
                binding.transcribeLayout.translationX = value - startOffset
                translationTextView.translationX = value
                indicator.translationX = (1 - animation.animatedFraction) * grayLineWidth
            } else if (!reversed && UiUtils.isRtl(activity)) {
                binding.transcribeLayout.translationX = value
                translationTextView.translationX = value - startOffset
                indicator.translationX = -grayLineWidth * animation.animatedFraction
            } else {
                // Example: with startOffset 300 and value 100, the transcribe layout sits at -100
                // and the bottom layout at 200; at fraction 0.25 and tab width 200, the indicator
                // sits at 50.
                binding.transcribeLayout.translationX = -value
                translationTextView.translationX = startOffset - value
                indicator.translationX = grayLineWidth * animation.animatedFraction
            }
        }
        // The test is exact equality, so the coroutine starts only on an update whose fraction is
        // exactly 1f.
        if (animation.animatedFraction == 1f) {
            StringLookup.scope(activity).launch { playGuideCoroutine(activity, 0) }
        }
    }
}
