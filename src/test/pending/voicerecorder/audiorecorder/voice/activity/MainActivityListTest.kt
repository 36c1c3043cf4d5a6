package voicerecorder.audiorecorder.voice.activity

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.audio.chunk.AudioEntity
import app.dialog.SortDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playlist.search.SearchAudioEntityFragment
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.Settings2
import java.io.File
import java.time.Duration

// Jobs 10 (list), 27 (search), 28 (sort) on MainActivity's list tab, with recordings stored as the save step stores them.
// Newest first, the names are in no alphabetical order: bravo, alpha, charlie. The program's singletons outlive a
// test, so each test's names carry their own mark and only those are read.
@RunWith(RobolectricTestRunner::class)
class MainActivityListTest {
    private lateinit var main: MainActivity
    private val mark = "x" + System.nanoTime() % 1000000

    @Before
    fun openListTab() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val dir = File(app.filesDir, "rec").apply { mkdirs() }
        val now = System.currentTimeMillis()
        Settings2.sortOption = 0
        listOf("charlie" to 3, "alpha" to 2, "bravo" to 1).forEach { (name, age) ->
            File(dir, "$name$mark.m4a").writeText(name)
            AudioEntityManagerService.instance.insertAudio(AudioEntity(name = name + mark, createTime = now - age * 60000L,
                size = name.length.toLong(), path = dir.path + "/", duration = 1000 * age, extension = "m4a"))
        }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.activityBinding!!.containerPlay.performClick()
        waitFor { names(main.playlistView!!).size == 3 }
    }

    @Test
    fun listTabShowsTheStoredRecordings() {
        assertTrue(main.playlistView!!.isShown)
        assertEquals(listOf("bravo", "alpha", "charlie"), names(main.playlistView!!))
    }

    @Test
    fun searchShowsOnlyMatchingRecordings() {
        main.activityBinding!!.ivSearch.performClick()
        val search = waitFor { main.supportFragmentManager.fragments.filterIsInstance<SearchAudioEntityFragment>().singleOrNull()?.view }
        search.findViewById<EditText>(R.id.edt_search_search).setText("alpha$mark")
        waitFor { names(search).isNotEmpty() }
        assertEquals(listOf("alpha"), names(search))
    }

    @Test
    fun sortByNameReordersTheList() {
        main.activityBinding!!.ivSort.performClick()
        val sort = waitFor { main.supportFragmentManager.fragments.filterIsInstance<SortDialog>().singleOrNull()?.takeIf { it.view != null } }
        sort.binding.rbName.performClick()
        sort.binding.rbOlder.performClick()
        sort.binding.btnOk.performClick()
        waitFor { names(main.playlistView!!).let { it.size == 3 && it.first().startsWith("bravo").not() } }
        val shown = names(main.playlistView!!)
        assertTrue(shown.toString(), shown == listOf("alpha", "bravo", "charlie") || shown == listOf("charlie", "bravo", "alpha"))
        assertTrue(Settings2.sortOption == 2 || Settings2.sortOption == 3)
    }

    private fun names(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView && v.id == R.id.tv_name && v.text.contains(mark) -> listOf(v.text.toString().substringBefore(mark))
        v is ViewGroup -> (0 until v.childCount).flatMap { names(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            get()?.takeUnless { it == false }?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return get()!!
    }
}
