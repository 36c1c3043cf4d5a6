/*
 * Observes LiveData for a RecordActivity and reacts according to the mode given at construction.
 * Mode 0 only acts in Transcribe mode, on RecognizeInfo values. It either shows a guide view for
 * early results or builds a time label and transcript view per utterance. When the utterance is
 * final, it releases them. Mode 1 redraws the audio record view while the app is in the
 * foreground, and any other mode shows the remaining-time hint.
 */
package app.callbacks2

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.helper.BluetoothHelper
import app.recording.model.RecognizeInfo
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.Settings2

class RecordObserver(
    val activity: RecordActivity,
    val mode: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                RecordActivity.BASE_INDEX
                // Values that arrive while not in Transcribe mode are ignored entirely.
                if (activity.getRecordMode() == RecordMode.Transcribe) {
                    // Any value that is not a RecognizeInfo, including null, is dropped without
                    // changing the UI.
                    val info = value as? RecognizeInfo ?: return
                    // Remove placeholder if present
                    if (activity.transcribeBinding?.layoutTranscribe?.getChildAt(0) == activity.transcribeBinding?.tvTempRecognize) {
                        activity.transcribeBinding?.let { it.layoutTranscribe.removeView(it.tvTempRecognize) }
                        // The direction is set only at the moment the placeholder is removed, so
                        // it follows isRtl as of the first real result.
                        activity.transcribeBinding?.layoutTranscribe?.layoutDirection = if (activity.isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
                    }
                    // Cutoff for the guide branch: with now 10000 and threshold 3000 this is 7000,
                    // so an entity starting 7500 after recordStartTime takes the guide branch and
                    // one at 6500 does not.
                    val currentTime = BluetoothHelper.now() - Settings2.instance.getThreshold()
                    val entity = info.entity
                    // The guide branch is skipped while a time label exists, so an utterance
                    // already in progress keeps updating its own views.
                    if (!RecorderService.sessionFlag && activity.timeLabelView == null && entity.startTime - info.recordStartTime >= currentTime) {
                        activity.showSubscribeBanner(entity)
                        if (activity.transcribeBinding?.flRemainTranscribeTime?.visibility == View.VISIBLE) {
                            activity.transcribeBinding?.flRemainTranscribeTime?.visibility = View.GONE
                        }
                        // Show or update guide view
                        val guide = activity.guideView
                        // Adds the guide only if it is not already a child of the transcribe
                        // layout, which keeps repeated results from adding it twice.
                        if (guide != null && guide.parent != activity.transcribeBinding?.layoutTranscribe) {
                            activity.transcribeBinding?.layoutTranscribe?.addView(activity.guideView)
                            activity.guideAttached = true
                            activity.scrollToLatest()
                        }
                        // A guide view that carries a tag keeps its current text.
                        if (activity.guideView?.tag == null) {
                            val guideTv = activity.guideView
                            if (guideTv != null) {
                                guideTv.setTranscribeText(entity)
                            }
                        }
                    } else {
                        // Add time label if missing
                        if (activity.timeLabelView == null) {
                            activity.addTimeLabel(entity)
                            activity.showLottieIndicator()
                        }
                        // Add candidate text view if missing
                        if (activity.transcriptTextView == null) {
                            activity.createTranscribeTextView()
                        }
                        // Partial results only replace the text of the current view; a final
                        // result settles its colour and content.
                        if (entity.isFinal) {
                            val candidateTv = activity.transcriptTextView
                            if (candidateTv != null) {
                                candidateTv.setTextColor(ContextCompat.getColor(activity.getHostContext(), R.color.color_FFFFFF_23242A))
                            }
                            if (entity.hasErrorCode()) {
                                activity.updateTranscriptionStatus(entity)
                                activity.scrollToLatest()
                            } else {
                                activity.showTranscriptSpans(entity)
                            }
                            // Clearing these references makes the next result create a fresh time
                            // label and text view, because those are only built when the fields
                            // are null.
                            activity.timeLabelContainer = null
                            activity.timeLabelView = null
                            activity.transcriptTextView = null
                            val indicator = activity.lottieIndicator
                            if (indicator != null) {
                                indicator.cancelAnimation()
                                (indicator.parent as? ViewGroup)?.removeView(indicator)
                            }
                        } else {
                            activity.transcriptTextView?.text = entity.text
                        }
                        activity.scrollToLatest()
                    }
                }
            }
            1 -> {
                RecordActivity.BASE_INDEX
                // While the app is in the background, the record view is not redrawn.
                if (App.inForeground) {
                    activity.getAudioRecordView()?.invalidate()
                }
            }
            else -> {
                RecordActivity.BASE_INDEX
                activity.showRemainingHint()
            }
        }
    }
}
