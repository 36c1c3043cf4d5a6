package modules

import model.TranscriptSegment
import recorder.AudioRecorder
import java.util.concurrent.CopyOnWriteArrayList

/** A live transcriber of the feature module. */
interface Transcriber {
    interface Listener {
        fun onStart(transcriber: Transcriber)

        fun onSegment(segment: TranscriptSegment)

        fun onSegments(list: CopyOnWriteArrayList<TranscriptSegment>)
    }

    interface Factory {
        fun createRecognizer(recorder: AudioRecorder, languageCode: String, callback: Listener): Transcriber
    }
}
