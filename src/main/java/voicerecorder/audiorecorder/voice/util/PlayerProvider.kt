package voicerecorder.audiorecorder.voice.util

import androidx.media3.exoplayer.DefaultRenderersFactory as k_2
import androidx.media3.exoplayer.audio.DefaultAudioSink as p_2
import android.content.Context
import voicerecorder.audiorecorder.voice.App

class PlayerProvider(
    val config: p_2.DefaultAudioProcessorChain,
    app: App
) : k_2(app) {
    override fun buildAudioSink(context: Context, enableFloatOutput: Boolean, enableAudioTrackPlaybackParams: Boolean): p_2 {
        val playerBuilder = p_2.Builder(context)
        playerBuilder.setAudioProcessorChain(config)
        return playerBuilder.build()
    }
}
