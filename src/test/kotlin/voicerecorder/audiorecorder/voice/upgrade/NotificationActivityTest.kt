/*
 * Opens NotificationActivity with the extra the update notification carries. It checks that the
 * screen starts SplashActivity, asks the update client for update info once, never completes an
 * update, and finishes itself. UpdateManagerHelper's static app and client are set before the
 * screen is built, and the client is cleared afterwards.
 */
package voicerecorder.audiorecorder.voice.upgrade

import android.content.Intent
import android.os.Looper
import app.inappupdate.UpdateClient
import app.update.UpdateManagerHelper
import com.google.android.gms.tasks.Task
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.SplashActivity
import voicerecorder.audiorecorder.voice.util.ActivityStack

// Job 46: app update; the update notification's tap opens the app and asks Play, which offers no update.
@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {
    @Test
    fun notificationTapChecksForUpdateAndOpensTheApp() {
        val app = RuntimeEnvironment.getApplication()
        UpdateManagerHelper.app = app as App // as App's set-up does (skipped here)
        // Counters written by the client's overrides, read by the assertions below.
        var asked = 0
        var installed = false
        // Each override keeps the base behaviour and only records that it was called.
        UpdateManagerHelper.appUpdateManager = object : UpdateClient() {
            override fun getAppUpdateInfo(): Task<*> = super.getAppUpdateInfo().also { asked++ }
            override fun completeUpdate(): Task<Void> = super.completeUpdate().also { installed = true }
        }
        // Removes screens that earlier tests left in the shared stack.
        ActivityStack.activities.clear()
        val tap = Intent(app, NotificationActivity::class.java)
            .putExtra(NotificationActivity.extraKey, NotificationActivity.upgradeValue) // as UpgradeNotifier builds it
        // Only create runs. Idling the main looper afterwards runs the work the screen posted,
        // including the update check.
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, tap).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(1, asked)
        // No update is offered, so completeUpdate is never reached.
        assertFalse(installed)
        assertTrue(screen.isFinishing)
        // Clears the static client so later tests don't reach this counting subclass.
        UpdateManagerHelper.appUpdateManager = null
    }
}
