package voicerecorder.audiorecorder.voice.activity

import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import app.dispatch.DispatchFunction13
import app.drive.task.DriveServiceProvider
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.model.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

// The Drive account screens stop at their signature checks; these start at the steps the screens would call.
@RunWith(RobolectricTestRunner::class)
class DriveAccountTest {
    // Job 29 (Drive screen, logout): the confirm of the logout dialog (DispatchFunction13 1) turns backup off, signs the
    // account out and tells the Drive screen, which closes (ManageActivityObserver 0, as the screen registers it).
    @Test
    fun logoutConfirmTurnsBackupOffAndClosesTheScreen() {
        Settings2.setSyncEnabled(true)
        val screen = Robolectric.buildActivity(GoogleManageActivity::class.java).get()
        LiveEventBus.get("").observeForever(app.callbacks2.ManageActivityObserver(0, screen))

        DispatchFunction13(screen, 1)(true)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(Settings2.isSyncEnabled())
        assertTrue(screen.isFinishing)
    }

    // Job 30 (backup screen, storage line): DriveSpaceTask shows what the account's stored files take on the local
    // Drive server, against its quota.
    @Test
    fun storageLineShowsWhatTheStoredFilesTake() {
        val drive = DriveServiceProvider.getDriveService()
        val before = drive.about().get().setFields("storageQuota").execute().storageQuota.usage
        drive.files().create(File().setName("quota.m4a"), ByteArrayContent("audio/mp4", ByteArray(4096))).execute()
        val screen = Robolectric.buildActivity(GoogleDriveActivity::class.java).get()
        val size = TextView(screen)

        DriveSpaceTask(screen, size, ProgressBar(screen)).run()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RecorderUtils.formatFileSize(before + 4096) + " / " + RecorderUtils.formatFileSize(15L shl 30), size.text.toString())
    }
}
