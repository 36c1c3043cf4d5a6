/*
 * Runs one noise-reduction job at a time over a copy of an audio entity and publishes its progress
 * through stateFlow. denoiseSuspend clears any earlier job with finishJob, takes a native job id,
 * copies the source into a cache folder and hands it to FFMpegNative.suppressNoise. That call
 * writes a standard output and an AI output, and both are then published as standardResult and
 * aiResult. currentJobId is the shared cancellation signal: finishJob sets it to 0 before
 * cancelling the native job, and a running denoiseSuspend treats 0 as "cancelled" instead of
 * "failed". The flags, results and state are reset together in finishJob.
 */
package denoise

import android.os.SystemClock
import app.audio.chunk.AudioEntity
import app.chunk2.TimelineHandlerCallback
import app.dispatch.DispatchFunction1
import app.media2.AppUtils
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import strings.StringDecoder
import threads.ThreadUtils as EnvironmentChecks
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.LabelKey
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.ioScope

object NoiseReductionManager {

    /**
     * Job lifecycle as seen through stateFlow. LoadingState and ProcessingState are plain classes
     * without equals, so every new instance differs from the last and MutableStateFlow emits it
     * even when the previous value was of the same kind.
     */
    sealed interface NoiseState {
        object IdleState : NoiseState

        class LoadingState : NoiseState

        class ProcessingState() : NoiseState

        class SuccessState(val result: AudioEntity, token: JobToken) : NoiseState

        class ErrorState(val error: IllegalStateException) : NoiseState
    }

    class JobToken

    /** Starts the noise reduction of [entity] off the main thread (DenoiseCoroutine). */
    fun denoise(entity: AudioEntity, callback: DispatchFunction1) =
        ioScope.launch(block = DenoiseCoroutine(entity, callback, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

    /**
     * Needs an IO thread and a downloaded model, and fails with a Result instead of throwing. On
     * success it returns the same JobToken that was placed in SuccessState.
     */
    @JvmName("denoiseSuspend")
    suspend fun denoiseSuspend(
        entity: AudioEntity,
        callback: DispatchFunction1,
    ): Result<JobToken> {
        if (EnvironmentChecks.isMainThread()) return Result.failure(IllegalStateException("denoise must be called in IO thread"))
        val isDownloaded = DownloadStateHolder.isModelDownloaded()
        if (!isDownloaded) {
            return Result.failure(IllegalStateException("RNN model not downloaded"))
        }

        // Synchronous cleanup: cancels any native job still running, empties the temp folder and
        // resets all fields before this job claims them.
        finishJob(true)

        pendingSource = entity

        val job = FFMpegNative.prepareNativeJob()
        currentJobId.set(job)
        stateFlow.value = NoiseState.LoadingState()
        currentSource = entity

        // Three files share tempDir. inputPath is the cached copy fed to the native code,
        // outputPath (inside "<id>_legacy/") receives the standard result, and tempNoise1Path
        // receives the AI result.
        val inputPath = "$tempDir${entity.name}_temp.${entity.extension}"
        val outputPath =
            "$tempDir${entity.id}_legacy/${entity.name}.${entity.extension}"


        val tempNoise1Path =
            "$tempDir${entity.id}${entity.name}.${entity.extension}"
        // mkdirs creates tempDir with any missing parents; the two sub-folders below then need
        // only mkdir because their parent now exists.
        if (!File(tempDir).exists()) {
            File(tempDir).mkdirs()
        }
        val legacyFileDir = "$tempDir/${entity.id}_legacy/"
        File(legacyFileDir).mkdir()
        val tempFileDir = "$tempDir/${entity.id}"
        File(tempFileDir).mkdir()


        val success = RecorderUtils.copyFileToCacheWithCallback(App.instance, entity, inputPath, null)

        if (!success) {
            val error = IllegalStateException("copy file failed")
            stateFlow.value = NoiseState.ErrorState(error)
            return Result.failure(error)
        }
        LogUtils2.log(
            "copy file to cache success, path: ${inputPath} exists: ${
                File(inputPath).exists()
            }"
        )

        val duration = entity.duration
        LogUtils2.log("before noise reduction duration : $duration")
        // duration is in milliseconds and is rounded to whole seconds. For example, 300499 ms
        // becomes 300 s and is not tracked, while 300500 ms rounds to 301 s and lands in the
        // 301..600 bucket. A negative value matches no range and reaches else.
        val durationSeconds = duration.toLong().toSeconds()
        when {
            // durations up to 300 s are not tracked
            durationSeconds in 0..300 -> Unit
            durationSeconds in 301..600 -> LabelKey.instance.track(StringDecoder.decode("", ""))
            durationSeconds in 601..1800 -> LabelKey.instance.track(StringDecoder.decode("", ""))
            durationSeconds in 1801..3600 -> LabelKey.instance.track(StringDecoder.decode("", ""))
            durationSeconds in 3601..7200 -> LabelKey.instance.track(StringDecoder.decode("", ""))
            durationSeconds in 7201..10800 -> LabelKey.instance.track(StringDecoder.decode("", ""))
            durationSeconds in 10801..14400 -> LabelKey.instance.track(StringDecoder.decode("", ""))
            durationSeconds in 14401..18000 -> LabelKey.instance.track(StringDecoder.decode("", ""))
            durationSeconds in 18001..21600 -> LabelKey.instance.track(StringDecoder.decode("", ""))
            durationSeconds in 21601..25200 -> LabelKey.instance.track(StringDecoder.decode("", ""))
            durationSeconds in 25201..28800 -> LabelKey.instance.track(StringDecoder.decode("", ""))
            durationSeconds in 28801..32400 -> LabelKey.instance.track(StringDecoder.decode("", ""))
            durationSeconds in 32401..36000 -> LabelKey.instance.track(StringDecoder.decode("", ""))
            else -> LabelKey.instance.track(StringDecoder.decode("", ""))
        }

        LabelKey.instance.track("Standard_Start")

        var isDenoiseWithAi = false
        // startTime is a LongRef because it is shared with RecordingPostProcessor, and the cost
        // computed after the run uses whatever value it holds then.
        val startTime = Ref.LongRef()

        startTime.element = SystemClock.elapsedRealtime()
        // A true result from ActiveCheck is treated as cancellation, so the job stops before any
        // native work starts.
        if (ActiveCheck(job).invoke()) {
            LogUtils2.log("denoise job cancelled before start")
            return Result.failure(IllegalStateException("denoise job cancelled before start"))
        }

        // The native suppressor runs the standard pass, then RecordingPostProcessor (standard output ready,
        // AI pass starting), then the AI pass; it reports no progress of its own.
        val aiStarted = Ref.BooleanRef()
        // Blocks until both passes finish or fail. The last flag is whether entity.format equals
        // 1, and aiStarted is set inside RecordingPostProcessor.
        val success1 = FFMpegNative.suppressNoise(
            job,
            inputPath,
            outputPath,
            tempNoise1Path,
            entity.format == 1,
            RecordingPostProcessor(outputPath, entity, aiStarted, startTime) { callback(it) }
        )
        isDenoiseWithAi = aiStarted.element

        if (!success1) {
            // finishJob zeroes currentJobId before cancelling the native job. A 0 here therefore
            // means the failure came from cancellation, so no failure event is tracked and the
            // state already set by finishJob is left as is.
            if (currentJobId.get() == 0L) {
                return Result.failure(IllegalStateException("denoise cancelled"))
            }
            // aiStarted tells which pass failed: it is true only if the post-processor ran,
            // meaning the standard pass had already finished.
            if (isDenoiseWithAi) {
                LabelKey.instance.track("AI_Failed")
            } else {
                LabelKey.instance.track("Standard_Failed")
            }
            val error = IllegalStateException("denoise failed")
            stateFlow.value = NoiseState.ErrorState(error)
            return Result.failure(error)
        }

        if (ActiveCheck(job).invoke()) {
            return Result.failure(IllegalStateException("denoise cancelled during processing"))
        }


        // The AI output, not the standard one, is the file registered with the timeline.
        TimelineHandlerCallback.addRecording(entity.duration, entity.id, tempNoise1Path, false)


        // The cached copy is no longer needed; both outputs stay in tempDir until clearTempFiles
        // runs.
        File(inputPath).delete()

        val rnnoiseFile = JobToken()
        currentSource = entity
        // Sizes are read from disk now, after the native run has finished writing.
        standardResult = AudioEntity(id = -200,
                name = RecorderUtils.getFileBaseName(outputPath),
                path = RecorderUtils.getDirectoryPath(outputPath),
                extension = RecorderUtils.stripPathPrefix(outputPath),
                size = File(outputPath).length()
            )
        aiResult = AudioEntity(id = -100,
                name = RecorderUtils.getFileBaseName(tempNoise1Path),
                path = RecorderUtils.getDirectoryPath(tempNoise1Path),
                extension = RecorderUtils.stripPathPrefix(tempNoise1Path),
                size = File(tempNoise1Path).length()
            )


        stateFlow.value = NoiseState.SuccessState(entity, rnnoiseFile)
        pendingSource = null
        // Zeroing the id marks the job as finished, so a later finishJob will not cancel a native
        // job or clear the chunk database for it.
        currentJobId.set(0L)
        LabelKey.instance.track("AI_Done")

        val costTime = SystemClock.elapsedRealtime() - startTime.element
        LogUtils2.log("ai process cost time: ${costTime}")
        // Rounded like the duration. For example, 3499 ms becomes 3 s and falls in 0..3, while
        // 3500 ms becomes 4 s and falls in 4..10; anything over 180 s goes to else.
        val seconds = costTime.toSeconds()
        when (seconds) {
            in 0..3 -> LabelKey.instance.track(StringDecoder.decode("", ""))
            in 4..10 -> LabelKey.instance.track(StringDecoder.decode("", ""))
            in 11..20 -> LabelKey.instance.track(StringDecoder.decode("", "")
            )

            in 21..30 -> LabelKey.instance.track(StringDecoder.decode("", ""))

            in 31..60 -> LabelKey.instance.track(StringDecoder.decode("", ""))

            in 61..120 -> LabelKey.instance.track(StringDecoder.decode("", ""))

            in 121..180 -> LabelKey.instance.track(StringDecoder.decode("", ""))

            else -> LabelKey.instance.track(StringDecoder.decode("", ""))
        }

        // Logs and buckets the measured length of the AI output file rather than the source's
        // stored duration.
        logNoiseReductionDuration(RecorderUtils.getAudioDuration(tempNoise1Path), "")

        return Result.success(rnnoiseFile)
    }

    /**
     * Read back through standardDone (mainSaved) and aiDone (altSaved).
     */
    @JvmField var mainSaved = false
    @JvmField var altSaved = false
    @JvmField val ioScope = IoRunner
    /**
     * Uses the shared IO scope by delegation, so launches on NoiseReductionManager.ioScope run
     * there.
     */
    object IoRunner : kotlinx.coroutines.CoroutineScope by voicerecorder.audiorecorder.voice.util.ioScope {
        /** Runs a save job (a suspend lambda taking the file name) on the IO dispatcher and waits for it. */
        @Suppress("UNCHECKED_CAST")
        suspend fun execute(job: Function2<String, kotlin.coroutines.Continuation<Unit>, Any?>) =
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { (job as suspend (String) -> Unit)("") }
    }
    /**
     * Static entry point that forwards to the private overload on the given instance.
     */
    @JvmStatic fun logSaveDuration(self: NoiseReductionManager, duration: Int, label: String) = self.logSaveDuration(duration, label)

    private fun logSaveDuration(duration: Int, label: String) {
        LogUtils2.log("$label after save duration : $duration")
        val seconds = duration.toLong().toSeconds()
        // Uses the same millisecond-to-second rounding and buckets as the pre-denoise duration;
        // label is passed along with each tracked event.
        when {
            // durations up to 300 s are not tracked
            seconds in 0..300 -> Unit
            seconds in 301..600 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 601..1800 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 1801..3600 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 3601..7200 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 7201..10800 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 10801..14400 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 14401..18000 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 18001..21600 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 21601..25200 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 25201..28800 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 28801..32400 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 32401..36000 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            else -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
        }
    }


    /**
     * Same bucketing as logSaveDuration. denoiseSuspend calls it with the AI output's length and
     * an empty label.
     */
    fun logNoiseReductionDuration(duration: Int, label: String) {
        LogUtils2.log("$label after noise reduction duration : $duration")
        val seconds = duration.toLong().toSeconds()
        when {
            // durations up to 300 s are not tracked
            seconds in 0..300 -> Unit
            seconds in 301..600 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 601..1800 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 1801..3600 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 3601..7200 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 7201..10800 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 10801..14400 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 14401..18000 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 18001..21600 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 21601..25200 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 25201..28800 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 28801..32400 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            seconds in 32401..36000 -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
            else -> LabelKey.instance.track(StringDecoder.decode("", ""), label)
        }
    }

    /**
     * Milliseconds to the nearest second, with halves rounded up; for example, 1500 becomes 2.
     */
    private fun Long.toSeconds() = (toDouble() / 1000.0).roundToLong()



    /**
     * The trailing slash lets file names be appended directly to the path.
     */
    private val tempDir by lazy {
        App.instance.cacheDir.absolutePath + "/denoise/"
    }

    /**
     * Serializes only the asynchronous cleanups started by finishJob(false); the synchronous path
     * does not take this lock.
     */
    private val cleanupLock = Mutex()

    val stateFlow = MutableStateFlow<NoiseState>(NoiseState.IdleState)

    val isProcessing: Boolean
        get() {
            val state = stateFlow.value
            // SuccessState counts as processing, so the flag stays true after a finished job until
            // finishJob returns the state to IdleState.
            return state is NoiseState.LoadingState || state is NoiseState.ProcessingState || state is NoiseState.SuccessState
        }

    /**
     * 0 means no native job is active; any other value is the id from
     * FFMpegNative.prepareNativeJob.
     */
    @JvmField val currentJobId = AtomicLong(0L)

    @Volatile
    var currentSource: AudioEntity? = null

    /**
     * Set when a job starts and cleared on success or in finishJob.
     */
    var pendingSource: AudioEntity? = null

    fun isRunning() = aiRunning || standardRunning

    fun isPending() = pendingSource != null

    @Volatile
    var aiResult: AudioEntity? = null

    @Volatile
    var standardResult: AudioEntity? = null

    @Volatile
    var aiRunning = false

    @Volatile
    var standardRunning = false
    val aiDone get() = altSaved
    val standardDone get() = mainSaved

    @Volatile
    var aiCancelled = false

    @Volatile
    var standardCancelled = false

    val isBusy: Boolean
        get() {
            // A side counts as busy only while it is running and not cancelled.
            return aiRunning && !aiCancelled || standardRunning && !standardCancelled
        }

    @JvmStatic fun hasEnoughSpace(fileSize: Long): Boolean {
        // Requires free space of more than 20× the file size when AppUtils.isOreoDevice() is true,
        // otherwise 10×. For example, a 50 MB file needs more than 1000 MB free or more than 500
        // MB free.
        val multiplier = if (AppUtils.isOreoDevice()) 20 else 10
        val freeBytes = FileUtil.getFreeBytes()
        return freeBytes > fileSize * multiplier
    }

    fun isLargeFile(fileSize: Long): Boolean {
        val free = FileUtil.getFreeBytes()
        // Both limits must hold. For example, an 80 MiB file needs more than 160 MiB free, and
        // even a tiny file needs more than 100 MiB free.
        return free > MIN_SAFE_AI_SPACE && free > fileSize * AI_SAFETY_MULTIPLIER
    }

    fun clearTempFiles() {
        LogUtils2.log(StringDecoder.decode("", ""))
        // listFiles returns null when the folder is missing, and then nothing is deleted.
        val files = File(tempDir).listFiles()
        files?.forEach {
            LogUtils2.log("delete temp file: ${it.absolutePath}")
            it.deleteRecursively()
        }
    }

    fun finishJob(isSync: Boolean) {
        // The id is read, then zeroed before the native cancel so the running denoiseSuspend sees
        // 0 when suppressNoise returns.
        if (currentJobId.get() != 0L) {
            LogUtils2.log("noiseSuppress finishJob cancel current job ${currentJobId.get()}")
            val oldJobId = currentJobId.get()

            currentJobId.set(0L)

            FFMpegNative.cancelNativeJob(oldJobId)

            TimelineHandlerCallback.reset()

            ChunkV2DataBase.instance.getChunkDao().clearAll()
            ChunkV2DataBase.instance.getChunkDao().close()  // clears the chunk records
        }

        if (isSync) {
            clearTempFiles()
        } else {
            // The deletion runs later on the IO scope, so callers must not expect the folder to be
            // empty when this returns.
            ioScope.launch { cleanupLock.withLock { clearTempFiles() } }
        }


        // Results, flags and state are reset immediately, even when file deletion is still
        // pending.
        pendingSource = null
        aiResult = null
        standardResult = null

        currentSource = null
        aiRunning = false
        standardRunning = false
        aiCancelled = false
        standardCancelled = false
        stateFlow.value = NoiseState.IdleState
    }

    const val AI_SAFETY_MULTIPLIER = 2L
    /**
     * 100 MiB, that is 104857600 bytes.
     */
    const val MIN_SAFE_AI_SPACE = 100L * 1024 * 1024
}
