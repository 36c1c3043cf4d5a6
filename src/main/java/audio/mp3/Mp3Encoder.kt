/*
 * Wraps a native MP3 encoder handle created by FFMpegNative from the output path and audio
 * settings. Construction throws when the native side returns a zero handle.
 */
package audio.mp3

import com.media.leaf.ffmpeg.m4a.FFMpegNative
import java.util.concurrent.atomic.AtomicBoolean

class Mp3Encoder(
    outputPath: String,
    sampleRate: Int,
    channels: Int,
    bitrate: Int
) {
    @JvmField
    val nativeHandle: Long

    @JvmField
    val released: AtomicBoolean

    init {
        nativeHandle = FFMpegNative.createNativeMp3Encoder(
            outputPath,
            sampleRate,
            channels,
            bitrate
        )
        released = AtomicBoolean(false)
        if (nativeHandle == 0L) {
            throw IllegalStateException("Failed to create Mp3EncoderImpl")
        }
    }

    @Suppress("unused")
    fun finalize() {
        // The atomic flag lets only the first call release the native handle.
        if (released.compareAndSet(false, true)) {
            FFMpegNative.releaseNativeMp3Encoder(nativeHandle)
        }
    }
}
