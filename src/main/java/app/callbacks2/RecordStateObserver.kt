/*
 * Reacts to LiveData emissions for RecordActivity, with caseId choosing one of four handlers.
 * These rebuild the dropdown menu, show the save dialog from a Bundle, write the recording
 * duration text, or reveal the internal-audio mute container.
 */
package app.callbacks2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.adapter.ComponentFactory
import app.helpers.LogHelper
import app.dialog.SaveRecordDialog
import app.recording.model.RecordingDuration
import cipher.StringCipher
import recorder.RecordTimer
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2

class RecordStateObserver(
	val activity: RecordActivity,
	val caseId: Int,
) : Observer<Any?> {
	override fun onChanged(value: Any?) {
		when (caseId) {
			0 -> activity.setupDropdownMenu()

			1 -> {
				val bundle = value as? Bundle
				if (bundle != null) {
					// A missing key yields an empty string, so the dialog still opens with blank
					// fields.
					val recordName = bundle.getString(StringCipher.decode("", "")) ?: ""
					val recordPath = bundle.getString(StringCipher.decode("", "")) ?: ""
					val recordFormat = bundle.getString(StringCipher.decode("", "")) ?: ""
					val currentDialog = activity.dialog
					// The dialog opens only when no dialog is showing and the activity is neither
					// finishing nor destroyed. Storing the new dialog in activity.dialog below is
					// what lets the next emission see it and skip.
					if ((currentDialog == null || !currentDialog.isDialogShowing()) && !activity.isFinishing && !activity.isDestroyed) {
						if (RecordTimer.isRunning()) {
							val decorView = activity.window.decorView
							val systemUiVisibility = decorView.systemUiVisibility
							LogHelper.log("", "", LogUtils2)
							decorView.systemUiVisibility = systemUiVisibility and 0x200
						}
						val saveRecordDialog = SaveRecordDialog.newInstance(recordName, recordPath, recordFormat, StartRecordingCallback2(recordName, recordFormat, activity))
						saveRecordDialog.dismissAction = RecordUiSpec(activity, 0)
						val fragmentManager = activity.supportFragmentManager
						saveRecordDialog.showSafely(fragmentManager, ComponentFactory.buildAndPrefix("", "", fragmentManager, "", ""))
						activity.dialog = saveRecordDialog
					}
				}
			}

			2 -> {
				// The cast is unchecked, so a null or non-RecordingDuration value throws
				// ClassCastException.
				val recordingDuration = value as RecordingDuration
				val view = activity.durationView
				val duration = recordingDuration.duration
				view?.text = duration
				if (activity.showTime) {
					// The transcribe time label mirrors the duration only while showTime is set.
					activity.transcribeBinding?.tvTime?.text = duration
				}
			}

			else -> {
				// Only true has an effect. False, null or any other type leaves the container as
				// it is and logs nothing.
				if ((value as? Boolean) == true) {
					val muteContainer = activity.findViewById<View>(R.id.internal_audio_mute_container)
					if (muteContainer != null) {
						muteContainer.visibility = 0
					}
					EventLogger2.logEvent(activity, StringCipher.decode("", ""), StringCipher.decode("", ""))
				}
			}
		}
	}
}
