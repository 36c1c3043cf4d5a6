/*
 * Writes two log files, runs FeedbackMailTask on its own thread until it ends, and checks that the
 * zip it writes holds exactly those two files by name.
 */
package voicerecorder.audiorecorder.voice.util

import androidx.appcompat.app.AppCompatActivity
import app.adapter.BundleCueDecoder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipFile

// FeedbackActivity halts on its signature check; this starts behind it, with the task its submit builds.
@RunWith(RobolectricTestRunner::class)
class FeedbackMailTaskTest {
    @Test
    fun submitZipsTheLogsForTheMail() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val logs = File(activity.filesDir, "logs").apply { mkdirs() }
        File(logs, "a.log").writeText("log a")
        File(logs, "b.log").writeText("log b")
        val zip = File(activity.filesDir, "feedback.zip")
        // The absolute paths of the logs, which the task is given as the files to pack.
        val paths = ArrayList(logs.listFiles()!!.map { it.absolutePath })

        val task = FeedbackMailTask(ConstantHolder.getInstance(), paths, zip.path, activity,
            "", "", "", logs.path, BundleCueDecoder(26))
        // join waits for run to finish, so the zip is complete before it is read.
        Thread(task).apply { start(); join() }

        // Names are sorted because listFiles gives no fixed order.
        val names = ZipFile(zip).use { z -> z.entries().toList().map { it.name }.sorted() }
        assertEquals(listOf("a.log", "b.log"), names)
    }
}
