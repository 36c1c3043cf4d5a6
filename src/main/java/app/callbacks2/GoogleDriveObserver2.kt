/*
 * Reacts to LiveData changes for GoogleDriveActivity: with caseIndex 0 it reapplies the account
 * state only when the value is false, and otherwise it shows the user email and stops the rotate
 * animation unless a retry is pending.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import voicerecorder.audiorecorder.voice.activity.GoogleDriveActivity

class GoogleDriveObserver2(private val driveActivity: GoogleDriveActivity, private val caseIndex: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
        if (value == false) {
            driveActivity.applyAccountState()
        }
    }
            else -> {
        if (!driveActivity.retryPending) {
            driveActivity.showUserEmail()
            driveActivity.binding?.ivRotate?.clearAnimation()
        }
    }
        }
    }
}
