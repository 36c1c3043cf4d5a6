package voicerecorder.audiorecorder.voice.service

import StringLookup.StringDecoder
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.audio.chunk.AudioEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.activity.EmptyActivity

// Job 39: the playback notification: PlayService posts it with its three buttons wired to its ControlReceiver; a tap opens the app.
@RunWith(RobolectricTestRunner::class)
class PlayServiceNotificationTest {
    @Test
    fun playServicePostsItsControlsAndTheTapOpensTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val audio = AudioEntity(name = "a", path = app.filesDir.path + "/", extension = "wav", duration = 2000)
        // as the play screen hands the recording on (its action and extra key are hidden: "")
        val intent = Intent(app, PlayService::class.java).setAction(StringDecoder.decode("", ""))
            .putExtra(StringDecoder.decode("", ""), audio)
        val controller = Robolectric.buildService(PlayService::class.java, intent).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()

        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(30000)
        assertEquals(audio.displayName(), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(3, n.actions.size)
        for (a in n.actions) {
            val sent = shadowOf(a.actionIntent).savedIntent
            assertTrue(shadowOf(app).getReceiversForIntent(sent).any { it is PlayService.ControlReceiver })
        }
        n.contentIntent.send()
        assertEquals(EmptyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        controller.destroy() // clears PlayService's static state for other tests
    }

    // Ending the service (stopService, or the system) while a recording is loaded releases its player.
    @Test
    fun destroyingTheServiceReleasesItsPlayer() {
        val app = RuntimeEnvironment.getApplication()
        val audio = AudioEntity(name = "a", path = app.filesDir.path + "/", extension = "wav", duration = 2000)
        val intent = Intent(app, PlayService::class.java).setAction(StringDecoder.decode("", ""))
            .putExtra(StringDecoder.decode("", ""), audio)
        val controller = Robolectric.buildService(PlayService::class.java, intent).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val helper = controller.get().player!!
        assertNotNull(helper.exoPlayer)
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(helper.exoPlayer)
    }
}
