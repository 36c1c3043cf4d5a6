package connectivity

import android.content.Context
import android.media.AudioManager
import voicerecorder.audiorecorder.voice.App

/** True while a phone or VoIP call holds the audio. */
object ConnectivityChecker {
    @JvmStatic
    fun isActive(): Boolean {
        val mode = (App.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
    }
}
