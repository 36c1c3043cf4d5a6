package voicerecorder.audiorecorder.voice.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class TranscribePanelAnimatorListener(
    private val transcribe: Boolean,
    private val activity: RecordActivity,
    private val screenWidth: Float,
    private val panelWidth: Float,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.transcriptionDialog = null
        if (transcribe) activity.scrollTranscriptToBottom()
    }
}
