package app.compress

import app.audio.chunk.AudioEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

// Compress (the compress screen's view model runs CompressCoroutine): the job works in the compress folder that the
// first commit's CompressDirProvider 1 names, then copies the recording there, which finds it in MediaStore by hidden
// column names and stops.
@RunWith(RobolectricTestRunner::class)
class CompressJobTest {
    @Test
    fun theCompressWorksInTheCacheCompressFolderAndStopsAtTheRecordingsCopy() {
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "memo.m4a").writeBytes(ByteArray(4096))
        val audio = AudioEntity(id = 7, name = "memo", size = 4096, path = app.filesDir.path + "/", duration = 2000, extension = "m4a")
        val settings = AudioCompressManager.CompressSettings(AudioCompressManager.Format.M4A, 64000, 1)

        val result = runBlocking { withContext(Dispatchers.IO) { CompressCoroutine(audio, settings).run() } }

        assertEquals(app.cacheDir.absolutePath + "/compress/", AudioCompressManager.cacheDirPath.value)
        assertTrue(File(app.cacheDir, "compress/7_compressed").isDirectory)
        assertEquals("copy file failed", result.exceptionOrNull()!!.message)
        // the failed copy ends the job: it is shown as failed and no job is left running
        assertTrue(AudioCompressManager.compressState.flow.value is AudioCompressManager.Status.Failed)
        assertEquals(0L, AudioCompressManager.currentJobId.get())
        AudioCompressManager.compressState.updateState(null, null)
    }
}
