package voicerecorder.audiorecorder.voice.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.autorecord.AutoRecordPermissionHelper
import app.callbacks2.MainActivityAction2
import app.dialog.ImportMethodDialog
import app.audio.chunk.AudioEntity
import app.dialog.QuitAdDialog
import app.dialog.SortDialog
import app.popup.TileGuidePopup
import app.tasks.SortOrder
import authorize.AuthorizeChain
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogQuitAdBinding
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.service.RecordTileService
import voicerecorder.audiorecorder.voice.service.WidgetReceiver
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.BitrateHelper
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.RecordingGate
import voicerecorder.audiorecorder.voice.util.Settings2
import java.io.File
import java.time.Duration

// The jobs a user reaches from the main screen (MainActivity started as the splash starts it).
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MainActivityJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun main(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return main
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    // The click guard, the pending-start flags and the pending import outlive a test in this sandbox.
    @After
    fun reset() {
        click.ClickGate.lastClickTime = 0L
        MainActivity.widgetStartPending = false
        ShortCutActivity.startPending = false
        AutoRecordPermissionHelper.initialized = false
        BitrateHelper.pendingUri = null
    }

    // Opens the header's "more" menu and taps the item with the given id.
    private fun moreItem(main: MainActivity, id: Int) {
        main.headerBinding!!.ivMore.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id).performClick()
        idle()
    }

    private fun started(main: Activity) = shadowOf(main).nextStartedActivity.component!!.className

    // Job 34: the header's settings icon opens Settings.
    @Test
    fun settingsIconOpensSettings() {
        val main = main()
        main.headerBinding!!.ivSettings.performClick()
        assertEquals(SettingsActivity::class.java.name, started(main))
    }

    // Job 41: the header's subscribe icon opens the subscription screen.
    @Test
    fun subscribeIconOpensSubscribe() {
        val main = main()
        main.headerBinding!!.ivSubscribe.performClick()
        assertEquals(SubscribeActivity::class.java.name, started(main))
    }

    // Job 16: header more -> Trash opens the trash screen.
    @Test
    fun moreTrashOpensTrash() {
        val main = main()
        moreItem(main, R.id.tv_trash)
        assertEquals(TrashActivity::class.java.name, started(main))
    }

    // Job 26: header more -> Import -> "device" opens the document picker; the picked file is taken in and the List tab shows.
    @Test
    fun moreImportFromDevicePicksAFileAndCopiesIt() {
        val main = main()
        moreItem(main, R.id.tv_import)
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<ImportMethodDialog>().single()
        dialog.binding.value.layoutDevice.performClick()
        idle()
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val src = File(app.cacheDir, "talk.m4a").apply { writeBytes(ByteArray(100) { it.toByte() }) }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(src)))
        idle()
        assertTrue(main.activityBinding!!.layoutList.isShown)
        // The copy runs on the IO dispatcher; the DB insert after it is the known wall (hidden database name). The import
        // ends within the test, so that no later test finds it still running.
        val dir = File(FileUtil.recordingDir)
        repeat(50) { if (dir.listFiles().orEmpty().none { it.length() == 100L } || BitrateHelper.isProcessing.get()) { Thread.sleep(100); idle() } }
        assertTrue(dir.listFiles().orEmpty().any { it.extension == "m4a" && it.length() == 100L })
    }

    // An audio file opened from another app while this one isn't running: ImportAudioActivity starts the splash and
    // leaves the uri pending; the main screen (as the splash starts it) takes it and copies the file in.
    @Test
    fun fileOpenedFromAnotherAppIsImportedOnceTheMainScreenIsUp() {
        ActivityStack.currentActivity = java.lang.ref.WeakReference(null)
        val src = Uri.fromFile(File(app.cacheDir, "shared.m4a").apply { writeBytes(ByteArray(120) { it.toByte() }) })
        // The send action's and its extra's names are hidden (empty here): the intent carries them as they come out.
        val share = Robolectric.buildActivity(ImportAudioActivity::class.java,
            Intent(app, ImportAudioActivity::class.java).setAction("").putExtra("", src)).setup().get()
        repeat(50) { if (!share.isFinishing) { Thread.sleep(100); idle() } }
        assertEquals(SplashActivity::class.java.name, started(share))
        assertEquals(src, BitrateHelper.pendingUri)
        main()
        // The copy runs on the IO dispatcher; the DB insert after it is the known wall (hidden database name).
        val dir = File(FileUtil.recordingDir)
        repeat(50) { if (dir.listFiles().orEmpty().none { it.length() == 120L } || BitrateHelper.isProcessing.get()) { Thread.sleep(100); idle() } }
        assertTrue(dir.listFiles().orEmpty().any { it.length() == 120L })
        assertNull(BitrateHelper.pendingUri) // taken by the import's IntentRecordingCheck
    }

    // Job 1: swiping the home pages rebinds the recycled page holders; each wave view keeps one attach listener, the
    // one for the item it now shows.
    @Test
    fun swipingHomePagesKeepsOneWaveListenerAView() {
        val pager = main().homeFragment!!.pager
        repeat(8) { pager.setCurrentItem(pager.currentItem + 1, false); idle() }
        val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }
        val waves = (pager.getChildAt(0) as ViewGroup).children.map { it.findViewById<View>(R.id.wave_view) }.toList()
        assertTrue(waves.isNotEmpty())
        for (wave in waves) {
            val listeners = info.get(wave).let { i -> i.javaClass.getDeclaredField("mOnAttachStateChangeListeners").apply { isAccessible = true }.get(i) }
            assertEquals(1, (listeners as List<*>).size)
        }
    }

    // Job 10: the List tab without the storage permission shows the "allow" page.
    @Test
    fun listTabWithoutPermissionShowsAllowPage() {
        val main = main()
        main.activityBinding!!.containerPlay.performClick()
        idle()
        assertTrue(main.activityBinding!!.layoutList.isShown)
        assertTrue(main.findViewById<View>(R.id.layout_no_permission).isShown)
    }

    // Job 28: the List tab's sort icon opens the sort sheet; choosing "Name" re-sorts the list: the service is told
    // (lastUpdated, on which SetUpCoroutine sorts its rows again; that runs after its database call, so the rows are
    // sorted here with the comparator it takes, SortOrder.currentSort()), and the comparator now orders by name.
    @Test
    fun listSortReordersTheList() {
        Settings2.sortOption = 0
        val rows = listOf("alpha" to 2L, "charlie" to 3L, "bravo" to 1L).map { (name, time) -> AudioEntity(name = name, createTime = time) }
        fun sorted() = rows.sortedWith(SortOrder.currentSort()).map { it.name }
        assertEquals(listOf("charlie", "alpha", "bravo"), sorted()) // newest first
        val service = AudioEntityManagerService.getInstance()
        val main = main()
        main.activityBinding!!.containerPlay.performClick()
        val sort = main.activityBinding!!.ivSort
        assertTrue(sort.isShown)
        sort.performClick()
        idle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<SortDialog>().single()
        val before = service.lastUpdated.value
        dialog.binding.rbName.performClick()
        dialog.binding.btnOk.performClick()
        idle()
        assertTrue(service.lastUpdated.value != before)
        assertEquals(listOf("alpha", "bravo", "charlie"), sorted())
        Settings2.sortOption = 0
    }

    private fun quitDialog(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<QuitAdDialog>().singleOrNull()

    private fun quitButtons(main: MainActivity) = quitDialog(main)!!.bindingLazy.value as DialogQuitAdBinding

    // Back on the main screen leaves the list's multi-select first, then asks before leaving: Cancel keeps the
    // app, Leave finishes it. (The search page closes the same way, but its page stops at the keyboard service's
    // hidden name.)
    @Test
    fun backLeavesMultiSelectThenAsksBeforeLeaving() {
        val main = main()
        main.activityBinding!!.containerPlay.performClick()
        // A long press on a row starts multi-select; its count text stops at a hidden marker string
        runCatching { main.enterMultiChoose() }
        assertTrue(main.isEditing())
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(main.isEditing())
        assertNull(quitDialog(main))
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        quitButtons(main).btnCancel.performClick()
        idle()
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        quitButtons(main).btnLeave.performClick()
        idle()
        assertTrue(main.isExiting && main.isFinishing)
    }

    // The search page's import button hands its click to the main screen, which opens the import choice.
    @Test
    fun searchImportOpensTheImportChoice() {
        val main = main()
        click.ClickGate.lastClickTime = 0L // the list's double-tap guard may hold an earlier test's time
        main.onClick(View(main).apply { id = R.id.btn_search_import }) // as SearchAudioEntityFragment's button does
        idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is ImportMethodDialog })
    }

    // The tile tip: TileUpdater asks the main screen to refresh it; the tile guide is built under the settings
    // icon and stops at its hidden highlight markers.
    @Test
    fun tileUpdaterBuildsTheTileGuide() {
        main()
        val error = assertThrows(IndexOutOfBoundsException::class.java) {
            RecordTileService.TileUpdater.requestRefresh(app, true)
            idle()
        }
        assertTrue(error.stackTrace.any { it.className == TileGuidePopup::class.java.name })
    }

    // Starts from the tile, the widget and a launcher shortcut: the main screen takes the pending start (the
    // start tasks then wait on the record permission, whose hidden name Android refuses), and auto-record waits.
    @Test
    fun tileWidgetAndShortcutStartsAreTakenOnce() {
        RecordTileService.launchedFromTile = true
        WidgetReceiver.launchPending = true
        MainActivity.widgetStartPending = false
        main()
        assertFalse(RecordTileService.launchedFromTile)
        assertFalse(WidgetReceiver.launchPending)
        assertTrue(MainActivity.widgetStartPending)

        MainActivity.widgetStartPending = false
        val shortcut = Robolectric.buildActivity(ShortCutActivity::class.java).setup().get()
        assertTrue(ShortCutActivity.mainLaunchPending)
        val main = main(shadowOf(shortcut).nextStartedActivity)
        assertFalse(ShortCutActivity.mainLaunchPending)
        assertTrue(MainActivity.widgetStartPending)

        // The shortcut's permission answer can't come (Android refuses the request's hidden, empty name); behind that wall a
        // granted answer runs ShortcutPermissionTask: with AppConfig.enabled the start is left to the shortcut screen,
        // else it starts the record flow (MainActivityAction2 2) and marks the launch settled.
        fun answerGranted() = main.lifecycleScope.launch(block = ShortcutPermissionTask(MainActivityAction2(main, 2), null) as suspend CoroutineScope.() -> Unit)
        answerGranted()
        assertTrue(ShortCutActivity.startPending)
        AppConfig.enabled = false
        shadowOf(app).grantPermissions("")
        answerGranted()
        idle()
        AppConfig.enabled = true
        assertFalse(MainActivity.widgetStartPending)
        assertTrue(AutoRecordPermissionHelper.initialized)
        assertTrue(RecordingGate.listener!!.interceptors.any { it is AuthorizeChain.RecordStartInterceptor })
    }
}
