package app.drive.task

import android.content.Intent
import app.audio.chunk.AudioEntity
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.model.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils

// Job 32: a backed-up recording's share link: the task DriveSync.startShareLink runs finds the file in the Drive
// folder, makes its link on the local Drive server and opens the share sheet with it.
@RunWith(RobolectricTestRunner::class)
class DriveShareLinkTest {
    @Test
    fun linkIsMadeOnDriveAndShared() {
        val drive = DriveServiceProvider.getDriveService()
        val folder = drive.files().create(File().setName("rec").setMimeType("application/vnd.google-apps.folder")).execute()
        val bytes = "memo audio".toByteArray()
        drive.files().create(File().setName("memo.m4a").setParents(listOf(folder.id)), ByteArrayContent("audio/mp4", bytes)).execute()
        DriveSyncUtils.cachedFolderIds = listOf(folder.id)
        val audio = AudioEntity(id = 32, name = "memo", size = bytes.size.toLong(), extension = "m4a")
        DriveSync.setShareStatus(audio, true)

        DriveRestoreTask(1, audio).run()

        val link = DriveSync.getShareLink(32)
        assertTrue(link, link.startsWith(System.getProperty("drive.rootUrl")))
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(link, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }
}
