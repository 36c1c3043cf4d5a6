/*
 * Encodes about two seconds of a 440 Hz stereo sine through Mp4FFMpegEncoder into a temporary m4a
 * file, then checks with ffprobe that the stored duration matches the frames written, within 0.1
 * s.
 */
package com.media.leaf.ffmpeg

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class Mp4FFMpegEncoderTest {
    @Test
    fun encodesPcmToM4a() {
        val out = File.createTempFile("enc", ".m4a")
        val buffer = ByteBuffer.allocateDirect(4096).order(ByteOrder.nativeOrder())
        var n = 0
        Mp4FFMpegEncoder(out.path, 44100, 2).use { encoder ->
            while (n < 44100 * 2) {
                buffer.clear()
                while (buffer.hasRemaining()) {
                    // n counts stereo frames, not shorts; both channels get the same sample.
                    val s = (8000 * sin(n++ * 2 * Math.PI * 440 / 44100)).toInt().toShort()
                    buffer.putShort(s).putShort(s)
                }
                // Flip sets the limit to the 4096 bytes written, so the encoder reads exactly 1024
                // frames.
                buffer.flip()
                encoder.encodeBuffer(buffer)
            }
        }
        val p = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", out.path).start()
        // n stops after 87 full buffers, 87 × 1024 = 89088 frames, so the expected duration is
        // about 2.02 s.
        assertEquals(n / 44100.0, p.inputStream.bufferedReader().readText().trim().toDouble(), 0.1)
        out.delete()
    }
}
