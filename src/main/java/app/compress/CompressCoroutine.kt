/*
 * Runs one audio compression job and reports its progress through shared state in
 * AudioCompressManager. The outer class only submits the work to
 * AudioCompressManager.compressRunner. The inner job copies the source recording into the cache
 * directory, runs the native MP3 or M4A encoder on that copy, and returns a Result with both file
 * sizes. AudioCompressManager.currentJobId holds the native job handle while the job runs and is
 * set back to 0 when it ends. The job compares that value after copying and after encoding to tell
 * a cancellation from a failure. It refuses to run on the main thread.
 */
package app.compress

import app.audio.chunk.AudioEntity
import threads.ThreadUtils as EnvironmentChecks
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import java.io.File
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.DebugLog
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class CompressCoroutine(private val item: AudioEntity, private val settings: AudioCompressManager.CompressSettings){
    suspend fun run(): Result<AudioCompressManager.Result> = AudioCompressManager.compressRunner.execute {
        CompressJobCoroutine(item, settings).run()
    }
    private class CompressJobCoroutine(private val item: AudioEntity, private val settings: AudioCompressManager.CompressSettings){
        suspend fun run(): Result<AudioCompressManager.Result>  {
            // The check runs before any shared state is touched, so a call from the main thread
            // leaves compressState and currentJobId unchanged.
            if (EnvironmentChecks.isMainThread()) return Result.failure( IllegalStateException("compress must be called in IO thread") )
            AudioCompressManager.prepare()
            val nativeJob = FFMpegNative.prepareNativeJob()
            // Publishing the handle before the copy lets other code cancel the job by changing
            // currentJobId, which the checks below detect.
            AudioCompressManager.currentJobId.set(nativeJob)
            AudioCompressManager.compressState.updateState(null,AudioCompressManager.Status.Running())
            AudioCompressManager.startTime = System.currentTimeMillis()
            val appFileSearch = AudioCompressManager.cacheDirPath
            val inputPath = "${appFileSearch.value}${item.stripExtension()}"
            val outputPath =
                "${appFileSearch.value}${item.id}_compressed/${item.name}.${settings.format.extension}"
            // Both files are deleted first, so leftovers from an earlier run with the same item id
            // are never mistaken for fresh output.
            File(inputPath).delete()
            File(outputPath).delete()
            val mData = File(appFileSearch.value)
            if (!mData.exists()) mData.mkdirs()
            // Only the last directory level is created here; the cache directory itself was
            // created just above.
            File(outputPath).parentFile?.mkdir()
            // The listener gets the native handle, so copy progress is tied to this job.
            if (!RecorderUtils.copyFileToCacheWithCallback(App.InstanceHolder.getInstance(),item,inputPath, CopyProgressListener(nativeJob))) {
                val ex = IllegalStateException("copy file failed")
                AudioCompressManager.compressState.updateState(null,AudioCompressManager.Status.Failed(ex))
                AudioCompressManager.currentJobId.set(0L)
                return Result.failure(ex)
            }
            DebugLog.log("AudioCompress: copy file to cache success, path: $inputPath")
            // If currentJobId changed while the file was copying, the job counts as cancelled and
            // the encoder is never called; this path does not set compressState or reset the id.
            if (AudioCompressManager.currentJobId.get() != nativeJob) {
                DebugLog.log("AudioCompress: job cancelled before start")
                return Result.failure( IllegalStateException("compress job cancelled before start") )
            }
            val res = when(settings.format) {
                AudioCompressManager.Format.MP3 -> FFMpegNative.compressAudioToMp3(nativeJob, inputPath, settings.bitRate, settings.channels, outputPath)
                AudioCompressManager.Format.M4A -> FFMpegNative.compressAudioToM4A(nativeJob, inputPath,  settings.bitRate, settings.channels, outputPath)
            }
            if (!res) {
                // A job id reset to 0 means the job was cancelled while compressing
                if (AudioCompressManager.currentJobId.get() != 0L) {
                    val ex = IllegalStateException(AudioCompressManager.compressFailedMessage)
                    AudioCompressManager.compressState.updateState(null,AudioCompressManager.Status.Failed(ex))
                    AudioCompressManager.currentJobId.set(0L)
                    return Result.failure(ex)
                } else {
                    // On cancellation the id is already 0, so it is not reset again.
                    val ex = IllegalStateException(AudioCompressManager.compressCancelledMessage)
                    AudioCompressManager.compressState.updateState(null,AudioCompressManager.Status.Failed(ex))
                    return Result.failure(ex)
                }
            }
            // Both sizes are read before the cached input is deleted below; with the order
            // reversed, originalSize would be 0.
            val result = AudioCompressManager.Result(
                item,
                File(outputPath),
                File(inputPath).length(),
                File(outputPath).length())
            File(inputPath).delete()
            AudioCompressManager.compressState.updateState(null,AudioCompressManager.Status.Done())
            AudioCompressManager.currentJobId.set(0L)
            return Result.success(result)
        }
    }
}
