package modules

import model.TranscriptSegment
import java.util.concurrent.CopyOnWriteArrayList

/** A live transcriber of the feature module. */
interface Transcriber {
    interface Listener {
        fun onStart(transcriber: Transcriber)

        fun onSegment(segment: TranscriptSegment)

        fun onSegments(list: CopyOnWriteArrayList<TranscriptSegment>)
    }
}
