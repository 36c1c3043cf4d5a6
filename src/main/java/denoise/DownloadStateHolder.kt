/*
 * Tracks whether the noise-reduction model file is present and starts its download. refresh reads
 * the file into noiseModelFile and marks the status Downloaded when the file is found.
 * resumeDeferred starts the download service unless the file exists or a download is already
 * running. awaitReady combines both and suspends until the status leaves Downloading. The status
 * and the file live in state flows on this single object, which every caller shares.
 */
package denoise

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import app.tasks.SwitchFunction1A
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import ltd.sd.common.core.service.DownloadService
import strings.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import voicerecorder.audiorecorder.voice.App
import java.io.File
import java.io.IOException

typealias RNNModelDownloadManager = DownloadStateHolder

/**
 * State of the noise-reduction (RNN) model, read from the app's files. A download request hands the model's url
 * (hidden in the code) and the file to the download service; its outcome goes to SwitchFunction1A 7 (done) or 12
 * (failed: ModelDownloadTask then registers [listener]).
 */
object DownloadStateHolder {
    enum class DownloadState { Idle, Downloading, Downloaded, Failed, FailedNoNetwork }

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val musicOfficeDownloadStatus = MutableStateFlow(DownloadState.Idle)
    val noiseModelFile = MutableStateFlow<File?>(null)
    var listener: ModelDownloadListener? = ModelDownloadListener()

    private fun modelFile() = File(App.instance.filesDir, "rnn_model")

    fun getStateFlow(): StateFlow<DownloadState> = musicOfficeDownloadStatus

    /**
     * This is not a pure check: it re-reads the file, which may hand the model to the native
     * suppressor and update both flows.
     */
    fun isDownloaded() = refresh()

    suspend fun isModelDownloaded() = isDownloaded()

    suspend fun getState(): DownloadState = musicOfficeDownloadStatus.value

    /** Re-reads the model file; true when it is there. */
    fun refresh(): Boolean {
        // A zero-length file counts as missing, the same as no file.
        val file = modelFile().takeIf { it.isFile && it.length() > 0 }
        // The native noise suppressor gets the model once it is there
        if (file != null && noiseModelFile.value != file) FFMpegNative.setExternalModel(file)
        // Set to null when the file is gone; the status is left as it was.
        noiseModelFile.value = file
        if (file != null) musicOfficeDownloadStatus.value = DownloadState.Downloaded
        return file != null
    }

    fun resumeDeferred() {
        // Repeated calls during a download don't start a second request.
        if (refresh() || musicOfficeDownloadStatus.value == DownloadState.Downloading) return
        musicOfficeDownloadStatus.value = DownloadState.Downloading
        val file = modelFile()
        // Results arrive on the main thread. Code 0 means done; any other code carries an error
        // text under the error key.
        val receiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                if (resultCode == 0) SwitchFunction1A(7)(file)
                else SwitchFunction1A(12)(IOException(resultData?.getString("error")))
            }
        }
        App.instance.startService(
            Intent(App.instance, DownloadService::class.java)
                .putExtra("url", StringDecoder.decode("", ""))
                .putExtra("path", file.path)
                .putExtra("receiver", receiver)
        )
    }

    fun pauseMusicOfficeDownload(): Boolean {
        // Only the status changes here; nothing in this method stops the service.
        if (musicOfficeDownloadStatus.value != DownloadState.Downloading) return false
        musicOfficeDownloadStatus.value = DownloadState.Idle
        return true
    }

    suspend fun awaitReady(): Boolean {
        if (refresh()) return true
        resumeDeferred()
        // Returns true only when the first status other than Downloading is Downloaded, so a pause
        // back to Idle gives false.
        return musicOfficeDownloadStatus.first { it != DownloadState.Downloading } == DownloadState.Downloaded
    }

    fun foregroundKey(resId: Int): String = App.instance.getString(resId)
}
