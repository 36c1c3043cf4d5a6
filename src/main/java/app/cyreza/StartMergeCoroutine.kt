/*
 * Merges a list of recorded audio entities into one file through a native FFmpeg job, then saves
 * it, registers it in the database along with any transcripts, and publishes the outcome on the
 * manager's state flow. start builds the shared pieces (a progress dispatcher, an array of file
 * wrappers, a failed-index cell and an input resolver) and hands them to runMerge. runMerge calls
 * merge, closes every opened wrapper, and turns the Result into toasts and a success, idle or
 * failure state. merge renders into a cache file, works out why a failed job failed, copies the
 * output into storage and inserts the new entity. The manager's cancelled flag, nativeJob and
 * pendingError are shared with it and read or written during the run.
 */
package app.cyreza

import android.content.Context
import app.cyreza.AudioConfig as CyreZaManager
import app.audio.chunk.AudioEntity
import app.dispatch.DispatchFunction13
import app.drive.task.AudioFileResolver
import app.media2.AppUtils.extensionToFormat as formatCodeOf
import app.bridge.FileExporter.Companion.buildTranscriptFileName
import app.bridge.FileExporter.Companion.formatTranscript
import app.bridge.FileExporter.Companion.writeTextFile
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import playlist.search.LambdaDispatcher
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.tag.PresetTag
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.BitrateHelper
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.FileWrapper
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ToastMessagesC
import voicerecorder.audiorecorder.voice.util.ToastMessagesD
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * One merge run: the manager receives state and carries the cancel signal, the entities are merged
 * in list order, and the request supplies format, bitrate and an optional output name.
 */
internal class StartMergeCoroutine(
    private val manager: CyreZaManager,
    private val entities: List<AudioEntity>,
    private val request: CyreZaManager.MergeRequest,
) {
    /**
     * Runs the whole merge in the calling thread and returns only after runMerge has set the final
     * state.
     */
    fun start() {
        val startTime = System.currentTimeMillis()
        val progress = LambdaDispatcher(manager, 20)
        val app = App.getInstance()
        val fileWrappers = arrayOfNulls<FileWrapper>(entities.size)
        // Starts at -1, meaning no input has failed; merge treats any value of 0 or more as a
        // failed input.
        val failedIndex = Ref.IntRef()
        failedIndex.element = -1
        // The resolver gets the same wrapper array and failed-index cell, so what it records is
        // what merge checks and what runMerge closes.
        val inputProvider = AudioFileResolver(entities, app, fileWrappers, failedIndex, 1)
        runMerge(startTime, progress, app, fileWrappers, failedIndex, inputProvider)
    }

    private fun runMerge(
        startTime: Long,
        progress: LambdaDispatcher,
        app: App,
        fileWrappers: Array<FileWrapper?>,
        failedIndex: Ref.IntRef,
        inputProvider: AudioFileResolver
    ) {
        // The finally block closes wrappers even when merge throws, but an exception thrown by
        // merge still propagates; only failures returned inside the Result reach the state mapping
        // below.
        val result = try {
            merge(app, progress, fileWrappers, failedIndex, inputProvider)
        } finally {
            // Close every opened input; failures while closing are ignored
            for (fileWrapper in fileWrappers.filterNotNull()) {
                runCatching { fileWrapper.close() }
            }
        }
        val error = result.exceptionOrNull()
        if (error == null) {
            val success = result.getOrThrow()
            val elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000
            // Whole seconds by integer division, with each bucket's bound inclusive: 5,999 ms
            // gives 5 and message2, while 6,000 ms gives 6 and message3.
            if (elapsedSeconds <= 5) {
                ToastMessagesC.showToast(ToastMessagesC.message2)
            } else if (elapsedSeconds <= 10) {
                ToastMessagesC.showToast(ToastMessagesC.message3)
            } else if (elapsedSeconds <= 30) {
                ToastMessagesC.showToast(ToastMessagesC.message4)
            } else if (elapsedSeconds <= 60) {
                ToastMessagesC.showToast(ToastMessagesC.message5)
            } else if (elapsedSeconds <= 120) {
                ToastMessagesC.showToast(ToastMessagesC.message6)
            } else if (elapsedSeconds <= 300) {
                ToastMessagesC.showToast(ToastMessagesC.message7)
            } else if (elapsedSeconds <= 600) {
                ToastMessagesC.showToast(ToastMessagesC.message8)
            } else if (elapsedSeconds <= 1800) {
                ToastMessagesC.showToast(ToastMessagesC.message9)
            } else if (elapsedSeconds <= 3600) {
                ToastMessagesC.showToast(ToastMessagesC.message10)
            } else if (elapsedSeconds <= 7200) {
                ToastMessagesC.showToast(ToastMessagesC.message11)
            } else if (elapsedSeconds <= 10800) {
                ToastMessagesC.showToast(ToastMessagesC.message12)
            } else {
                ToastMessagesC.showToast(ToastMessagesC.message13)
            }
            // The merged length in whole seconds picks the second toast, for example 1,800,000 ms
            // is 1,800 s, which is at most 30*60 and gives message4; past ten hours none of the
            // branches shows a toast.
            val durationSeconds = success.entity.duration / 1000L
            if (durationSeconds <= 5 * 60) {
                ToastMessagesD.showToast(ToastMessagesD.message2)
            } else if (durationSeconds <= 10 * 60) {
                ToastMessagesD.showToast(ToastMessagesD.message3)
            } else if (durationSeconds <= 30 * 60) {
                ToastMessagesD.showToast(ToastMessagesD.message4)
            } else if (durationSeconds <= 60 * 60) {
                ToastMessagesD.showToast(ToastMessagesD.message5)
            } else if (durationSeconds <= 2 * 60 * 60) {
                ToastMessagesD.showToast(ToastMessagesD.message6)
            } else if (durationSeconds <= 3 * 60 * 60) {
                ToastMessagesD.showToast(ToastMessagesD.message7)
            } else if (durationSeconds <= 4 * 60 * 60) {
                ToastMessagesD.showToast(ToastMessagesD.message8)
            } else if (durationSeconds <= 5 * 60 * 60) {
                ToastMessagesD.showToast(ToastMessagesD.message9)
            } else if (durationSeconds <= 6 * 60 * 60) {
                ToastMessagesD.showToast(ToastMessagesD.message10)
            } else if (durationSeconds <= 7 * 60 * 60) {
                ToastMessagesD.showToast(ToastMessagesD.message11)
            } else if (durationSeconds <= 8 * 60 * 60) {
                ToastMessagesD.showToast(ToastMessagesD.message12)
            } else if (durationSeconds <= 9 * 60 * 60) {
                ToastMessagesD.showToast(ToastMessagesD.message13)
            } else if (durationSeconds <= 10 * 60 * 60) {
                ToastMessagesD.showToast(ToastMessagesD.message14)
            }
            manager.setItemCount(entities.size)

            // The persisted merge count is incremented before checkMergeCount, so the check sees
            // the count including this merge.
            var mergeCount = Settings2.mergeCount
            mergeCount++
            Settings2.mergeCount = mergeCount
            manager.checkMergeCount(Settings2.mergeCount)
            // The success state is set last, after the toasts and counters.
            manager.stateFlow.value = CyreZaManager.MergeState.MergeSuccess(success)
        } else if (manager.cancelled) {
            // When cancelled, a pending error is consumed and cleared so it is reported once;
            // without one the manager simply returns to Idle.
            val pendingError = manager.pendingError
            manager.pendingError = null
            if (pendingError != null) {
                manager.stateFlow.value = CyreZaManager.MergeState.MergeFailure(B6.A_2.p("", ""), pendingError)
            } else {
                manager.stateFlow.value = CyreZaManager.MergeState.Idle
            }
        } else {
            // The three known error types pass through unchanged; any other throwable is wrapped
            // in a JobError that carries its message when present.
            manager.stateFlow.value =
                CyreZaManager.MergeState.MergeFailure(
                    B6.A_2.p("", ""),
                    when (error) {
                        is InputFileError, is InsufficientSpaceError, is JobError -> error as Exception
                        else -> JobError(error.message ?: B6.A_2.p("", ""))
                    }
                )
        }
    }

    /**
     * Produces the merged entity or a failure Result; the failure cases are checked in order:
     * cancellation, unreadable or failed input, low storage, then a generic job error.
     */
    private fun merge(
        app: App,
        progress: LambdaDispatcher,
        fileWrappers: Array<FileWrapper?>,
        failedIndex: Ref.IntRef,
        inputProvider: AudioFileResolver
    ): Result<CyreZaManager.MergeSuccess> {
        // Stereo output only when some input is stereo and a WAV result stays within the size limit
        val hasDualChannel = entities.any { it.channel == 2 }
        // Integer seconds: 24,347,999 ms gives 24,347, which is not above the limit, so stereo is
        // still allowed; a WAV request totalling 24,348 s or more forces mono.
        val oversizedForWav = request.format == CyreZaManager.OutputFormat.WAV &&
                entities.sumOf { it.duration.toLong() } / 1000 > MAX_MERGE_DURATION_WAV_SECONDS
        val outputChannels = if (hasDualChannel && !oversizedForWav) 2 else 1

        val totalDurationMs = entities.sumOf { it.duration.toLong() }
        // The native job receives the total in microseconds, 1,000 times the millisecond sum.
        val totalDurationUs = totalDurationMs * 1000

        val mergeDir = File(app.cacheDir, B6.A_2.p("", ""))
        if (!mergeDir.exists()) {
            mergeDir.mkdirs()
        }
        val mergedFormat = request.format
        val tempOutputFile = File(mergeDir, MERGE_OUTPUT_FILE_PREFIX + mergedFormat.extension)
        // Removes any output left from an earlier run so a stale file can't be taken for this
        // result.
        tempOutputFile.delete()

        val jobId = FFMpegNative.prepareNativeJob()
        // The job id sits on the manager while the native call runs and is reset to 0 right after
        // release.
        manager.nativeJob = jobId
        // Arguments: input count, a callback that maps an input index to its source string, output
        // path, 44100 Hz sample rate, channel count, bitrate, native format code, total duration
        // in microseconds and a progress callback.
        val merged: Boolean = FFMpegNative.mergeAudio(
            jobId,
            entities.size,
            inputProvider as (Int) -> String,
            tempOutputFile.absolutePath,
            44100,
            outputChannels,
            request.bitrate,
            mergedFormat.nativeFormat,
            totalDurationUs,
            DispatchFunction13(progress, 22) as (Float) -> Unit,
        )
        FFMpegNative.releaseNativeJob(manager.nativeJob)
        manager.nativeJob = 0L

        // A job cancelled after it returned true is still treated as failed, and its output is
        // deleted.
        if (!merged || manager.cancelled) {
            tempOutputFile.delete()

            if (manager.cancelled)
                return Result.failure(Exception(B6.A_2.p("", "")))

            val anyFailed = failedIndex.element >= 0

            // A non-null wrapper whose tag path can't be read counts as an input failure even if
            // the failed index was never set.
            val unreadableInput = fileWrappers.filterNotNull().firstOrNull { !File(it.tag).canRead() }

            if (anyFailed || unreadableInput != null)
                return Result.failure(InputFileError(B6.A_2.p("", "")))

            val totalSize = entities.sumOf { it.size }
            val freeBytes = FileUtil.getFreeBytes()

            // 100 MB
            if (freeBytes <= 104857600L || freeBytes <= totalSize) {
                return Result.failure(InsufficientSpaceError(B6.A_2.p("", "")))
            }

            return Result.failure(JobError(B6.A_2.p("", "")))
        }

        val extension = mergedFormat.extension
        var name = request.outputName
        // Without a requested name, a unique name is built from the localized merged prefix, an
        // underscore and a timestamp, checked against the save folder.
        if (name == null) {
            val timestamp = SimpleDateFormat(B6.A_2.p("", ""), Locale.US).format(Date())
            val context: Context = ActivityStack.getLastActivity() ?: App.getInstance()
            name = RecorderUtils.generateUniqueName(
                context.getString(R.string.merged_prefix) + "_" + timestamp,
                extension,
                Settings2.getSaveFolder(), true
            )
        }

        val fileSize = tempOutputFile.length()

        // Duration is clamped to at least 1,000 ms, so the bitrate division below never divides by
        // zero; a 400 ms result is stored as 1,000 ms.
        val duration = RecorderUtils.getAudioDuration(tempOutputFile.absolutePath).let {
            if (it < 1000) 1000 else it
        }
        // WAV uses 16 bits times 44100 times channels, giving 705,600 for mono and 1,411,200 for
        // stereo; other formats use bytes*8000/ms, for example 1,000,000 bytes over 60,000 ms
        // gives 133,333 before normalizing.
        val bitRate = if (mergedFormat == CyreZaManager.OutputFormat.WAV) 16 * 44100 * outputChannels
        else BitrateHelper.normalize((8000 * fileSize / duration).toInt())

        LogUtils2.log("CyreZa: before copy duration=${duration}ms, fileSize=$fileSize bytes, calculatedBitRate=$bitRate")

        // Copies the temp file into storage under name.extension; the temp file is deleted whether
        // the copy succeeds or not.
        val addedToStorage = RecorderUtils.addFileToStorage(
            app,
            "$name.$extension",
            tempOutputFile.absolutePath
        )

        if (!addedToStorage) {
            LogUtils2.log(B6.A_2.p("", ""))
            tempOutputFile.delete()
            return Result.failure(InsufficientSpaceError(B6.A_2.p("", "")))
        }

        tempOutputFile.delete()
        val destinationPath = Settings2.getSaveFolder()
        val destination = File(destinationPath, "$name.$extension")

        // Transcripts count only if some valid input has rows in the fourth DAO; this flag decides
        // the tag, the extra path, the cancel and confirm texts, and the record copy.
        val hasTranscript = entities.any {
            it.isValidRecord() && AppDataBase.instance.getFourthDao().getByAudioId(it.id).isNotEmpty()
        }
        val tagName = if (hasTranscript) PresetTag.ThirdPresetTag.getDisplayName(app) else ""

        val chunks = CyreZaManager.collectChunks(entities)

        // The new entity is stored with the save folder as its path, a 44100 Hz sample rate and
        // the computed channel count, measured size, duration and bitrate.
        val newEntity = AudioEntity(
            name = name,
            createTime = System.currentTimeMillis(),
            size = fileSize,
            path = Settings2.getSaveFolder(),
            duration = duration,
            tag = tagName,
            format = formatCodeOf(extension),
            extension = extension,
            channel = outputChannels,
            bitRate = bitRate,
            sampleRate = 44100,
            recordModel = 1,
        )

        newEntity.statusCode = 1

        // Chunks gathered from the inputs are serialized into the message; with no chunks, a fixed
        // value is stored instead.
        newEntity.message = if (chunks.isEmpty()) B6.A_2.p("", "") else AudioEntity.serializeChunks(chunks)
        newEntity.appendExtraPath(B6.A_2.p("", ""))
        if (hasTranscript) {
            newEntity.appendExtraPath(B6.A_2.p("", ""))
        }

        if (hasTranscript) {
            // Takes the cancel text of the first valid input that has one, or an empty string.
            newEntity.cancelText = entities.firstOrNull {
                it.isValidRecord() && it.cancelText.isNotEmpty()
            }?.cancelText ?: ""
            newEntity.confirmText = buildTranscriptFileName(newEntity)
        }

        // The database id must be set before building chunk records, which point at the new
        // entity.
        val entityId = AudioEntityManagerService.getInstance().insertAudio(newEntity)
        newEntity.id = entityId

        if (hasTranscript) {
            val records = CyreZaManager.buildChunkRecords(entityId, entities)
            // Records are inserted and written to the transcript text file only when at least one
            // was built.
            if (records.isNotEmpty()) {
                AppDataBase.instance.getFourthDao().insertAll(records)
                val transcript = formatTranscript(records)
                writeTextFile(newEntity.confirmText, transcript)
                LogUtils2.log("CyreZa: merged ${records.size} recognize entities, txt=${newEntity.confirmText}")
            }
        }

        TagStateManager.resetCurrentTag()

        // Progress is pushed to completion before the success result is returned.
        progress.invoke(1.0f)

        return Result.success(CyreZaManager.MergeSuccess(newEntity, destination, entities))
    }

    companion object {
        /**
         * Longest total input duration, in seconds, for which WAV output may still be stereo.
         */
        internal const val MAX_MERGE_DURATION_WAV_SECONDS: Long = 24347L

        /**
         * Name of the temporary merge output in the cache folder, followed by the format's extension.
         */
        val MERGE_OUTPUT_FILE_PREFIX: String = "merge_output."

    }
}
