package denoise

import app.drive.task.NetworkStateReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import voicerecorder.audiorecorder.voice.App
import java.io.File

typealias RNNModelDownloadManager = DownloadStateHolder

/**
 * State of the noise-reduction (RNN) model. The model is read from the app's files; there is no
 * model server here, so a download request ends as failed (or failed for lack of network).
 */
object DownloadStateHolder {
    enum class DownloadState { Idle, Downloading, Downloaded, Failed, FailedNoNetwork }

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val musicOfficeDownloadStatus = MutableStateFlow(DownloadState.Idle)
    val noiseModelFile = MutableStateFlow<File?>(null)
    var listener: ModelDownloadListener? = null

    private fun modelFile() = File(App.instance.filesDir, "rnn_model")

    fun getStateFlow(): StateFlow<DownloadState> = musicOfficeDownloadStatus

    fun isDownloaded() = refresh()

    suspend fun isModelDownloaded() = isDownloaded()

    suspend fun getState(): DownloadState = musicOfficeDownloadStatus.value

    /** Re-reads the model file; true when it is there. */
    fun refresh(): Boolean {
        val file = modelFile().takeIf { it.isFile && it.length() > 0 }
        noiseModelFile.value = file
        if (file != null) musicOfficeDownloadStatus.value = DownloadState.Downloaded
        return file != null
    }

    fun resumeDeferred() {
        if (refresh()) return
        musicOfficeDownloadStatus.value =
            if (NetworkStateReceiver.isNetworkReady()) DownloadState.Failed else DownloadState.FailedNoNetwork
    }

    fun pauseMusicOfficeDownload(): Boolean {
        if (musicOfficeDownloadStatus.value != DownloadState.Downloading) return false
        musicOfficeDownloadStatus.value = DownloadState.Idle
        return true
    }

    suspend fun awaitReady(): Boolean {
        if (refresh()) return true
        resumeDeferred()
        return musicOfficeDownloadStatus.first { it != DownloadState.Downloading } == DownloadState.Downloaded
    }

    fun foregroundKey(resId: Int): String = App.instance.getString(resId)
}
