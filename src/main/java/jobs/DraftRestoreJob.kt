package jobs

import app.feedback.adapter.RunnableTask
import app.recording.model.ForciblyPauseBean
import data.RecordDraft
import voicerecorder.audiorecorder.voice.service.RecorderService

/** The service's restore of an unfinished recording: runs RunnableTask's restore (kind 5) with the draft as its bean. */
class DraftRestoreJob(kind: Int, draft: RecordDraft, service: RecorderService) : Runnable by RunnableTask(
    kind,
    ForciblyPauseBean(draft.recordType, draft.quality, draft.suffix, sampleRate = draft.sampleRate, bitRate = draft.bitRate,
        audioChannel = draft.channelCount, microphone = draft.audioSource, language = draft.language,
        tempFile2StartOffset = draft.tempOffset, audioId = draft.audioId),
    service,
)
