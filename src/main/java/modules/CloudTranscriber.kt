package modules

import model.TranscriptSegment
import recorder.AudioRecorderImplV2

/** The cloud live transcriber the recording feeds; made by the feature module's [Factory]. */
interface CloudTranscriber : Transcriber {
    fun start()

    fun release()

    /** Goes on transcribing when the record screen is back. */
    fun resume()

    /** Continues the transcript from [ms] into the recording. */
    fun seekTo(ms: Int)

    fun segments(): List<TranscriptSegment>?

    /** Takes over the saved transcript and marks of a continued recording. */
    fun updateItems(items: List<app.audio.chunk.RecognizeEntity>, marks: List<app.audio.chunk.ValueHolder>)

    interface Factory {
        fun create(recorder: AudioRecorderImplV2, language: String, listener: Transcriber.Listener): CloudTranscriber
    }
}
