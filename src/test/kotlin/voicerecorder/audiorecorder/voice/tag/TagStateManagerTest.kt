package voicerecorder.audiorecorder.voice.tag

import app.audio.chunk.TagEntity
import app.util.AdSupportUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Tags: TagStateManager.initBuiltInTagsByConfig (InitBuiltInTagsCoroutine) maps the stored built-in tag names to their
// tags and marks the manager initialized, then waits on the tag rows' flow, which stops at the database's hidden name.
// The step after it (SetupTagOrderCoroutine) is given the rows that flow would give.
@RunWith(RobolectricTestRunner::class)
class TagStateManagerTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun storedNamesMapToTheirTagsAndTheRowsSetTheOrder() {
        val meeting = RuntimeEnvironment.getApplication().getString(PresetTag.SecondPresetTag.resId)
        val config = TagStateManager.BuildInTags(listOf(meeting), 1, "en", "US")
        runBlocking {
            runCatching { (InitBuiltInTagsCoroutine(config, null) as suspend CoroutineScope.() -> Unit).invoke(this) }
        }
        assertTrue(TagStateManager.isInitialized.value)
        assertEquals(PresetTag.SecondPresetTag, AdSupportUtil.parseTag(meeting))

        // The first five rows are the built-in ones; a name used twice, or read as a built-in tag, is kept once.
        val rows = (1..5).map { TagEntity(it.toLong(), "b$it") } +
            listOf(TagEntity(6, "Lecture"), TagEntity(7, "Lecture"), TagEntity(8, meeting))
        // a tag add that an earlier test left waiting for the tags runs out here first (up to the database wall)
        TagStateManager.isDbReady.value = true
        Thread.sleep(300)
        TagStateManager.isDbReady.value = false
        TagStateManager.isUpdating.value = true
        TagStateManager.tagOrderManager.loaded = false
        runBlocking { (SetupTagOrderCoroutine(2, null) as suspend (Any?) -> Any?).invoke(Pair(rows, 0)) }
        val tags = TagStateManager.tagOrderState.value.orders.map { it.audioTag }
        assertEquals(1, tags.count { it == CustomTag("Lecture") })
        assertEquals(1, tags.count { it == PresetTag.SecondPresetTag })
        // addTag / deleteTag / renameTag no longer wait: the tags are ready and no update is pending
        assertTrue(TagStateManager.isDbReady.value)
        assertFalse(TagStateManager.isUpdating.value)
    }
}
