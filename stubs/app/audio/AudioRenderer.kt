// Stand-in for a media3 internal (audio renderer, obfuscated): its event dispatcher and the sink listener that points back to it.
package app.audio

interface AudioRenderer {
    val eventDispatcher: AudioEventDispatcher

    interface SinkListener {
        val owner: AudioRenderer
    }
}
