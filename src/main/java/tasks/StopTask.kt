package tasks

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.service.RecordingFinishTask
import chunk.state.ChunkRecordList as IChunkRecordList
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import recording.RecordCallback
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AppExecutor
import voicerecorder.audiorecorder.voice.util.AppUtils
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.LogUtil
import voicerecorder.audiorecorder.voice.util.Settings
import voicerecorder.audiorecorder.voice.util.UriUtils
import waveform.RecordingStateCache
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Stops the recording and saves it: the recorded temp file (with the part recorded after a resume
 * joined behind it) becomes the file in the save folder,
 * gets its database row, and RecordingFinishTask takes the after-save step.
 */
class StopTask(private val service: RecorderService, private val isManual: Boolean, kind: Int) : () -> Unit {
    override fun invoke() {
        val recorder = service.recorder ?: return
        LogUtil.info("RecorderService stop and save, manual=$isManual")
        RecorderService.stopping.set(true)
        recorder.stopRecording(object : RecordCallback {
            override fun onSuccess() = AppExecutor.io.execute { save() }

            override fun onFailure(e: Exception) {
                LogUtil.info("AudioRecorderImplV2 stopRecording call exception\uff1a" + e + "," + e.message)
                AppExecutor.io.execute { save() }
            }
        })
    }

    private fun save() {
        val suffix = service.recorder?.suffix ?: return
        val temp = File(service.primaryFilePath)
        // Temp file 2 is the part recorded after a resume (TaskDispatcher 6); file 1 already holds what came
        // before it, the earlier recording of a continued one included (TaskDispatcher 8)
        val later = File(service.secondaryFilePath)
        if (later.length() > 0) {
            if (temp.length() > 0) {
                val joined = File(temp.parent, "joined.$suffix")
                if (FFMpegNative.concatAudio(arrayOf(temp.path, later.path), joined.path, true)) joined.renameTo(temp)
            } else {
                later.copyTo(temp, true)
            }
        }
        if (service.fileName.isEmpty()) service.fileName = service.resolveFileName(service.startedAtMillis)
        val name = service.fileName + "." + suffix
        val saved = try {
            copyToSaveDir(temp, name)
        } catch (e: Exception) {
            LogUtil.info("save to folder failed: $e")
            RecorderService.addFileByMediaStore(service, name)
        }
        val audio = if (saved) RecorderService.buildAudio(service) else null
        if (audio != null) {
            val original = service.recordingInfo
            val buffer = RecorderService.audioBuffer
            if (service.replaceOriginal == true && original != null) {
                audio.id = original.id
                IChunkRecordList.HighlightJsonWriter.writeHighlights(audio, original)
                AudioEntityManagerService.instance.updateAudio(audio)
            } else {
                // The wave buffer's own save step: the marks go into the row, which the list inserts; the memory list
                // saves its chunks under it, the long list moves the chunks it stored under 0 to it
                buffer.writeHighlightsJson(audio, original)
            }
            // The long list stores the chunks it still holds in memory (connectChunkEntityToAudioEntity)
            buffer.close()
        } else {
            AppUtils.showToastResource(2131887223, 30)
        }
        FileUtil.deleteFiles(service.primaryFilePath, service.secondaryFilePath)
        RecordingStateCache.clearState()
        service.mainHandler.post {
            service.stateHolder.set(1)
            RecorderService.recordingRequested.set(false)
            RecorderService.stopping.set(false)
            RecorderService.busy.set(false)
            if (audio == null) {
                service.reportStop()
                RecorderService.broadcastStatus(service, true, null)
            } else {
                // The after-save step: Drive upload, notification, mode sync, media scan, then the saved status
                val scan = Ref.BooleanRef().apply { element = !UriUtils.isContentUri(Settings.saveDir()) }
                RecordingFinishTask(service, service.recordingInfo?.isBackedUp == true, audio, scan).run()
            }
        }
    }

    private fun copyToSaveDir(temp: File, name: String): Boolean {
        val dir = Settings.saveDir()
        if (UriUtils.isContentUri(dir)) {
            val folder = DocumentFile.fromTreeUri(App.get(), Uri.parse(dir)) ?: return false
            val target = folder.createFile(AppUtils.mimeTypeOf(name), name) ?: return false
            App.get().contentResolver.openOutputStream(target.uri)?.use { out -> temp.inputStream().use { it.copyTo(out) } }
            return true
        }
        val target = File(dir, name)
        target.parentFile?.mkdirs()
        temp.copyTo(target, true)
        return true
    }
}
