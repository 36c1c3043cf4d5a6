package modules

import app.support2.RecordingSession
import app.audio.chunk.RecognizeEntity
import recorder.AudioRecorder

/** A live transcriber of the feature module: the recording session the recorder service feeds. */
interface Transcriber : RecordingSession {
    /** Goes on transcribing when the record screen is back. */
    fun resume()

    /** Continues the transcript from [ms] into the recording. */
    fun seekTo(ms: Int)

    fun segments(): List<RecognizeEntity>?

    interface Factory {
        fun createRecognizer(recorder: AudioRecorder, languageCode: String, callback: RecordingSession.RecordingListener): Transcriber
    }
}
