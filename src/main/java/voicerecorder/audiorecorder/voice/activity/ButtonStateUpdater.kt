/*
 * Turns each RecordActivityState into alphas for the record, resume and replace buttons and into
 * the start and end mark badges; only one of the three buttons ever gets a non-zero alpha.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.View
import app.recorder.viewmodel.RecordActivityState

/**
 * Helper class to handle button state updates
 */
class ButtonStateUpdater(private val activity: RecordActivity) {
    operator fun invoke(state: RecordActivityState) {
        // A finished state returns before any view is touched.
        if (state.isFinished) return

        val isRecording = state.isRecording
        val isPlaying = state.isPlaying
        val isReRecordGuide = state.isShowingReRecordGuide

        // Branch order sets priority, so a state that is both recording and showing the re-record
        // guide shows only replace.
        when {
            isReRecordGuide -> {
                activity.actionButtonsBinding?.ivRecord?.alpha = 0f
                activity.actionButtonsBinding?.ivResume?.alpha = 0f
                activity.actionButtonsBinding?.ivReplace?.alpha = 1f
            }
            isRecording -> {
                activity.actionButtonsBinding?.ivRecord?.alpha = 1f
                activity.actionButtonsBinding?.ivResume?.alpha = 0f
                activity.actionButtonsBinding?.ivReplace?.alpha = 0f
            }
            else -> {
                // A drag offset of zero shows resume, and any other offset shows replace; playing
                // dims whichever is shown to 0.5.
                if (state.dragOffset == 0) {
                    activity.actionButtonsBinding?.ivRecord?.alpha = 0f
                    activity.actionButtonsBinding?.ivResume?.alpha = if (isPlaying) 0.5f else 1f
                    activity.actionButtonsBinding?.ivReplace?.alpha = 0f
                } else {
                    activity.actionButtonsBinding?.ivRecord?.alpha = 0f
                    activity.actionButtonsBinding?.ivResume?.alpha = 0f
                    activity.actionButtonsBinding?.ivReplace?.alpha = if (isPlaying) 0.5f else 1f
                }
            }
        }

        activity.audioRecordView?.invalidate()

        val afterMarkCount = state.afterMarkCount
        val beforeMarkCount = state.beforeMarkCount
        // Badge visibility changes only outside recording, so during a take the badges keep their
        // last visibility.
        if (!isRecording) {
            activity.getMarkStartBinding()?.root?.apply { visibility = if (beforeMarkCount > 0) View.VISIBLE else View.GONE }
            activity.getMarkEndBinding()?.root?.apply { visibility = if (afterMarkCount > 0) View.VISIBLE else View.GONE }
        }
        // Counts update on every state, so a badge that is shown again later already holds the
        // latest number.
        activity.getMarkStartBinding()?.countTextStart?.setText(beforeMarkCount.toString())
        activity.getMarkEndBinding()?.countTextEnd?.setText(afterMarkCount.toString())
    }
}
