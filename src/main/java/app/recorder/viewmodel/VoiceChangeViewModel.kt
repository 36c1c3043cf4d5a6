package app.recorder.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import model.AudioItem
import voicerecorder.audiorecorder.voice.play.MarkSource

/** State of the voice-change screen: the audio, the play position and whether it plays. */
class VoiceChangeViewModel : ViewModel() {
    var audio: AudioItem? = null
    val position = MutableLiveData(0)
    val selectedIndex = MutableLiveData(0)
    val playState = MutableStateFlow(false)
    val waveform: MarkSource = MarkSource.Companion.NO_OP

    fun isPlayEnded(): Boolean = audio != null && (position.value ?: 0) >= audio!!.duration
}
