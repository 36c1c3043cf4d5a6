package voicerecorder.audiorecorder.voice.activity

import app.audio.chunk.AudioEntity
import app.callbacks2.MultiCallback
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

// The trash screen stops at its signature checks; this starts at the step its item menu's "delete" asks for.
@RunWith(RobolectricTestRunner::class)
class TrashDeleteTest {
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
}
