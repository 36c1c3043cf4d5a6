/*
 * Writes a 44-byte little-endian WAV header sized from the raw PCM file's length, then streams the
 * samples after it, so the PCM file must be complete before copying.
 */
package voicerecorder.audiorecorder.voice.util

import android.media.AudioFormat
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Copies raw 16-bit PCM into a WAV file (44-byte header, then the samples). */
class WavFileCopier(private val sampleRate: Int, channelConfig: Int, private val bufferSize: Int) {
    /**
     * Stereo only for a config of 2 or CHANNEL_IN_STEREO; any other value gives mono.
     */
    private val channels = if (channelConfig == 2 || channelConfig == AudioFormat.CHANNEL_IN_STEREO) 2 else 1

    fun copyToWav(pcmPath: String, wavPath: String) {
        val pcm = File(pcmPath)
        val size = pcm.length().toInt()
        // RIFF size is data size + 36, the header minus its first 8 bytes; 44100 Hz stereo gives
        // byte rate 176400 and block align 4.
        File(wavPath).outputStream().use { out ->
            out.write(ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(size + 36).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(channels.toShort()).putInt(sampleRate).putInt(sampleRate * channels * 2)
                .putShort((channels * 2).toShort()).putShort(16).put("data".toByteArray()).putInt(size).array())
            // The copy buffer is never smaller than 4096 bytes.
            pcm.inputStream().use { it.copyTo(out, maxOf(bufferSize, 4096)) }
        }
    }
}
