package voicerecorder.audiorecorder.voice.tag

import android.os.Looper
import app.callbacks2.SwitchFunction2
import app.tag.management.AudioCountByTagWithReference
import app.tag.management.TagManageAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tag.rename.RenameTagDialog
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.tag.management.TagManageActivity
import voicerecorder.audiorecorder.voice.util.EntityTagPair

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

    // Job: the tag manager lists the tags. Its view model's initial state launches the first commit's InitStateSuspendLambda,
    // which, once the service has loaded, hands the counted tags in their stored order to the screen's list.
    @Test
    fun theTagManagerListsTheCountedTagsInTheirStoredOrder() {
        val service = AudioEntityManagerService.getInstance()
        val orders = TagStateManager.tagOrderManager.state
        val before = orders.value
        val work = CustomTag("work")
        orders.value = TagOrderManager.TagSnapshot(
            TagOrderManager.TagReferences(3, listOf(TagOrderManager.TagReference(1, 2), TagOrderManager.TagReference(2, -1))),
            mapOf(-1L to PresetTag.DefaultTag, 2L to work)
        )
        service.audioAndTags.value = EntityTagPair(emptyList(), listOf(TagStateManager.AudioCountByTag(PresetTag.DefaultTag, 3), TagStateManager.AudioCountByTag(work, 1)))
        service.loading.value = true
        try {
            val screen = Robolectric.buildActivity(TagManageActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            val adapter = screen.binding!!.recycler.adapter as TagManageAdapter
            val shown = (0 until adapter.itemCount).map { adapter.itemProvider.itemAt(it).audioCountByTag }
            assertEquals(listOf(work to 1, PresetTag.DefaultTag to 3), shown.map { it.tag to it.count })
        } finally {
            service.loading.value = false
            service.audioAndTags.value = EntityTagPair(emptyList(), emptyList())
            orders.value = before
        }
    }
}
