package voicerecorder.audiorecorder.voice.activity

import android.Manifest
import android.content.ContentUris
import android.os.Looper
import android.provider.MediaStore
import app.audio.chunk.AudioEntity
import app.dialog.DeleteConfirmDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.Settings2
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

// Job 16: the list's delete dialog moves a recording to the trash; TrashActivity's restore puts the file back.
// TrashActivity halts on its signature check (initData), so the restore is called on the attached, uncreated screen.
@RunWith(RobolectricTestRunner::class)
class TrashTest {
    @Test
    fun deleteMovesToTrashAndRestoreBringsItBack() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val dir = File(app.filesDir, "rec").apply { mkdirs() }
        Settings2.recordPath = dir.path + "/" // the recordings folder as the change-location dialog stores it
        val file = File(dir, "memo.m4a").apply { writeText("audio") }
        val audio = AudioEntity(name = "memo", createTime = System.currentTimeMillis(), size = 5, path = dir.path + "/", extension = "m4a")
        audio.id = AudioEntityManagerService.instance.insertAudio(audio)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.playlistView!!.showDeleteConfirm(arrayListOf(audio), false)
        shadowOf(Looper.getMainLooper()).idle()
        main.supportFragmentManager.fragments.filterIsInstance<DeleteConfirmDialogFragment>().single().binding.btnMove.performClick()
        val end = System.currentTimeMillis() + 5000
        while (AppDataBase.instance.audioDao().queryAll().none { it.id == audio.id } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val trashed = AppDataBase.instance.audioDao().queryAll().single { it.id == audio.id }
        assertFalse(file.exists())

        // The media store writes what the restore inserts into the save folder.
        val trash = Robolectric.buildActivity(TrashActivity::class.java).get()
        shadowOf(trash.contentResolver).setNextDatabaseIdForInserts(100)
        shadowOf(trash.contentResolver).registerOutputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 101)) { FileOutputStream(file) }
        assertEquals("memo", trash.moveFileToStorage(trashed))
        assertEquals("audio", file.readText())
        assertFalse(trashed.isDeleted)
    }
}
