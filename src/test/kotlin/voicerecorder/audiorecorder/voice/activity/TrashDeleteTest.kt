package voicerecorder.audiorecorder.voice.activity

import app.audio.chunk.AudioEntity
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentController
import androidx.savedstate.SavedStateRegistryController
import app.callbacks2.MultiCallback
import app.callbacks2.TrashClickListener
import app.dialog.CommonDialog2
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import voicerecorder.audiorecorder.voice.R
import java.io.File
import java.time.Duration

// The trash screen stops at its signature checks; this starts at the step its item menu's "delete" asks for.
@RunWith(RobolectricTestRunner::class)
class TrashDeleteTest {
    @Before @After
    fun resetClickGuards() { // the buttons' double-tap guards outlive a test in this sandbox, and pass a tap 500 ms on
        app.click.ClickGate.lastClickTime = 0L
        clickgate.ClickGate.lastClickTime = 0L
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    }

    // Job 16 (trash, delete for good): the confirm of the item menu's delete (MultiCallback 1, as RecordActionHandler
    // hands it to the dialog) has BackgroundTaskRunnable 1 remove the recording's file. Removing its rows after that
    // stops at the database, whose name is hidden, before TaskDispatcher 5 would reload the trash.
    @Test
    fun confirmedDeleteRemovesTheFile() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "trash").apply { mkdirs() }
        File(dir, "gone.m4a").writeText("gone")
        val item = AudioEntity(id = 7L, name = "gone", size = 4, path = dir.path + "/", extension = "m4a")
        val screen = Robolectric.buildActivity(TrashActivity::class.java).get()

        MultiCallback(screen, item, screen.adapter, 1).invoke(true)
        repeat(100) { if (File(dir, "gone.m4a").exists()) Thread.sleep(50) }

        assertFalse(File(dir, "gone.m4a").exists())
    }

    // The selection's "delete for good" (TrashClickListener 0) asks with a CommonDialog2: its Cancel closes the
    // sheet and keeps the files.
    @Test
    fun deleteForGoodCancelKeepsTheFiles() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "trash").apply { mkdirs() }
        File(dir, "kept.m4a").writeText("kept")
        val item = AudioEntity(id = 9L, name = "kept", size = 4, path = dir.path + "/", extension = "m4a")
        val screen = Robolectric.buildActivity(TrashActivity::class.java).get()
        screen.hostActivity = screen // what its create would set, past the check
        (ComponentActivity::class.java.getDeclaredField("mSavedStateRegistryController").apply { isAccessible = true }
            .get(screen) as SavedStateRegistryController).performRestore(null)
        (FragmentActivity::class.java.getDeclaredField("mFragments").apply { isAccessible = true }.get(screen) as FragmentController)
            .apply { attachHost(null); dispatchCreate(); dispatchActivityCreated(); dispatchStart(); dispatchResume() }
        screen.adapter.data = mutableListOf(item)
        screen.selectedIds.add(9L)

        TrashClickListener(screen, 0).onClick(View(screen))
        screen.supportFragmentManager.executePendingTransactions()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<CommonDialog2>().single()
        sheet.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)

        assertTrue(File(dir, "kept.m4a").exists())
        assertFalse(sheet.isAdded)
    }
}
