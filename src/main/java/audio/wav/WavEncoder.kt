/*
 * Streams 16-bit PCM frames to the file at encoderContext.path and keeps a WAV header at offset 0
 * rewritten in place. The constructor opens the channel and writes the first header. writeSample
 * appends data and rewrites the header about once per sampleRate frames, flush rewrites it on
 * demand, and close writes it a final time and closes the channel. writeHeader moves the channel
 * to position 0, so callers that go on writing restore their position.
 */
package audio.wav

import app.util.AdSupportUtil
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import encoder.AudioFrameWriter
import encoder.EncoderConfig
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

class WavEncoder(
    private val encoderContext: EncoderConfig.Params,
) : EncoderConfig {
    private val channel: FileChannel?
    private var sampleCount = 0L
    private var headerSampleCount = 0L
    private var finished = false

    init {
        channel = runCatching {
            FileOutputStream(encoderContext.path).channel
        }.onFailure {
            FFMpegNative.logMessage("WavEncoder init output failed")
            // If opening fails, the encoder is marked finished with a null channel, so the header
            // call below writes nothing and later samples are skipped.
            finished = true
        }.getOrNull()
        writeHeader()
    }

    override fun writeSample(sample: AudioFrameWriter.Frame) {
        if (finished) {
            return
        }
        val bytes = sample.data
        channel?.write(ByteBuffer.wrap(bytes, 0, sample.size))
        // Counts frames at 2 bytes per sample: a 4096-byte stereo buffer adds 4096 / 4 = 1024.
        sampleCount += sample.size / (encoderContext.channelCount * 16 / 8)
        // Rewrite the header after every sampleRate samples, then return to the write position
        if (sampleCount - headerSampleCount >= encoderContext.sampleRate && channel != null) {
            val position = channel.position()
            writeHeader()
            channel.position(position)
        }
    }

    fun writeHeader() {
        try {
            channel?.position(0)
        } catch (e: Exception) {
            FFMpegNative.logMessage("WavEncoder save error cannot set position to 0")
            throw e
        }
        val channelCount = encoderContext.channelCount
        val headerData = AdSupportUtil.buildWavHeader(
            encoderContext.sampleRate,
            channelCount,
            sampleCount * channelCount * 16 / 8 - 8
        )
        channel?.write(ByteBuffer.wrap(headerData))
        headerSampleCount = sampleCount
    }

    override fun flush() {
        FFMpegNative.logMessage("try flush header to disk $sampleCount")
        val position = channel?.position()
        writeHeader()
        position?.let { channel?.position(it) }
        FFMpegNative.logMessage("flush header to disk successfully")
    }

    override fun close() {
        if (!finished) {
            FFMpegNative.logMessage("WavEncoder close try flush header $sampleCount encoderContext = $encoderContext")
            writeHeader()
            FFMpegNative.logMessage("WavEncoder try close output")
            channel?.close()
            FFMpegNative.logMessage("WavEncoder close output successfully")
        }
        // Setting finished after the check turns a second close into a no-op.
        finished = true
    }
}
