// Stand-in for the live-transcribe feature module's cloud speech recognizer (v1 model): the module and
// its server are not part of this build, so it transcribes nothing.
package recognizer

import android.content.Context
import app.audio.chunk.AudioEntity
import app.audio.chunk.RecognizeEntity
import app.support2.RecordingSession
import modules.Transcriber
import recorder.AudioRecorder
import voicerecorder.audiorecorder.voice.service.RecorderService
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Implements Transcriber with methods that do nothing or return empty results; these methods never
 * read the constructor values.
 */
class TranscriberV1(
    val context: Context,
    val recorder: AudioRecorder,
    val languageCode: String,
    val callback: RecordingSession.RecordingListener,
) : Transcriber {
    /**
     * Returns a new empty list on each call, so listeners added to the returned list are not kept.
     */
    override fun getListeners() = CopyOnWriteArrayList<Any?>()
    /**
     * Always reports that it is not recording.
     */
    override fun isRecording() = false
    override fun pause() {}
    override fun release() {}
    override fun setPaused(paused: Boolean) {}
    override fun setState(state: Int) {}
    override fun start() {}
    /**
     * Starts no session and returns null.
     */
    override fun startSession(audioEntity: AudioEntity?, sessionOptions: RecorderService.SessionOptions?): Any? = null
    override fun stop() {}
    override fun updateItems(items: MutableList<Any?>?, list2: ArrayList<Any?>?) {}
    override fun updateSelection(selectionStart: Int, selectionEnd: Array<Int>?) {}
    override fun writeAudio(p0: Int, p1: Int, p2: ByteArray?) {}
    override fun resume() {}
    override fun seekTo(ms: Int) {}
    /**
     * Returns null rather than an empty list, so callers must handle null.
     */
    override fun segments(): List<RecognizeEntity>? = null
}
