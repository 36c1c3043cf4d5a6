package app.drive.task

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dialog.ShareLinkListDialog
import app.audio.chunk.AudioEntity
import app.dispatch.PlayMenuHandler
import app.feedback.adapter.RunnableTask
import app.ui.view.CheckLinkBubbleView
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.model.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils

// Job 32: a backed-up recording's share link. DriveSync.startShareLink reads the recording's row (the DB's name is
// hidden), marks the link as asked for and runs AudioSaveTask(1): it finds the file in the Drive folder and makes its
// link on the local Drive server. Share link again (the play screen's menu) hands the made link to the share sheet.
@RunWith(RobolectricTestRunner::class)
class DriveShareLinkTest {
    private fun backedUp(id: Long): AudioEntity {
        val drive = DriveServiceProvider.getDriveService()
        val folder = drive.files().create(File().setName("rec").setMimeType("application/vnd.google-apps.folder")).execute()
        val bytes = "memo audio".toByteArray()
        drive.files().create(File().setName("memo$id.m4a").setParents(listOf(folder.id)), ByteArrayContent("audio/mp4", bytes)).execute()
        DriveSyncUtils.cachedFolderIds = listOf(folder.id)
        return AudioEntity(id = id, name = "memo$id", size = bytes.size.toLong(), extension = "m4a")
    }

    @Test
    fun linkIsMadeOnDriveAndShared() {
        val audio = backedUp(32)
        DriveSync.setShareStatus(audio, true)

        AudioSaveTask(1, audio).run()
        shadowOf(Looper.getMainLooper()).idle()

        val link = DriveSync.getShareLink(32)
        assertTrue(link, link.startsWith(System.getProperty("drive.rootUrl")))
        assertFalse(DriveSync.links.single { it.audio.id == 32L }.copied)
        val play = Robolectric.buildActivity(PlayActivity::class.java).get()
        PlayMenuHandler(play, audio).onShareLinkFailed()
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(link, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    // While the "creating link" bubble still shows, the link that arrives is copied for the user.
    @Test
    fun linkMadeWhileTheBubbleShowsIsCopied() {
        val audio = backedUp(33)
        DriveSync.setShareStatus(audio, true)
        val bubble = CheckLinkBubbleView(Robolectric.buildActivity(PlayActivity::class.java).get())

        AudioSaveTask(1, audio).run()
        bubble.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        val link = DriveSync.getShareLink(33)
        assertTrue(DriveSync.links.single { it.audio.id == 33L }.copied)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    // The share-link list (ShareLinkListDialog, open while a link is made) shows the copy control once the link
    // arrives (syncAudio: UploadCompleteTask, then the list's own link event).
    @Test
    fun openLinkListShowsTheArrivedLink() {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java) // started by the manifest on a device
        DriveSync.links.clear()
        val audio = backedUp(35)
        DriveSync.setShareStatus(audio, true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val dialog = ShareLinkListDialog()
        dialog.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.binding!!.recyclerView
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.layout_copy).visibility)

        AudioSaveTask(1, audio).run()
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.layout_copy).visibility)
    }

    // A recording not yet on Drive: startShareLink marks its link as asked for and queues the upload; the worker's
    // finished upload (past the recordings' database, whose name is hidden) hands the uploaded file to RunnableTask 16,
    // whose TaskDispatcher 24 makes the link on the local Drive server.
    @Test
    fun uploadedRecordingGetsItsLink() {
        val audio = AudioEntity(id = 34, name = "memo34", extension = "m4a")
        DriveSync.setShareStatus(audio, true)
        val uploaded = DriveServiceProvider.getDriveService().files()
            .create(File().setName("memo34.m4a"), ByteArrayContent("audio/mp4", "memo audio".toByteArray())).execute()

        RunnableTask(16, audio, uploaded).run()

        val end = System.currentTimeMillis() + 10000
        while (DriveSync.getShareLink(34).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(DriveSync.getShareLink(34).startsWith(System.getProperty("drive.rootUrl")))
    }
}
