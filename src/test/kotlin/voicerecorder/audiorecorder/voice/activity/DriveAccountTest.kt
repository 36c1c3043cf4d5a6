package voicerecorder.audiorecorder.voice.activity

import android.os.Looper
import android.widget.ProgressBar
import app.callbacks2.DriveStatusFunction
import app.dispatch.DispatchFunction13
import app.media.DriveActionTask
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
import voicerecorder.audiorecorder.voice.util.OptionLists
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.view.URTextView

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

    // Job 29 (Drive screen, network row): the network sheet hands the choice to DriveStatusFunction, as the screen's
    // ll_network branch creates it: the choice is kept (Wi-Fi only or mobile data too) and the row shows it. The sync
    // pause/resume after that stops at NetworkStateReceiver, which asks for the connectivity service by a hidden name.
    @Test
    fun networkChoiceIsKeptAndShown() {
        Settings2.setSyncOnMobile(false)
        val screen = Robolectric.buildActivity(GoogleManageActivity::class.java).get()
        val mobile = OptionLists.networkOptions(screen)[1]

        runCatching { DriveStatusFunction(0, screen)(mobile) }

        assertFalse(Settings2.isWifiOnly())
        assertEquals(mobile.content, screen.binding.networkDesc.text.toString())
    }

    // Job 30 (backup screen, storage line): the screen's DriveActionTask 2 reads the quota on the local Drive server
    // and SpaceProgressUpdater shows what the account's stored files take (the total's format is hidden) and fills
    // the bar in MiB against the 15 GiB quota.
    @Test
    fun storageLineShowsWhatTheStoredFilesTake() {
        val drive = DriveServiceProvider.getDriveService()
        val before = drive.about().get().setFields("storageQuota").execute().storageQuota.usage
        drive.files().create(File().setName("quota.m4a"), ByteArrayContent("audio/mp4", ByteArray(4096))).execute()
        val screen = Robolectric.buildActivity(GoogleDriveActivity::class.java).get()
        val size = URTextView(screen)
        val bar = ProgressBar(screen)

        DriveActionTask(screen, size, bar, 2).run()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(FileUtil.formatSize(before + 4096) + "/", size.text.toString())
        assertEquals(15 * 1024, bar.max)
    }
}
