package jobs

import com.media.leaf.ffmpeg.m4a.FFMpegNative
import data.RecordDraft
import draft.DraftStore
import timer.TickTask
import voicerecorder.audiorecorder.voice.service.RecorderService
import java.io.File

/**
 * Restores an unfinished recording after the service died: its temp file becomes the earlier part
 * (temp file 2, an M4A repaired first), the waveform and marks come back, and the recording is
 * saved at once when auto-save was asked for.
 */
class DraftRestoreJob(kind: Int, private val draft: RecordDraft, private val service: RecorderService) : Runnable {
    override fun run() {
        val temp = File(service.primaryFilePath)
        if (temp.exists()) {
            if (draft.quality == 2) FFMpegNative.repairM4a(temp.path)
            temp.renameTo(File(service.secondaryFilePath))
        }
        TickTask.fillFlat((draft.duration / 80).toInt())
        DraftStore.mmkv.decodeString(DraftStore.marksKey)?.split(",")?.forEach {
            it.toIntOrNull()?.let { ms -> RecorderService.audioBuffer.addMark(ms / 80, false) }
        }
        service.mainHandler.post {
            TickTask.restored(service)
            if (service.autoSave) service.stopRecording(true)
        }
    }
}
