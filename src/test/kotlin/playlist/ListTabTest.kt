package playlist

import android.content.Intent
import android.os.Looper
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import app.audio.chunk.AudioEntity
import app.clicks.ClickDispatcher
import app.dialog.AddTagDialog
import app.dialog.ChooseTagDialog
import app.dialog.CommonDialog2
import app.drive.task.DownloadState
import app.drive.task.DriveTransfer
import app.lambdas.UiActionRunner
import app.media.ActionRunnable
import app.tasks.AudioListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import playlist.search.SearchAudioEntityFragment
import playlist.search.SearchViewModel
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.util.SimpleTextWatcher
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.tag.CustomTag
import voicerecorder.audiorecorder.voice.tag.PresetTag
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.tag.header.MainTagHeaderFragment
import voicerecorder.audiorecorder.voice.tag.header.TagHeaderAdapter
import voicerecorder.audiorecorder.voice.tag.management.TagManageActivity
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.EntityTagPair
import java.io.File
import java.time.Duration

// The List tab of MainActivity. Its rows come from AudioEntityManagerService, whose set-up (SetUpCoroutine) stops at its
// first database call (the database's name is hidden): the tests begin behind it, with the rows that call would give.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ListTabTest {
    private val app = RuntimeEnvironment.getApplication()
    private val service = AudioEntityManagerService.getInstance()
    private val dir = File(app.filesDir, "rec").apply { mkdirs() }
    private val rows = listOf("alpha", "bravo").mapIndexed { i, name ->
        File(dir, "$name.m4a").writeText(name)
        AudioEntity(id = i + 1L, name = name, size = 5, path = dir.path + "/", extension = "m4a")
    }

    @After
    fun emptyTheService() {
        // stopped, the screen takes no later test's rows
        runCatching { screen?.pause()?.stop() }
        service.loading.value = false
        service.audioAndTags.value = EntityTagPair(emptyList(), emptyList())
        TagStateManager.resetCurrentTag()
        DownloadStateManager.updateState(DownloadStateManager.IdleState.INSTANCE)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun waitFor(done: () -> Boolean) = repeat(200) { if (!done()) { Thread.sleep(50); idle() } }

    private var screen: ActivityController<MainActivity>? = null

    private fun listTab(): MainActivity {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java)
        screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val main = screen!!.get()
        main.activityBinding!!.containerPlay.performClick()
        idle()
        return main
    }

    private fun pages(main: MainActivity) = main.playlistView!!.binding!!.categoryAudioViewPager

    // Job 10: the service's loaded rows (as SetUpCoroutine hands them on) reach the List tab: MainViewModel groups them
    // under the "all" tag and PlaylistView hands that version to the pages' adapter. Drawing a row stops at ChunkSizer,
    // which measures a hidden text.
    @Test
    fun loadedRowsFillTheListPage() {
        val main = listTab()
        service.loading.value = true
        service.audioAndTags.value = EntityTagPair(rows, listOf(TagStateManager.AudioCountByTag(PresetTag.DefaultTag, 2)))
        val adapter = pages(main).adapter as AudioListAdapter
        val vm = PlaylistView.getMainViewModel(main.playlistView!!)
        repeat(200) { if (vm.audioList().isEmpty() || adapter.dataVersion != vm.audioList.value.version) { Thread.sleep(50); runCatching { idle() } } }
        assertEquals(listOf("alpha", "bravo"), vm.audioList().map { it.name })
        assertEquals(vm.audioList.value.version, adapter.dataVersion)
    }

    // Job 27: the search page lists the rows the List tab shows (the service's loaded rows; the page stops at the
    // keyboard service, asked for by a hidden name); back leaves it (ClickDispatcher 2), and the List tab hands the
    // service's next rows to its pages again.
    @Test
    fun leavingSearchTheListTakesUpdatesAgain() {
        val main = listTab()
        val vm = PlaylistView.getMainViewModel(main.playlistView!!)
        service.loading.value = true
        service.audioAndTags.value = EntityTagPair(rows.take(1), listOf(TagStateManager.AudioCountByTag(PresetTag.DefaultTag, 1)))
        main.activityBinding!!.ivSearch.performClick()
        runCatching { main.supportFragmentManager.executePendingTransactions() }
        val search = main.supportFragmentManager.findFragmentById(R.id.container_search) as SearchAudioEntityFragment
        assertEquals(listOf("alpha"), search.vmSearch.state.entities.items.map { it.name })

        main.onBackPressedDispatcher.onBackPressed()
        runCatching { idle() }
        service.audioAndTags.value = EntityTagPair(rows, listOf(TagStateManager.AudioCountByTag(PresetTag.DefaultTag, 2)))
        val adapter = pages(main).adapter as AudioListAdapter
        repeat(200) { if (vm.audioList().size < 2 || adapter.dataVersion != vm.audioList.value.version) { Thread.sleep(50); runCatching { idle() } } }
        assertEquals(2, vm.audioList().size)
        assertEquals(vm.audioList.value.version, adapter.dataVersion)
    }

    // Job 27: a found name shows the typed word in red, found as the search finds it (ignoring case), so the red starts
    // at the word even when a letter before it lower-cases to two ("İ").
    @Test
    fun searchColoursTheFoundWord() {
        val row = AudioEntity(id = 3, name = "İzmir meeting", size = 5, path = dir.path + "/", extension = "m4a")
        val name = SearchViewModel.buildHighlightedList(app, arrayListOf(row), "Meeting")[0]
        val red = name.getSpans(0, name.length, ForegroundColorSpan::class.java).single()
        assertEquals(6, name.getSpanStart(red))
    }

    // Job 29: a long press on a row starts multi-select with that row chosen; a tap on another row then goes to the
    // selection instead of playing it (it stops there at the keyboard service, asked for by a hidden name). Rows can't
    // be drawn here: the page's adapter is given them, and their clicks are sent.
    @Test
    fun longPressStartsMultiSelectAndTapSelects() {
        val main = listTab()
        val pager = pages(main)
        val page = (pager.adapter as AudioListAdapter).onCreateViewHolder(pager.getChildAt(0) as ViewGroup, 0)
        page.adapter.submitAudios(rows)

        assertTrue(page.adapter.itemLongClickListener!!.onItemLongClick(0, null))
        idle()
        assertTrue(main.isBottomPanelVisible())
        assertTrue((pager.adapter as AudioListAdapter).selectionMode)
        assertEquals(setOf(1L), PlaylistView.getMainViewModel(main.playlistView!!).selectedIds.value)
        runCatching { page.adapter.itemClickListener!!.onItemClick(1, View(main)) }
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    // Job 16: the delete sheet's answers (the sheet itself stops at NetworkStateReceiver, which asks for a system service
    // by a hidden name). "Move to trash" marks the rows as in the trash, not as the list's downloading placeholder; the
    // save stops at the database, and the step after it (app.media.ActionRunnable 26) ends the multi-select.
    // "Delete" removes the file for good.
    @Test
    fun deleteAnswersTrashOrDelete() {
        val main = listTab()
        val list = main.playlistView!!
        main.enterMultiChoose()
        RestoreResultCallback(list, ArrayList(rows.take(1))).invoke(true, false)
        waitFor { rows[0].inTrash }
        assertTrue(rows[0].inTrash)
        assertFalse(rows[0].isDeleted)
        ActionRunnable(26, list, rows.take(1)).run()
        idle()
        assertFalse(main.isBottomPanelVisible())

        RestoreResultCallback(list, ArrayList(rows.drop(1))).invoke(false, false)
        waitFor { !File(rows[1].getFullPath()).exists() }
        assertFalse(File(rows[1].getFullPath()).exists())
        assertFalse(rows[1].inTrash)
    }

    // Job 15: the service's tag counts reach the tag bar (TagHeaderController, MainTagHeaderFragmentViewModel, the
    // fragment's TagListUpdateCollector); a tap on a tag (ClickActionListener 4, CallbackAdapter2 1) makes it the
    // list's filter; once the rows are loaded, a long press (TagLongClickListener, SwitchFunction2 6) opens the tag manager.
    @Test
    fun tagCountsFillTheTagBarAndATapFilters() {
        val main = listTab()
        val vm = PlaylistView.getMainViewModel(main.playlistView!!)
        service.loading.value = true
        service.audioAndTags.value = EntityTagPair(rows, listOf(
            TagStateManager.AudioCountByTag(PresetTag.DefaultTag, 2), TagStateManager.AudioCountByTag(PresetTag.SecondPresetTag, 1)))
        val header = main.supportFragmentManager.fragments.filterIsInstance<MainTagHeaderFragment>().single()
        val bar = header.viewBinding.tagContainer
        val adapter = bar.adapter as TagHeaderAdapter
        val settle = { done: () -> Boolean -> repeat(200) { if (!done()) { Thread.sleep(50); runCatching { idle() } } } }
        settle { adapter.data.size == 2 && !vm.isBusy }
        assertEquals(listOf(PresetTag.DefaultTag, PresetTag.SecondPresetTag), adapter.data)

        val holder = adapter.onCreateViewHolder(bar, 0)
        adapter.onBindViewHolder(holder, 1)
        holder.itemView.performClick()
        settle { adapter.selectedPosition == 1 }
        assertEquals(PresetTag.SecondPresetTag, TagStateManager.getCurrentTag())
        assertEquals(1, adapter.selectedPosition)
        holder.itemView.performLongClick()
        assertEquals(TagManageActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    // Job 31: the list's downloading row (a Drive restore download paused by hand, state 7, with its name in tempPath;
    // nothing in the first commit fills manualQueue, so the test puts the paused download there) shows its close; the
    // confirm's answer (DispatchFunction1 22) drops it from both queues, clears the row's name and resets the state.
    @Test
    fun downloadingRowCloseDropsThePausedDownload() {
        val main = listTab()
        val pager = pages(main)
        val page = (pager.adapter as AudioListAdapter).onCreateViewHolder(pager.getChildAt(0) as ViewGroup, 0)
        val paused = DriveTransfer(com.google.api.services.drive.model.File().setId("d1").setName("talk.m4a"), DownloadState.INIT, 0)
        DriveDownloadWorker.manualQueue.add(paused)
        DriveDownloadWorker.localQueue.add(paused)
        Settings2.tempPath = "talk.m4a"
        DownloadStateManager.updateState(DownloadStateManager.CancelledState())
        page.adapter.submitAudios(listOf(service.defaultAudio))
        val list = page.binding.recyclerView.apply { measure(1080 or (1 shl 30), 2000 or (1 shl 30)); layout(0, 0, 1080, 2000) }
        val close = list.getChildAt(0).findViewById<View>(R.id.iv_close)
        assertEquals(View.VISIBLE, close.visibility)

        close.performClick()
        main.supportFragmentManager.executePendingTransactions()
        main.supportFragmentManager.fragments.filterIsInstance<CommonDialog2>().single().onResult(true)
        assertTrue(DriveDownloadWorker.manualQueue.isEmpty() && DriveDownloadWorker.localQueue.isEmpty())
        assertEquals("", Settings2.tempPath)
        assertEquals(2, DownloadStateManager.downloadState.value.code)
    }

    // Job 29: the multi-select's "move to list" (UiActionRunner 12) on rows of differing tags opens the tag sheet with
    // no tag chosen and Save enabled; a tap on Save then leaves the sheet as it was (its buttons usable), not stuck
    // with both buttons off and its spinner running.
    @Test
    fun moveToListSaveWithoutAChosenTagLeavesTheSheetUsable() {
        val main = listTab()
        rows[1].tag = "work"
        service.loading.value = true
        service.audioAndTags.value = EntityTagPair(emptyList(), listOf(
            TagStateManager.AudioCountByTag(PresetTag.DefaultTag, 1), TagStateManager.AudioCountByTag(CustomTag("work"), 1)))
        UiActionRunner(12, ArrayList(rows), main.playlistView!!).invoke()
        main.supportFragmentManager.executePendingTransactions()
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<ChooseTagDialog>().single()
        waitFor { sheet.adapter.itemCount == 1 }
        val b = sheet.binding!!
        assertEquals(-1, sheet.selectedIndex)
        assertTrue(b.btnSave.isEnabled)

        b.btnSave.performClick()
        idle()
        assertTrue(b.btnCancel.isEnabled)
        assertTrue(b.btnSave.isEnabled)
    }

    // Job 29: the tag sheet's add row (ClickDispatcher 24) opens the add-tag dialog, whose name field takes one watcher;
    // the screen stopped and started again hands the dialog its text event once more, and the field still has one.
    @Test
    fun addTagFieldKeepsOneWatcherOverARestart() {
        val main = listTab()
        service.loading.value = true
        service.audioAndTags.value = EntityTagPair(emptyList(), listOf(TagStateManager.AudioCountByTag(CustomTag("work"), 1)))
        UiActionRunner(12, ArrayList(rows), main.playlistView!!).invoke()
        main.supportFragmentManager.executePendingTransactions()
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<ChooseTagDialog>().single()
        ClickDispatcher(sheet, 24).onClick(View(main))
        main.supportFragmentManager.executePendingTransactions()
        val addTag = main.supportFragmentManager.fragments.filterIsInstance<AddTagDialog>().single()
        shadowOf(Looper.getMainLooper()).idle()
        val field = addTag.requireView().findViewById<android.widget.EditText>(R.id.edt_tag_name)
        val watchers = { shadowOf(field).watchers.count { it is SimpleTextWatcher } }
        assertEquals(1, watchers())

        screen!!.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, watchers())
    }
}
