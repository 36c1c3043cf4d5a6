/*
 * Builds a 3 s sine-tone file with the ffmpeg command line, then runs FFMpegCutUtils' trim,
 * removeRange and mergeTwo and FFMpegNative's MP3 compression on it. Each output's length is read
 * back through FFMpegNative.getMediaInfo and checked within a tolerance. An ffmpeg executable must
 * be on the path for the source file to exist.
 */
package voicerecorder.audiorecorder.voice.util.trim

import android.os.ParcelFileDescriptor
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.io.path.createTempDirectory

@RunWith(RobolectricTestRunner::class)
class FFMpegCutUtilsTest {
    /**
     * Opens the file read-only for the native probe and closes the descriptor once the duration is
     * read.
     */
    private fun durationMs(f: File) =
        ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY).use { FFMpegNative.getMediaInfo(it.fd).durationInMs }

    @Test
    fun cutMergeAndCompressGiveAudio() {
        val dir = createTempDirectory().toFile()
        val src = File(dir, "x.m4a")
        ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", src.path).start().waitFor()
        val cutter = FFMpegCutUtils(44100, 1, 64000)

        val cut = File(dir, "cut.m4a")
        // Keeping 500 to 1500 ms of the 3000 ms source leaves 1000 ms.
        cutter.trim(500, 1500, src.path, cut.path)
        assertEquals(1000.0, durationMs(cut).toDouble(), 100.0)

        val middle = File(dir, "middle.m4a")
        // Removing 1000 to 2000 ms from 3000 ms leaves 2000 ms.
        cutter.removeRange(1000, 2000, src.path, middle.path)
        assertEquals(2000.0, durationMs(middle).toDouble(), 100.0)

        val merged = File(dir, "merged.m4a")
        assertTrue(cutter.mergeTwo(src.path, cut.path, merged.path))
        // The 3000 ms source followed by the 1000 ms cut gives 4000 ms.
        assertEquals(4000.0, durationMs(merged).toDouble(), 100.0)

        val small = File(dir, "small.mp3")
        assertTrue(FFMpegNative.compressAudioToMp3(FFMpegNative.prepareNativeJob(), merged.path, 32, 1, small.path))
        // The tolerance is wider for the MP3 output, whose length is allowed more drift.
        assertEquals(4000.0, durationMs(small).toDouble(), 150.0)
        assertTrue(small.length() < merged.length())
        dir.deleteRecursively()
    }
}
