package voicerecorder.audiorecorder.voice.play

import androidx.lifecycle.ViewModel
import app.audio.chunk.AudioEntity

/** State of the play screen. */
class PlayViewModel : ViewModel() {
    var audio: AudioEntity? = null
}
