package app.dispatch

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.audio.chunk.AudioEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.AppFileProvider
import voicerecorder.audiorecorder.voice.util.ShareHelper
import java.io.File

// Job 17: the play screen's More -> Share (as RecordMoreDialog calls its PlayMenuHandler) ends in the share sheet with the file's FileProvider uri.
@RunWith(RobolectricTestRunner::class)
class PlayMenuShareTest {
    @Test
    fun shareSendsTheRecordingThroughTheFileProvider() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(AppFileProvider::class.java) // as the manifest starts it on a device
        val dir = File(app.getExternalFilesDir(null), "rec").apply { mkdirs() }
        File(dir, "memo.m4a").writeText("audio")
        val audio = AudioEntity(name = "memo", size = 5, path = dir.path + "/", extension = "m4a")
        // PlayActivity halts on its signature check when created: the handler gets the screen uncreated.
        val play = Robolectric.buildActivity(PlayActivity::class.java).get()

        PlayMenuHandler(play, audio).onShareFailed()
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("voicerecorder.audiorecorder.voice.fileprovider", uri.authority)
        assertEquals("audio", app.contentResolver.openInputStream(uri)!!.bufferedReader().readText())
        ShareHelper.shareState = false
    }
}
