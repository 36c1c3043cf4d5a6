package voicerecorder.audiorecorder.voice.drive

import android.os.Looper
import android.widget.ProgressBar
import app.media.DriveActionTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.GoogleDriveActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityGoogleDriveBinding
import voicerecorder.audiorecorder.voice.view.URTextView

// The Drive worker's run state as the backup screen reads it. The screen stops at its signature check, and its clicks
// first at NetworkStateReceiver's hidden service name; this starts at the steps behind them.
@RunWith(RobolectricTestRunner::class)
class DriveStateTest {
    // Job 30: after the storage line loaded the quota (DriveActionTask 2), "back up now" (iv_rotate's showSyncStatus)
    // still starts a run and the spinner; the check 3 s later (E2.ActionRunnable 3) keeps it turning while the upload runs.
    @Test
    fun backUpNowAfterTheQuotaAndTheSpinnerFollowsTheRun() {
        val screen = Robolectric.buildActivity(GoogleDriveActivity::class.java).get()
        val binding = ActivityGoogleDriveBinding.inflate(screen.layoutInflater)
        screen.binding = binding
        DriveActionTask(screen, URTextView(screen), ProgressBar(screen), 2).run()
        shadowOf(Looper.getMainLooper()).idle()

        screen.showSyncStatus(defaultResult = true)
        assertEquals(screen.getString(R.string.synchronizing), binding.backUpDesc.text.toString())
        assertNotNull(binding.ivRotate.animation)

        DriveWorker.running = true // uploadItem's state while a recording uploads
        E2.ActionRunnable(screen, 3).run()
        assertNotNull(binding.ivRotate.animation)
        DriveWorker.running = false
        E2.ActionRunnable(screen, 3).run()
        assertNull(binding.ivRotate.animation)
    }
}
