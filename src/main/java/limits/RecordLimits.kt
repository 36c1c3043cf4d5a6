package limits

import voicerecorder.audiorecorder.voice.util.Settings2

/** Limits of recording. */
object RecordLimits {
    /** Free live-transcription time (ms): the configured limit, else two hours. */
    @JvmStatic
    fun freeTranscribeMillis(): Long {
        val override = Settings2.getNoTranscribeLimitOverride()
        if (override >= 0L) return override
        val limit = Settings2.getNoTranscribeLimit()
        return if (limit >= 0L) limit else 7200000L
    }

    /** Recordings keep their waveform in the long list (chunk.state.ChunkRecordListStateManagerV2). */
    @JvmStatic
    fun longRecordEnabled() = true
}
