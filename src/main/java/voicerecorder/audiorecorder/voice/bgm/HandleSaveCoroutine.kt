/*
 * Exports the BGM editor's current composition on the IO dispatcher into a scratch file under the
 * app files directory, copies it into storage and records it as a new AudioEntity. Progress and
 * outcome are written into service.state: Error with a classified type on failure, Progress(99)
 * once the export succeeds, then Progress(100) and Done after the entity is inserted. When
 * service.stopping is set, failures are only logged and the state is left as it is. The scratch
 * file is deleted after a failed export, after a failed copy, and once its size and duration have
 * been read.
 */
package voicerecorder.audiorecorder.voice.bgm

import app.audio.chunk.AudioEntity
import app.dispatch.ActionFunction
import app.background.BooleanStringSetter
import app.media2.AppUtils
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogHelpers
import playlist.PlaylistView
import util.StringLookup
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.BitrateHelper
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

/**
 * startTime is the moment the save began and is used for the elapsed time passed to trackExport;
 * targetEntity may be null and is passed through unchanged to error classification and tracking.
 */
class HandleSaveCoroutine(
    private val extension: String,
    private val service: BgmEditorService,
    private val bitrate: Int,
    private val sourceEntity: AudioEntity,
    private val targetEntity: AudioEntity?,
    private val baseName: String,
    private val index: Int,
    private val startTime: Long,
) {

    /**
     * Each step is inside one try, so any Exception ends up in the catch block and run returns
     * normally rather than throwing.
     */
    public final suspend fun run(): Unit {
        return withContext(Dispatchers.IO) {
            try {
                val androidContext = App.getInstance()
                val file = File(androidContext.getFilesDir(), StringLookup.resolve("", ""))
                // The output directory is created on demand, so the first save on a fresh install
                // still has a place to write.
                if (!file.exists()) {
                    file.mkdirs()
                }
                var file2 = File(file, "bgm_output." + extension)
                // Removes any leftover from an earlier export so the editor writes into a fresh
                // file.
                file2.delete()
                // These holders are filled by the result callback, and the flag is read as soon as
                // exportComposition returns. If the callback has not set it by then, it keeps its
                // default of false and the export counts as failed.
                val exported = Ref.BooleanRef()
                val errorMsg = Ref.ObjectRef<String?>()
                val onResult = BooleanStringSetter(exported, errorMsg)
                val absolutePath = file2.getAbsolutePath()
                service.editor.exportComposition(absolutePath, bitrate, ActionFunction(service, 19), onResult)
                if (!exported.element) {
                    file2.delete()
                    // A failure while the service is stopping is not reported as an error in the
                    // state.
                    if (service.stopping) {
                        LogUtils2.log(StringLookup.resolve("", ""))
                    } else {
                        val classified = service.resolveErrorType(sourceEntity, targetEntity)
                        LogUtils2.log("BgmSvc: export failed errorMsg=" + errorMsg.element + " classified=" + classified)
                        val flow = service.state
                        // Compare-and-set loop: copy() keeps every other field, and the loop
                        // retries if another writer changed the value between reading and setting
                        // it.
                        do {
                            val current = flow.value
                        } while (!flow.compareAndSet(
                                current,
                                current.copy(saveStatus = BgmState.Status.Error(classified))
                            )
                        )
                    }
                    return@withContext
                } else {
                    val flow = service.state
                    // 99 marks the export as finished while the copy into storage and the database
                    // insert are still pending.
                    do {
                        val current = flow.value
                    } while (!flow.compareAndSet(
                            current,
                            current.copy(saveStatus = BgmState.Status.Progress(99))
                        )
                    )
                    val s = baseName + "." + extension
                    val absolutePath2 = file2.getAbsolutePath()
                    // The exported file is stored under the name baseName.extension; a false
                    // result is handled like a failed export.
                    val added = RecorderUtils.addFileToStorage(androidContext, s, absolutePath2)
                    if (!added) {
                        file2.delete()
                        if (service.stopping) {
                            LogUtils2.log(StringLookup.resolve("", ""))
                        } else {
                            val classified2 = service.resolveErrorType(sourceEntity, targetEntity)
                            LogUtils2.log("BgmSvc: copy to music dir failed classified=" + classified2)
                            val flow2 = service.state
                            do {
                                val current = flow2.value
                            } while (!flow2.compareAndSet(
                                    current,
                                    current.copy(
                                        saveStatus = BgmState.Status.Error(
                                            classified2,
                                        ),
                                    )
                                )
                            )
                        }
                        return@withContext
                    } else {
                        // Size and duration must be read here, because the scratch file is deleted
                        // further down.
                        val length: Long = file2.length()
                        val absolutePath3 = file2.getAbsolutePath()
                        var audioDuration: Int =
                            RecorderUtils.getAudioDuration(absolutePath3)
                        // Clamping to 1000 keeps the divisor in the bitrate estimate from being
                        // zero or very small.
                        if (audioDuration < 1000) {
                            audioDuration = 1000
                        }
                        val outputBitrate: Int
                        // One specific extension gets a fixed 320000; every other extension gets
                        // an estimate from size and duration.
                        if (extension == StringLookup.resolve("", "")) {
                            outputBitrate = 320000
                        } else {
                            // estimated from file size and duration
                            outputBitrate = BitrateHelper.normalize((8000 * length / audioDuration).toInt())
                        }
                        // Only the scratch copy is removed here; the copy added to storage
                        // remains.
                        file2.delete()
                        // The entity points at the save folder rather than the scratch path,
                        // copies its channel count from the source entity and uses a fixed 44100
                        // sample rate.
                        val audioEntity =
                            AudioEntity(
                                name = baseName,
                                createTime = System.currentTimeMillis(),
                                size = length,
                                path = Settings2.saveFolder(),
                                duration = audioDuration,
                                tag = "",
                                format = AppUtils.extensionToFormat(extension),
                                extension = extension,
                                channel = sourceEntity.channel,
                                bitRate = outputBitrate,
                                sampleRate = 44100,
                                recordModel = 1,
                            )
                        audioEntity.type = 1
                        val source = service.currentState().mainAudio
                        // The chunk data comes from the editor's current main audio, and is an
                        // empty string when no main audio is set.
                        val chunksJson = source?.chunksJson ?: ""
                        audioEntity.chunksJson = chunksJson
                        audioEntity.appendExtraPath(StringLookup.resolve("", ""))
                        val singleton = AudioEntityManagerService.getInstance()
                        // The id returned by the insert is written back onto the entity and
                        // published through two static fields, PlaylistView.refreshId and
                        // RecordSaveActivity.savedRecord.
                        val audioId = singleton.insertAudio(audioEntity)
                        audioEntity.id = audioId
                        PlaylistView.refreshId = audioId
                        RecordSaveActivity.savedRecord = audioEntity
                        TagStateManager.resetCurrentTag()
                        LogUtils2.log("BgmSvc: saved audioEntity id=" + audioId + " name=" + baseName)
                        // Milliseconds since startTime.
                        val elapse = System.currentTimeMillis() - startTime
                        service.trackExport(
                            sourceEntity,
                            targetEntity,
                            extension,
                            index,
                            audioEntity,
                            elapse
                        )
                        val flow3 = service.state
                        // Progress(100) and Done are set in two separate updates, Done last.
                        do {
                            val current = flow3.value
                        } while (!flow3.compareAndSet(
                                current,
                                current.copy(
                                    saveStatus = BgmState.Status.Progress(
                                        100,
                                    ),
                                )
                            )
                        )
                        do {
                            val current = flow3.value
                        } while (!flow3.compareAndSet(
                                current,
                                current.copy(
                                    saveStatus = BgmState.Status.Done,
                                )
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // An exception in any step is logged and then follows the same stopping rule as
                // the explicit failure branches.
                LogHelpers.logError("BgmSvc: save failed: ", e, LogUtils2)
                if (service.stopping) {
                    LogUtils2.log(StringLookup.resolve("", ""))
                    return@withContext
                }
                // The error type comes from the service's classification of the source and target
                // entities, not from the exception itself.
                val classified = service.resolveErrorType(sourceEntity, targetEntity)
                val flow = service.state
                do {
                    val current = flow.value
                } while (!flow.compareAndSet(
                        current,
                        current.copy(saveStatus = BgmState.Status.Error(classified))
                    )
                )
            }
        }
    }
}
