package app.support

import com.un4seen.bass.BASS
import voicechanger.basseffect.AudioSource

/** A BASS decoding stream read from a file path. */
class NativeLoaderHelper(private val path: String) : AudioSource<String> {
    override fun createChannel() = BASS.BASS_StreamCreateFile(path, 0, 0, BASS.BASS_STREAM_DECODE)

    override fun release() {}
}
