/*
 * Handles a tap in the QA list. It either opens drive management through the adapter, or logs an
 * event and launches GoogleManageActivity when the network is ready. Which path runs is fixed at
 * construction by caseId, and the two public constructors choose it only by the order of their
 * arguments.
 */
package app.callbacks2

import android.content.Intent
import android.view.ViewGroup
import app.drive.task.NetworkStateReceiver
import cipher.StringCipher
import text.TextFormat
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity
import voicerecorder.audiorecorder.voice.activity.QAActivity
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Tracking

class QaClickAction private constructor(
	val caseId: Int,
	val container: ViewGroup,
	val listener: QAActivity.QAListAdapter,
) : () -> Unit {
	/**
	 * Passing the container first selects case 1, the GoogleManageActivity path.
	 */
	constructor(container: ViewGroup, listener: QAActivity.QAListAdapter) : this(1, container, listener)

	/**
	 * Passing the adapter first selects case 0, the drive-manage path.
	 */
	constructor(listener: QAActivity.QAListAdapter, container: ViewGroup) : this(0, container, listener)

	override fun invoke() {
		when (caseId) {
			0    -> {
				val pattern = StringCipher.decode("", "")
				Tracking.tracker.track(TextFormat.format(arrayOf<Any?>(), 1, pattern, "", ""))
				val context = container.context
				listener.openDriveManage(context, true)
			}

			else -> {
				val app = App.instance
				val str2 = StringCipher.decode("", "")
				val event = StringCipher.decode("", "")
				EventLogger2.logEvent(app, str2, TextFormat.format(arrayOf<Any?>(), 1, event, "", ""))
				if (NetworkStateReceiver.isNetworkReady()) {
					val context = container.context
					val intent = Intent(context, GoogleManageActivity::class.java)
					val path = StringCipher.decode("", "")
					intent.putExtra(path, 4)
					// The extra with value 4 is always set, and the second extra with value 1 is
					// added only when DriveSyncUtils reports a signed-in user.
					if (DriveSyncUtils.isSignedIn()) {
						val signedInKey = StringCipher.decode("", "")
						intent.putExtra(signedInKey, 1)
					}

					listener.activity.startActivity(intent)
				} else {
					// When offline, no intent is built. A toast is shown instead and a network
					// recheck is scheduled.
					val context = container.context
					val notice = context.getString(2131886777)
					RecorderUtils.showToast(notice, R.drawable.ic_notice_white, 0, 22, false, false)
					NetworkStateReceiver.scheduleNetworkRecheck()
				}
			}
		}
	}
}
