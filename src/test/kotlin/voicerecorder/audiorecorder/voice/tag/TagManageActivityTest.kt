package voicerecorder.audiorecorder.voice.tag

import android.os.Looper
import app.callbacks2.SwitchFunction2
import app.tag.management.AudioCountByTagWithReference
import app.tag.management.TagManageAdapter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tag.rename.RenameTagDialog
import voicerecorder.audiorecorder.voice.tag.management.TagManageActivity

// Job: rename a tag from the tag list. A custom tag's row hands its tag to the adapter's action, the first commit's
// LambdaDispatcher 7, which opens the rename dialog; the dialog's answer goes to SwitchFunction2 3 (the rename itself,
// TagManagerService's RenameTagCoroutine, meets the database's hidden name).
@RunWith(RobolectricTestRunner::class)
class TagManageActivityTest {
    @Test
    fun aCustomTagsRenameOpensTheRenameDialog() {
        val screen = Robolectric.buildActivity(TagManageActivity::class.java).setup().get()
        val row = AudioCountByTagWithReference(TagStateManager.AudioCountByTag(CustomTag("work"), 2), TagOrderManager.TagReference(1, 5))

        (screen.binding!!.recycler.adapter as TagManageAdapter).actions.invoke(row)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = screen.supportFragmentManager.fragments.single { it is RenameTagDialog } as RenameTagDialog
        assertTrue(dialog.onRenamed is SwitchFunction2)
    }
}
