package modules

import app.support2.RecordingSession
import model.TranscriptSegment
import recorder.AudioRecorder
import java.util.concurrent.CopyOnWriteArrayList

/** A live transcriber of the feature module: the recording session the recorder service feeds. */
interface Transcriber : RecordingSession {
    /** Goes on transcribing when the record screen is back. */
    fun resume()

    /** Continues the transcript from [ms] into the recording. */
    fun seekTo(ms: Int)

    fun segments(): List<TranscriptSegment>?

    interface Listener {
        fun onStart(transcriber: Transcriber)

        fun onSegment(segment: TranscriptSegment)

        fun onSegments(list: CopyOnWriteArrayList<TranscriptSegment>)
    }

    interface Factory {
        fun createRecognizer(recorder: AudioRecorder, languageCode: String, callback: Listener): Transcriber
    }
}
