package denoise

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.blankj.utilcode.util.NetworkUtils
import app.audio.chunk.AudioEntity
import androidx.lifecycle.SavedStateHandle
import app.dispatch.DispatchFunction1
import kotlinx.coroutines.cancel
import voicerecorder.audiorecorder.voice.play.DenoiseChunkEntityManager
import kotlinx.coroutines.runBlocking
import ltd.sd.common.core.service.DownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration
import java.io.File

// Noise reduction: NoiseReductionActivity starts NoiseReductionManager.denoise once its signature check has passed,
// which a rebuilt app never does; the tests begin behind it, with the manager and the model download it waits for.
@RunWith(RobolectricTestRunner::class)
class NoiseReductionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theModelDownloadFailsAtItsHiddenUrlAndIsRetriedWhenTheNetworkComesBack() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(null) // offline when it fails
        DownloadStateHolder.resumeDeferred()
        val started = shadowOf(app).nextStartedService
        assertEquals(DownloadService::class.java.name, started.component!!.className)
        Robolectric.buildService(DownloadService::class.java, started).create().startCommand(0, 1)
        val listener = DownloadStateHolder.listener
        repeat(100) {
            if (!NetworkUtils.isRegisteredNetworkStatusChangedListener(listener)) Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // SwitchFunction1A 12: failed, and ModelDownloadTask registers the manager's listener for a later retry
        assertNotEquals(DownloadStateHolder.DownloadState.Downloading, DownloadStateHolder.musicOfficeDownloadStatus.value)
        assertNotEquals(DownloadStateHolder.DownloadState.Downloaded, DownloadStateHolder.musicOfficeDownloadStatus.value)
        assertTrue(NetworkUtils.isRegisteredNetworkStatusChangedListener(listener))

        // The network comes back: ModelDownloadListener.onConnected downloads again, DownloadConnectedCoroutine stops listening
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(DownloadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertFalse(NetworkUtils.isRegisteredNetworkStatusChangedListener(listener))
    }

    @Test
    fun denoiseRunsPastTheModelCheckToTheRecordingsCopy() {
        File(app.filesDir, "rnn_model").writeBytes(ByteArray(64)) // where a finished download leaves the model
        File(app.filesDir, "memo.m4a").writeBytes(ByteArray(4096))
        val audio = AudioEntity(id = 7, name = "memo", size = 4096, path = app.filesDir.path + "/", duration = 2000, extension = "m4a")

        runBlocking { NoiseReductionManager.denoise(audio, DispatchFunction1(17)).join() }

        // This recording's copy to the cache finds it in MediaStore by hidden column names, fails, and the screen is told
        assertTrue(NoiseReductionManager.stateFlow.value is NoiseReductionManager.NoiseState.ErrorState)
        assertEquals(7L, NoiseReductionManager.currentSource!!.id)
        assertEquals(0L, File(app.cacheDir, "denoise/memo_temp.m4a").length())
        NoiseReductionManager.stateFlow.value = NoiseReductionManager.NoiseState.IdleState // so later tests find none running
    }

    @Test
    fun theAiWaveReadsTheDenoisedChunksAndItsTicksStampTheAiWaveTime() {
        val audio = AudioEntity(id = 7, name = "memo", size = 4096, path = app.filesDir.path + "/", duration = 2000, extension = "m4a")
        val viewModel = NoiseReductionViewModel(SavedStateHandle(mapOf("" to audio))) // the screen's extra key is hidden
        // NoiseReductionViewModel's rnnDenoiseChunkEntityManager (DeleteAction 29)
        val aiWave = viewModel.rnnDenoiseChunkEntityManager as DenoiseChunkEntityManager
        assertTrue(aiWave.denoiseEnabled)
        viewModel.pauseTime.value = -1L
        aiWave.tags[3] = ""
        aiWave.setCursor(3) // a marked chunk changes: LambdaDispatcher 16 stamps the time the AI wave's collector redraws on
        assertNotEquals(-1L, viewModel.pauseTime.value)
        viewModel.result.cancel()
    }
}
