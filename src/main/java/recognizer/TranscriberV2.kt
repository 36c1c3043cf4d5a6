// Stand-in for the live-transcribe feature module's cloud speech recognizer (v2 model): the module and
// its server are not part of this build, so it transcribes nothing (as the v1 stand-in).
package recognizer

import android.content.Context
import app.support2.RecordingSession
import modules.Transcriber
import recorder.AudioRecorder

class TranscriberV2(
    val context: Context,
    val recorder: AudioRecorder,
    val languageCode: String,
    val callback: RecordingSession.RecordingListener,
) : Transcriber by TranscriberV1(context, recorder, languageCode, callback)
