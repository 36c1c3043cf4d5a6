package voicerecorder.audiorecorder.voice.service

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import app.audio.chunk.AudioEntity
import app.tasks.ActionRunnable
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.RecordingTracker
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.Settings2

// Trim save: the screen's OK (TrimCallback 0 -> onSaveClick -> ServiceCallback 0 -> BranchedLambda 9) starts TrimService.
// The screen's signature check stops a rebuilt app and the intent's extras all share the hidden key "", so the service is
// started here as kind 9 starts it, with the recording alone, once the App's start has readied the cutter (ActionRunnable 1).
@RunWith(RobolectricTestRunner::class)
class TrimServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val inForeground = App.inForeground

    @After
    fun restore() {
        ActivityStack.activities.clear()
        RecordingTracker.editing = null
        TrimService.trimState = null
        ShadowRows.inserted = null
        MediaStoreProvider.file = null
        Settings2.recordPath = ""
        App.inForeground = inForeground
    }

    /** The device's media store: a new row's file is [file]; with none, it makes no row. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? = file?.let { Uri.withAppendedPath(uri, "1") }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file!!.apply { parentFile!!.mkdirs() }, ParcelFileDescriptor.parseMode(mode))
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = "audio/mp4"
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object {
            var file: File? = null
        }
    }

    private fun recording(name: String, seconds: Int): AudioEntity {
        val src = File(app.filesDir, "$name.m4a")
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds", src.path).start().waitFor()
        return AudioEntity(id = 7, name = name, size = src.length(), path = app.filesDir.path + "/", duration = 2000, extension = "m4a")
    }

    private fun startTrim(audio: AudioEntity, ended: () -> Boolean = { TrimService.trimState != true }): TrimService {
        ActionRunnable(app, 1).run()
        val service = Robolectric.buildService(TrimService::class.java, Intent(app, TrimService::class.java).putExtra("", audio))
            .create().startCommand(0, 1).get()
        // The cut and save run on the service's thread; the failure step (DispatchRunnable 6) on the main thread, which it
        // interrupts
        val until = System.currentTimeMillis() + 60_000
        while (!ended() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.interrupted()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.interrupted()
        return service
    }

    @Test
    fun theServiceCutsTheRecordingDownToItsSelection() {
        // The selection ends where the entity's duration says (2 s of the file's 3 s)
        val service = startTrim(recording("memo", 3))

        // The cut; its save stops after it, at the storage permission that the screens ask for (none is granted here)
        val cut = File(app.cacheDir, "trim/memo.m4a")
        val ms = ParcelFileDescriptor.open(cut, ParcelFileDescriptor.MODE_READ_ONLY).use { FFMpegNative.getMediaInfo(it.fd).durationInMs }
        assertEquals(2000.0, ms.toDouble(), 150.0)
        service.onDestroy() // ended, so later tests find no trim running
    }

    @Test
    @Config(shadows = [ShadowRows::class], instrumentedPackages = ["voicerecorder.audiorecorder.voice.service.AudioEntityManagerService"])
    fun theTrimIsSavedUnderTheChosenNameWithTheSourcesExtensionAndTag() {
        Settings2.recordPath = app.filesDir.path + "/Recordings/" // the app's own folder: no storage permission needed
        val source = recording("memo", 3).apply { tag = "work" }
        RecordingTracker.editing = source // the trim screen's recording
        // The recording ServiceCallback 0 hands the save: the source under the chosen name, which has a dot and no extension
        val chosen = source.copy().apply { name = "v1.2 interview" }
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        MediaStoreProvider.file = File(Settings2.recordPath, "v1.2 interview.m4a") // where the device keeps the new row's file

        // The row's insert (the database's name is hidden, so it is stood in for here; the save stops after it)
        startTrim(chosen) { ShadowRows.inserted != null || TrimService.trimState != true }

        val row = ShadowRows.inserted!!
        assertEquals("v1.2 interview", row.name)
        assertEquals("v1.2 interview.m4a", row.getFileName())
        assertEquals("work", row.tag)
        assertTrue(MediaStoreProvider.file!!.length() > 0)
    }

    @Test
    @Config(shadows = [ShadowRows::class], instrumentedPackages = ["voicerecorder.audiorecorder.voice.service.AudioEntityManagerService"])
    fun aTrimThatTheMediaStoreDoesNotTakeIsNotSavedAndKeepsItsCut() {
        Settings2.recordPath = app.filesDir.path + "/Recordings/"
        val bus = LiveEventBus.SingletonHolder.instance.channelFor("")
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        // The store makes no row, or its file can't be written (a folder stands where it goes)
        for (file in listOf(null, File(app.filesDir, "Recordings/taken.m4a").apply { mkdirs() })) {
            MediaStoreProvider.file = file
            bus.value = null

            startTrim(recording("memo", 3)) { ShadowRows.inserted != null || TrimService.trimState != true }

            assertNull("$file", ShadowRows.inserted)
            assertEquals("$file", 0, bus.value) // the failure step
            assertTrue("$file", File(app.cacheDir, "trim/memo.m4a").exists())
        }
    }

    @Test
    fun aFailedTrimGoesThroughTheFailureStepAndOpensNoSavePage() {
        App.inForeground = true
        val trimScreen = Robolectric.buildActivity(TrimActivity::class.java).get()
        ActivityStack.activities.add(trimScreen) // as BaseActivity.onCreate adds it
        val bus = LiveEventBus.SingletonHolder.instance.channelFor("")
        File(app.filesDir, "broken.m4a").writeText("not audio")
        Settings2.recordPath = app.filesDir.path + "/Recordings/" // the app's own folder: the save goes on to its check of the cut
        // The recording's file is gone (the service's catch), or it cuts to nothing (TrimSaveTask's check of the cut)
        for (name in listOf("gone", "broken")) {
            bus.value = null
            val audio = AudioEntity(id = 8, name = name, path = app.filesDir.path + "/", duration = 2000, extension = "m4a")

            val service = startTrim(audio)

            assertNull(name, shadowOf(trimScreen).nextStartedActivity)
            assertEquals(name, 0, bus.value) // the 0 that hides the trim screen's loading
            assertNotEquals(name, true, TrimService.trimState)
            if (name == "gone") assertTrue(shadowOf(service).isStoppedBySelf)
        }
    }

    @Implements(AudioEntityManagerService::class)
    class ShadowRows {
        @Implementation
        fun insertAudio(audio: AudioEntity): Long {
            inserted = audio
            return 1L
        }

        companion object {
            var inserted: AudioEntity? = null
        }
    }
}
