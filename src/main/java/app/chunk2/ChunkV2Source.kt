/*
 * Computes per-chunk amplitudes of an audio file with the native decoder and stores them in the
 * chunk database. Each amplitudes call opens one native job and records it in currentJob, so reset
 * can cancel it from another thread. ChunkReader and the two aliases lead to the same object.
 */
package app.chunk2

import android.net.Uri
import android.os.ParcelFileDescriptor
import app.audio.chunk.AudioEntity
import app.audio.chunk.ChunkEntity2
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import kotlinx.coroutines.runBlocking
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil
import voicerecorder.audiorecorder.voice.util.LogUtils2
import java.io.File

// Rebuilds an audio's 80 ms amplitude chunks from its file (RMS through the native decoder).
object ChunkV2Source {
    enum class Mode { V1, V2 }

    /**
     * Volatile so that reset sees the job id written by the computing thread; 0 means no job is
     * running.
     */
    @Volatile
    private var currentJob = 0L

    private fun amplitudes(descriptor: ParcelFileDescriptor?, progress: ((Float) -> Unit)?): IntArray {
        descriptor ?: return IntArray(0)
        val job = FFMpegNative.prepareNativeJob()
        currentJob = job
        return try {
            // A missing progress callback becomes a no-op lambda. Each RMS value is scaled by
            // 32767, so 0.5 gives 16383.
            val rms = FFMpegNative.getAmplitudeDataByRmsNative(descriptor.fd, job, 80, progress ?: {})
            IntArray(rms.size) { (rms[it] * 32767).toInt() }
        } catch (e: Throwable) {
            LogUtils2.log("ChunkV2Source amplitudes failed: $e")
            IntArray(0)
        } finally {
            descriptor.close()
            // Clears currentJob only if no newer job has replaced it, so reset can still cancel
            // that newer job.
            if (currentJob == job) currentJob = 0L
            FFMpegNative.releaseNativeJob(job)
        }
    }

    /**
     * Content URIs are opened through the resolver. A plain path that doesn't exist gives null,
     * which amplitudes turns into an empty array.
     */
    private fun open(path: String): ParcelFileDescriptor? =
        if (AudioFormatUtil.isContentUri(path)) App.instance.contentResolver.openFileDescriptor(Uri.parse(path), "r")
        else File(path).takeIf { it.exists() }?.let { ParcelFileDescriptor.open(it, ParcelFileDescriptor.MODE_READ_ONLY) }

    fun restoreChunks(audio: AudioEntity, mode: Mode, tag: String, progress: ((Float) -> Unit)?): List<ChunkEntity2> {
        val path = if (AudioFormatUtil.isContentUri(audio.path)) audio.getDocumentFile().uri.toString() else audio.getFullPath()
        val values = amplitudes(open(path), progress)
        // Each chunk's index is its position in the amplitude array.
        val chunks = values.mapIndexed { index, amplitude -> ChunkEntity2(amplitude, index, audio.id) }
        if (chunks.isNotEmpty()) ChunkV2DataBase.instance.getChunkDao().insertAll(chunks)
        return chunks
    }

    fun addChunk(duration: Int, audioId: Long, filePath: String, legacy: Boolean): Boolean {
        val values = amplitudes(open(filePath), null)
        // false means nothing was read and nothing is stored.
        if (values.isEmpty()) return false
        // runBlocking holds the calling thread until the coroutine finishes.
        runBlocking { restoreTempAudioChunkCoroutine(legacy, values, audioId) }
        return true
    }

    fun addRecording(duration: Int, audioId: Long, filePath: String, legacy: Boolean) = addChunk(duration, audioId, filePath, legacy)

    // Stops a chunk computation that is still running.
    fun reset() {
        val job = currentJob
        if (job != 0L) FFMpegNative.cancelNativeJob(job)
    }
}

typealias ChunkStore = ChunkV2Source

typealias TimelineHandlerCallback = ChunkV2Source

object ChunkReader {
    enum class Format { V1, V2 }

    fun readChunks(audio: AudioEntity, format: Format, tag: String, progress: ((Float) -> Unit)?) =
        ChunkV2Source.restoreChunks(audio, if (format == Format.V1) ChunkV2Source.Mode.V1 else ChunkV2Source.Mode.V2, tag, progress)
}
