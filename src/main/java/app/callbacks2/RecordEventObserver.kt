/*
 * Reacts to LiveData emissions for RecordActivity, with caseId deciding what each emission means.
 * Cases 0 and 2 ignore the value and push a RecordUiEvent, built from the service's requested and
 * paused flags, into the view model. Case 1 redraws the transcript from a RecognizeListInfo, and
 * any other case treats the value as a loading-dialog number.
 */
package app.callbacks2

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.recorder.viewmodel.RecordUiEvent
import app.recording.model.RecognizeListInfo
import recorder.RecordTimer
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.recordViewModel
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.Settings2

class RecordEventObserver(
	val activity: RecordActivity,
	val caseId: Int,
) : Observer<Any?> {
	override fun onChanged(value: Any?) {
		when (caseId) {
			0 -> {
				activity.recordViewModel.onEvent(RecordUiEvent(RecorderService.recordingRequested.get(), RecorderService.pauseFlag.isPaused()))
				activity.updateRecordButtonTag()
			}

			1 -> {
				if (activity.recordMode == RecordMode.Transcribe) {
					val listInfo = value as? RecognizeListInfo
					if (listInfo != null) {
						var list = listInfo.list
						if (list != null) {
							// An empty list is treated like null, so the transcript views already
							// on screen are left untouched.
							if (list.isEmpty()) {
								list = null
							}
							if (list != null) {
								// The layout is cleared and every entry is rebuilt on each
								// emission, so any entry missing from the latest list disappears
								// from the screen.
								activity.transcribeBinding?.layoutTranscribe?.removeAllViews()
								activity.transcribeBinding?.layoutTranscribe?.layoutDirection = if (activity.isRtl) 1 else 0
								// For example, a duration of 60000 and a delay of 5000 give 55000.
								// An entry starting 54000 after recordStartTime is shown as text,
								// while one starting 56000 triggers the guide. When sessionFlag is
								// set, every entry is shown.
								val playedTime = RecordTimer.currentDuration() - Settings2.transcribeDelay()
								for (recognizeEntity in list) {
									// Entries inside the allowed time are shown as text; the first one beyond it shows the subscribe guide.
									if (RecorderService.sessionFlag || recognizeEntity.startTime - listInfo.recordStartTime < playedTime) {
										activity.prepareTranscribeItem(recognizeEntity)
										val view = activity.currentTranscribeTextView()
										if (recognizeEntity.isFinal) {
											view.setTextColor(ContextCompat.getColor(activity.activityContext(), R.color.color_FFFFFF_23242A))
										}
										if (recognizeEntity.isTranslated()) {
											activity.bindTranslatedEntity(recognizeEntity)
										} else {
											activity.bindEntity(recognizeEntity)
										}
										// After a final entry is bound, the activity's current
										// time label and text view references are cleared.
										if (recognizeEntity.isFinal) {
											activity.timeLabelContainer = null
											activity.timeLabelView = null
											activity.transcribeTextView = null
										}
										continue
									}
									activity.showSubscribeBanner(recognizeEntity)
									if (activity.transcribeBinding?.flRemainTranscribeTime?.visibility == 0) {
										activity.transcribeBinding?.flRemainTranscribeTime?.visibility = 8
									}
									val guideView = activity.subscribeGuideView
									if (guideView != null) {
										val parent = guideView.parent
										// The earlier removeAllViews has already detached the
										// guide, so each emission that reaches this point adds it
										// again and scrolls.
										if (parent != activity.transcribeBinding?.layoutTranscribe) {
											activity.transcribeBinding?.layoutTranscribe?.addView(activity.subscribeGuideView)
											activity.isSubscribeGuideShown = true
											activity.scrollToLatest()
										}
									}
									activity.subscribeGuideView?.setTranscribeText(recognizeEntity)
									// No entry after the first one past the limit is shown.
									break
								}
								val lastEntity = list.lastOrNull()
								// This checks the last entry of the whole list, even when the loop
								// stopped earlier at the guide.
								if (lastEntity != null && !lastEntity.isFinal) {
									activity.showTranscribingIndicator()
								}
								activity.scrollToLatest()
							}
						}
					}
				}
			}

			2 -> {
				activity.recordViewModel.onEvent(RecordUiEvent(RecorderService.recordingRequested.get(), RecorderService.pauseFlag.isPaused()))
				if (!activity.recordViewModel.uiState.value.isFinished) {
					activity.updateRecordingUi()
				}
			}

			else -> {
				// A nonzero value is converted to an Int through its string form and passed to
				// showLoadingDialog. A zero hides loading unless an ad is showing.
				if (value != 0) {
					activity.showLoadingDialog(value.toString().toInt())
				} else if (!activity.isAdShowing) {
					activity.hideLoading()
				}
			}
		}
	}
}
