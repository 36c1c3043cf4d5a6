/*
 * Handles only cancellation of a slide between transcribe and audio panels, placing layoutTrans,
 * layoutAudio and rgBg from the slide direction, layout direction and two offsets; a null
 * transcribeBinding leaves everything unchanged.
 */
package voicerecorder.audiorecorder.voice.activity

import android.animation.Animator
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class SlideAnimatorListener(
    private val toTranscribe: Boolean,
    private val activity: RecordActivity,
    private val audioOffset: Float,
    private val rgOffset: Float
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(p0: Animator) {}

    override fun onAnimationEnd(p0: Animator) {}

    // A cancelled slide snaps the views straight to their target positions.
    override fun onAnimationCancel(p0: Animator) {
        // Toward transcribe in RTL, the audio layout parks left: audioOffset 300 puts it at -300
        // while the other two sit at 0.
        if (toTranscribe && RecorderUtils.isRtlLayout(activity)) {
            activity.transcribeBinding?.layoutTrans?.translationX = 0f
            activity.transcribeBinding?.layoutAudio?.translationX = -audioOffset
            activity.transcribeBinding?.rgBg?.translationX = 0f
            return
        }
        if (toTranscribe && !RecorderUtils.isRtlLayout(activity)) {
            activity.transcribeBinding?.layoutTrans?.translationX = 0f
            activity.transcribeBinding?.layoutAudio?.translationX = audioOffset
            activity.transcribeBinding?.rgBg?.translationX = 0f
            return
        }
        // Toward audio, layoutTrans moves out by audioOffset and rgBg by rgOffset, mirrored by
        // sign between RTL and LTR; each branch returns early.
        if (!toTranscribe && RecorderUtils.isRtlLayout(activity)) {
            activity.transcribeBinding?.layoutTrans?.translationX = audioOffset
            activity.transcribeBinding?.layoutAudio?.translationX = 0f
            activity.transcribeBinding?.rgBg?.translationX = -rgOffset
            return
        }
        // Last case: toward audio in LTR.
        activity.transcribeBinding?.layoutTrans?.translationX = -audioOffset
        activity.transcribeBinding?.layoutAudio?.translationX = 0f
        activity.transcribeBinding?.rgBg?.translationX = rgOffset
    }

    override fun onAnimationStart(p0: Animator) {}
}
