/*
 * Runs after a recording file has been written. It registers the file with ChunkStore, then
 * publishes the source recording and a result built from the file to NoiseReductionManager's
 * shared fields and state flow. The caller's flag and start-time refs are changed in place, so the
 * caller sees completion and a restarted timer. The elapsed time is logged and sorted into a
 * tracking bucket, and the callback gets the file path only when registration succeeded.
 */
package denoise

import app.audio.chunk.AudioEntity
import app.chunk2.ChunkStore
import StringLookup.StringDecoder
import voicerecorder.audiorecorder.voice.util.LabelKey
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class RecordingPostProcessor(
    private val filePath: String,
    private val recording: AudioEntity,
    private val flag: kotlin.jvm.internal.Ref.BooleanRef,
    private val startTime: kotlin.jvm.internal.Ref.LongRef,
    private val callback: (String?) -> Unit
) : Runnable {
    override fun run() {
        // When the chunk cannot be added, all shared manager results are cleared and the state
        // goes back to idle. The callback is not invoked on this path.
        if (!ChunkStore.addChunk(recording.duration, recording.id, filePath, true)) {
            NoiseReductionManager.currentSource = null
            NoiseReductionManager.standardResult = null
            NoiseReductionManager.aiResult = null
            NoiseReductionManager.stateFlow.value = NoiseReductionManager.NoiseState.IdleState
            return
        }
        NoiseReductionManager.currentSource = recording
        // This result describes the processed file on disk: its base name, current byte length,
        // directory and the part after the path prefix.
        NoiseReductionManager.standardResult = AudioEntity(
            id = -200,
            name = RecorderUtils.getFileBaseName(filePath),
            size = java.io.File(filePath).length(),
            path = RecorderUtils.getDirectoryPath(filePath),
            extension = RecorderUtils.stripPathPrefix(filePath)
        )
        StringDecoder.decode("", "")
        NoiseReductionManager.stateFlow.value = NoiseReductionManager.NoiseState.ProcessingState()
        // The caller holds this ref, so it sees the change after run returns.
        flag.element = true
        // Milliseconds since the caller-supplied start.
        val cost = android.os.SystemClock.elapsedRealtime() - startTime.element
        LogUtils2.log("standard process cost time: $cost")
        // Rounds to whole seconds, with ties going to the even number. For example, 3400 ms gives
        // 3 and falls in the first bucket, while 3500 ms gives 4 and falls in the second.
        val processSec = kotlin.math.round(cost / 1000.0).toLong()
        when (processSec) {
            in 0L..3L -> LabelKey.instance.track(StringDecoder.decode("", ""))
            in 4L..10L -> LabelKey.instance.track(StringDecoder.decode("", ""))
            in 11L..20L -> LabelKey.instance.track(StringDecoder.decode("", ""))
            in 21L..30L -> LabelKey.instance.track(StringDecoder.decode("", ""))
            in 31L..60L -> LabelKey.instance.track(StringDecoder.decode("", ""))
            in 61L..120L -> LabelKey.instance.track(StringDecoder.decode("", ""))
            in 121L..180L -> LabelKey.instance.track(StringDecoder.decode("", ""))
            else -> LabelKey.instance.track(StringDecoder.decode("", ""))
        }
        val durationSeconds = RecorderUtils.getAudioDuration(filePath)
        NoiseReductionManager.logNoiseReductionDuration(durationSeconds, StringDecoder.decode("", ""))
        // Resets the shared start time so the next measurement is taken from this point.
        startTime.element = android.os.SystemClock.elapsedRealtime()
        LabelKey.instance.track(StringDecoder.decode("", ""))
        LabelKey.instance.track(StringDecoder.decode("", ""))
        callback(filePath)
    }
}
