package voicerecorder.audiorecorder.voice.service

import com.norletix.audioedit.AudioEditKit
import voicerecorder.audiorecorder.voice.App

/** Makes the native edit kit ready (its application context) before an editor builds its timeline. */
object BgmPlaybackService {
    fun ensureInitialized() {
        if (AudioEditKit.appContext == null) AudioEditKit.appContext = App.instance
    }
}
