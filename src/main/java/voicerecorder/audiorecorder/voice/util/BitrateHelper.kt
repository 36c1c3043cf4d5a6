/*
 * Imports a user-picked audio file into the recordings folder and keeps the shared state that
 * import uses. importFile copies from inputStream if one was set, or else from the uri, into a
 * uniquely named file in FileUtil.recordingDir. It then builds an AudioEntity, using mediaInfo
 * when present, and passes it to ImportStepCoroutine. Failures are posted to the main thread as
 * error runnables. isProcessing allows only one import at a time, and the finally block clears it,
 * inputStream and the loading view on every exit.
 */
package voicerecorder.audiorecorder.voice.util

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import com.media.leaf.ffmpeg.m4a.MediaInfo
import com.media.leaf.ffmpeg.m4a.MediaNameInfo
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.service.RecorderService
import app.audio.chunk.AudioEntity
import app.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

typealias ImportAudioUtils = BitrateHelper

object BitrateHelper {
    enum class ErrorKind { PROCESSING_ERROR, PERMISSION_ERROR }

    /**
     * Kept in ascending order from 32000 to 320000.
     */
    private val bitrates = intArrayOf(32000, 64000, 96000, 128000, 192000, 256000, 320000)
    @JvmField var pendingUri: Uri? = null
    @JvmField val isProcessing = AtomicBoolean(false)
    @JvmField val knownSuffixes = listOf("mp3", "m4a", "aac", "wav", "ogg", "flac", "amr", "opus")
    @JvmField var mediaNameInfo: MediaNameInfo? = null
    @JvmField var mediaInfo: MediaInfo? = null
    @JvmField var inputStream: InputStream? = null

    /**
     * Ties go to the lower value because minBy keeps the first minimum: 48000 is 16000 from both
     * 32000 and 64000 and gives 32000, while 500000 gives 320000.
     */
    @JvmStatic fun normalize(bitrate: Int) = bitrates.minBy { abs(it - bitrate) }
    @JvmStatic fun getBitrateFor(bitrate: Int) = normalize(bitrate)
    @JvmStatic fun encodingBitrate(bitrate: Int) = normalize(bitrate)
    @JvmStatic fun toastIcon() = R.drawable.ic_notice_white
    @JvmStatic fun getTag() = android.view.Gravity.BOTTOM
    @JvmStatic fun hasActiveRecording() = RecorderService.recordingRequested.get()
    @JvmStatic fun pickAudio(launcher: ActivityResultLauncher<Array<String>>) = launcher.launch(arrayOf("audio/*"))
    suspend fun preprocessUri(activity: Activity, uri: Uri) = UriPreprocessor(activity, uri).process()
    suspend fun prepareAudio(activity: Activity, uri: Uri) = preprocessUri(activity, uri)

    /**
     * Clears isProcessing so another import can start, then logs the kind and code and shows the
     * generic import-failure toast.
     */
    @JvmStatic fun report(kind: ErrorKind, code: Int) {
        isProcessing.set(false)
        LogUtils2.logError("import $kind: $code")
        RecorderUtils.showToastWithIcon(App.instance.getString(R.string.text_unable_to_import_file), toastIcon())
    }

    /** [whileImporting] starts at once, runs beside the import and is cancelled when it ends. */
    suspend fun importFile(step: Int, uri: Uri, whileImporting: suspend () -> Unit) {
        // A call made while an import is running returns at once, and its whileImporting never
        // runs.
        if (!isProcessing.compareAndSet(false, true)) return
        // UNDISPATCHED runs the block up to its first suspension before the copy starts. Launched
        // in the caller's context, it is a child of the caller's job.
        val beside = CoroutineScope(coroutineContext).launch(start = CoroutineStart.UNDISPATCHED) { whileImporting() }
        try {
            // A missing or empty name falls back to "Import_" followed by the current time in
            // milliseconds.
            val name = mediaNameInfo?.simpleName?.ifEmpty { null } ?: "Import_${System.currentTimeMillis()}"
            // The extension is lower-cased ("MP3" becomes "mp3") and defaults to m4a.
            val ext = mediaNameInfo?.fileExtension?.ifEmpty { null }?.lowercase() ?: "m4a"
            // trimEnd followed by one slash gives exactly one trailing slash, whether or not
            // recordingDir ended with one.
            val dir = FileUtil.recordingDir.trimEnd('/') + "/"
            val target = File(dir, RecorderUtils.getUniqueName(name, ext, dir, true) + "." + ext)
            try {
                // The copy runs on the IO dispatcher so the caller's thread, which may be the main
                // thread, is not blocked.
                withContext(Dispatchers.IO) {
                    (inputStream ?: App.instance.contentResolver.openInputStream(uri))?.use { input ->
                        target.parentFile?.mkdirs()
                        target.outputStream().use { input.copyTo(it) }
                    }
                }
            } catch (e: IOException) {
                // An IOException deletes any partly written file. Both error kinds post
                // PermissionErrorRunnable and return, and the finally block still runs.
                target.delete()
                App.mainHandler.post(PermissionErrorRunnable(step))
                return
            } catch (e: SecurityException) {
                App.mainHandler.post(PermissionErrorRunnable(step))
                return
            }
            val info = mediaInfo
            // Missing media info falls back to the file's measured duration, 1 channel, 128000
            // bit/s and 44100 Hz.
            val audio = AudioEntity(
                name = target.nameWithoutExtension, createTime = System.currentTimeMillis(), size = target.length(),
                path = dir, duration = info?.durationInMs?.toInt() ?: RecorderUtils.getDuration(target.path),
                format = app.media2.AppUtils.extensionToFormat(ext), extension = ext,
                channel = info?.channelCount ?: 1, bitRate = info?.bitRate ?: 128000, sampleRate = info?.sampleRate ?: 44100,
            )
            // An empty target, or one never written because openInputStream returned null, is
            // reported as a processing error, and the entity is not imported.
            if (target.length() > 0) ImportStepCoroutine(audio, step).run() else App.mainHandler.post(ProcessingErrorRunnable(step))
        } finally {
            // Cancels the side task whether the import finished or failed.
            beside.cancel()
            inputStream = null
            isProcessing.set(false)
            BaseActivity.hideLoadingView()
        }
    }

    /** Keeps the uri for the main screen, whose handleIntent imports it (ViewTaskRunnable 6). */
    fun Uri.waitLaunch() { pendingUri = this }

    /**
     * Imports with step 2 and an empty side task.
     */
    suspend fun openAudio(activity: Activity, uri: Uri) = importFile(2, uri) {}

    /** [importFile] from outside a coroutine; [whileImporting] is the suspend block in its compiled form. */
    @JvmStatic fun processUri(step: Int, uri: Uri, whileImporting: (Continuation<Unit>) -> Any?) {
        // Launches on AppScope's main-thread scope. whileImporting gets the continuation and
        // either returns COROUTINE_SUSPENDED and resumes it later, or returns a result at once.
        AppScope.scope.launch { importFile(step, uri) { suspendCoroutineUninterceptedOrReturn<Unit> { whileImporting(it) } } }
    }
}
