package app.processing

import android.content.Context
import voicechanger.basseffect.AudioSource
import voicechanger.basseffect.VoiceChangerPlayer

/** The voice changer's audio: the source its players read, the player made on it, and its log. */
class Callback(
    val context: Context,
    val source: AudioSource<*>,
    val remainingTime: () -> Any?,
    val logger: (String) -> Any?,
) : callback.Callback {
    @JvmField var player: VoiceChangerPlayer? = null
    val factory = Factory { source }

    override fun onResult(result: String) {
        logger(result)
    }

    fun interface Factory {
        fun create(): AudioSource<*>
    }
}
