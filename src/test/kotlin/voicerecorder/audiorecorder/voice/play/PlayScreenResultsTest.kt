package voicerecorder.audiorecorder.voice.play

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.view.View
import app.audio.chunk.AudioEntity
import app.dialog.CommonDialog2
import app.dispatch.PlayMenuHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import java.time.Duration

// The play screen's answers from other screens and sheets. PlayActivity halts on its signature check when created:
// each test begins behind it, at the result or menu step the screen hands on.
@RunWith(RobolectricTestRunner::class)
class PlayScreenResultsTest {
    @Before @After
    fun resetClickGuards() { // the sheet's double-tap guards outlive a test in this sandbox
        clickgate.ClickGate.lastClickTime = 0L
        click.ClickThrottle.lastClickTime = 0L
    }

    // The picked document's "open with" (request 303) offers the apps that view it, and skips the return ad once.
    @Test
    fun openWithOffersTheAppsThatViewTheDocument() {
        val play = Robolectric.buildActivity(PlayActivity::class.java).get()
        openad.AppConfig.skipOnce = false
        val doc = Uri.parse("content://docs/memo.txt")
        shadowOf(play).callOnActivityResult(303, Activity.RESULT_OK, Intent().setData(doc))

        val started = shadowOf(play).nextStartedActivityForResult
        assertEquals(1212, started.requestCode)
        val view = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(doc, view.data)
        assertTrue(openad.AppConfig.skipOnce)
        openad.AppConfig.skipOnce = false
        importer.ExternalPage.isPicking = false
    }

    // A cancelled Drive sign-in (request 101) drops the backup task that waited for it.
    @Test
    fun cancelledDriveSignInDropsTheWaitingTask() {
        val play = Robolectric.buildActivity(PlayActivity::class.java).get()
        DriveWorker.currentTask = AudioEntity(name = "memo")
        shadowOf(play).callOnActivityResult(101, Activity.RESULT_CANCELED, null)
        assertNull(DriveWorker.currentTask)
    }

    // More -> Set as ringtone without the write-settings permission asks for it; back from the settings page with it
    // granted, the screen's resume swaps that sheet for the ringtone confirm, whose Cancel leaves the ringtone alone.
    @Test
    fun ringtoneConfirmCancelKeepsTheRingtone() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the sheet's double-tap guards pass a tap 500 ms on
        val app = RuntimeEnvironment.getApplication()
        val ops = shadowOf(app.getSystemService(AppOpsManager::class.java))
        ops.setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val audio = AudioEntity(name = "memo", path = "content://docs/tree/rec/", extension = "m4a")
        val controller = Robolectric.buildActivity(PlayActivity::class.java, Intent().putExtra(B6.A_2.p("", ""), audio))
        try {
            controller.create()
        } catch (e: IllegalStateException) {
            // the signature check
        }
        val play = controller.get()
        play.hostActivity = play // set by BaseActivity.onCreate once the check has passed
        PlayMenuHandler(play, audio).onRingtone()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(play.permissionSheet)
        assertTrue(play.ringtonePermissionAsked)

        ops.setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = play.supportFragmentManager.findFragmentByTag("ringtone") as CommonDialog2
        confirm.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))
        confirm.requireView().findViewById<View>(R.id.btn_discard).performClick()
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))
    }
}
