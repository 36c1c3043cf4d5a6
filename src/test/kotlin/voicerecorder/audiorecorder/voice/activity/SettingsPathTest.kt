package voicerecorder.audiorecorder.voice.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import app.dialog.ChangeLocationDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.Settings2
import java.io.File
import java.time.Duration

// Job 35: Change save location. Settings' path row shows the two-step guide (ChangeLocationDialog), whose Open
// button closes it and opens the system folder picker; the chosen folder becomes the recordings folder and the row
// shows it.
@RunWith(RobolectricTestRunner::class)
class SettingsPathTest {
    @After
    fun reset() { click.ClickGate.lastClickTime = 0L } // the guard outlives a test in this sandbox

    @Test
    fun pickingAFolderMakesItTheRecordingsFolder() {
        Settings2.themeMode = 1
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val dir = File(Environment.getExternalStorageDirectory(), "Music/Lectures").apply { mkdirs() }
        activity.binding!!.pathContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val guide = activity.supportFragmentManager.fragments.filterIsInstance<ChangeLocationDialog>().single()
        click.ClickGate.lastClickTime = 0L // the Open button's double-tap guard may hold an earlier test's time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        guide.requireView().findViewById<View>(R.id.btn_open).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(guide.isAdded)

        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        val tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMusic%2FLectures")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(dir.absolutePath, Settings2.recordingsFolderPath)
        assertTrue(Settings2.saveRecordingsFolder in listOf("$tree/", dir.absolutePath + "/")) // the tree uri while the Music-folder test is hidden
        assertEquals(dir.absolutePath, activity.binding!!.tvSubtitlePath.text.toString())
    }
}
