package codec

import kotlinx.coroutines.flow.MutableStateFlow
import voicerecorder.audiorecorder.voice.App

/** Download state of the codec library and the strings its messages use. */
object CodecDownloader {
    sealed class State {
        object Idle : State()
        object Downloaded : State()
    }

    @JvmField val state = MutableStateFlow<State>(State.Idle)

    @JvmStatic fun resolveString(owner: Any?, resId: Int): String = App.instance.getString(resId)
}
