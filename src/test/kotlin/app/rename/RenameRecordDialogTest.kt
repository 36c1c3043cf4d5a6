/*
 * Tests RenameRecordDialog inside a bare AppCompatActivity, passing the recording as a fragment
 * argument and driving the dialog's view binding directly. The first test checks that committing a
 * new title renames the file on disk. The other two use showDialog and check the dialog's view
 * model: one after its tag-add button, one after AudioEntityManagerService publishes a new tag
 * list.
 */
package app.rename

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.audio.chunk.AudioEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.tag.CustomTag
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.EntityTagPair
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RenameRecordDialogTest {
    @Test
    fun commitRenamesTheRecordingFile() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // AppCompatActivity needs an AppCompat theme before it is created, so the theme is set
        // before setup() runs onCreate.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val dir = File(activity.filesDir, "rec").apply { mkdirs() }
        File(dir, "old.m4a").writeText("audio")
        // The entity points at the file just written: same directory, name and extension.
        val audio = AudioEntity(name = "old", path = dir.path + "/", extension = "m4a")

        // As the list's rename menu shows it
        val dialog = RenameRecordDialog()
        // A copy is passed, so whatever the dialog changes on its entity leaves audio as built.
        dialog.arguments = bundleOf(B6.A_2.p("", "") to audio.copy())
        dialog.show(activity.supportFragmentManager, "rename")
        // Idling runs the pending show transaction, so the dialog's view and binding exist before
        // they are touched.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding!!.edtSaveTitle.setText("new")
        dialog.binding!!.btnSaveCommit.performClick()

        val renamed = File(dir, "new.m4a")
        val end = System.currentTimeMillis() + 5000
        // The rename may finish after performClick returns, so the file is polled every 20 ms for
        // up to five seconds.
        while (!renamed.exists() && System.currentTimeMillis() < end) Thread.sleep(20)
        // Both checks together show a move, not a copy.
        assertTrue(renamed.exists() && !File(dir, "old.m4a").exists())
    }

    private fun showDialog(): RenameRecordDialog {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val dialog = RenameRecordDialog()
        // No file is written here; the tag tests never touch it.
        dialog.arguments = bundleOf(B6.A_2.p("", "") to AudioEntity(name = "memo", path = activity.filesDir.path + "/", extension = "m4a"))
        dialog.show(activity.supportFragmentManager, "rename")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    // AddTagCoroutine: the typed tag becomes the recording's tag in the dialog.
    @Test
    fun addingATagSetsItAsTheRecordingsTag() {
        val dialog = showDialog()
        dialog.binding!!.edtTagName.setText("work")
        dialog.binding!!.btnTagAdd.performClick()
        // Runs the work the click posted to the main looper before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CustomTag("work"), dialog.viewModel.currentTagState.value)
    }

    // Issue 52 #32: the first tag list frees the lock; the collector lives on and takes the later lists too.
    @Test
    fun tagListFollowsTheServicesTags() {
        val dialog = showDialog()
        val service = AudioEntityManagerService.getInstance()
        val before = service.audioAndTags.value
        service.audioAndTags.value = EntityTagPair(emptyList(), listOf(TagStateManager.AudioCountByTag(CustomTag("work"), 1)))
        shadowOf(Looper.getMainLooper()).idle()
        // The old value goes back before the assertion, so a failure still leaves the shared
        // service as it was.
        service.audioAndTags.value = before
        assertEquals(listOf(CustomTag("work")), dialog.viewModel.tagList.value!!.map { it.tag })
    }
}
