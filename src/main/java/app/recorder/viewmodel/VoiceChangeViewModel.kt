package app.recorder.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import model.AudioItem
import voicerecorder.audiorecorder.voice.play.MarkSource
import voicerecorder.audiorecorder.voice.service.SaveEffectCoroutine

/** State of the voice-change screen: the audio, the play position and whether it plays. */
class VoiceChangeViewModel : ViewModel() {
    var audio: AudioItem? = null
    val position = MutableLiveData(0)
    val selectedIndex = MutableLiveData(0)
    val playState = MutableStateFlow(false)
    var waveform: MarkSource = MarkSource.Companion.NO_OP

    val saving = MutableStateFlow(false)

    fun isPlayEnded(): Boolean = audio != null && (position.value ?: 0) >= audio!!.duration

    fun scope(): CoroutineScope = viewModelScope

    companion object {
        /** Runs the effect save off the main thread; [saving] falls back when it ends. */
        fun SaveTask(item: SaveEffectCoroutine, viewModel: VoiceChangeViewModel, c: Nothing?): suspend CoroutineScope.() -> Unit = {
            try {
                withContext(Dispatchers.IO) { item.execute() }
            } finally {
                viewModel.saving.value = false
            }
        }
    }
}
