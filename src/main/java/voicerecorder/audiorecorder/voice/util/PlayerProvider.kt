/*
 * Renderers factory that builds each audio sink with the given processor chain, so the player's
 * audio runs through config; both flag parameters of buildAudioSink are ignored.
 */
package voicerecorder.audiorecorder.voice.util

import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.audio.DefaultAudioSink
import android.content.Context
import voicerecorder.audiorecorder.voice.App

class PlayerProvider(
    val config: DefaultAudioSink.DefaultAudioProcessorChain,
    app: App
) : DefaultRenderersFactory(app) {
    override fun buildAudioSink(context: Context, enableFloatOutput: Boolean, enableAudioTrackPlaybackParams: Boolean): DefaultAudioSink {
        val playerBuilder = DefaultAudioSink.Builder(context)
        playerBuilder.setAudioProcessorChain(config)
        return playerBuilder.build()
    }
}
