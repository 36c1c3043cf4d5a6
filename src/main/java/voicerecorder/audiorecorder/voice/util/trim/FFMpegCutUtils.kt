/*
 * Wraps native FFmpeg calls that keep a span of an audio file, remove a middle span, or join two
 * or three files into one output. Each operation logs its inputs and elapsed time through
 * LogUtils2. The cut operations pass a start and a length (end minus start) to FFMpegNative, and
 * most failures are sent to Crashlytics rather than thrown. The companion's preInit sets up a disk
 * cache and the native logger, and raises the shared init flag only when every step succeeds.
 */
package voicerecorder.audiorecorder.voice.util.trim

import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.annotation.Keep
import cache.BgmChunkDiskLruCache
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import com.media.leaf.willow.NativeLogGuard
import audio.cut.BaseCutter
import strings.StringLookup
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import kotlin.math.abs

/**
 * The sample rate, channel count and bit rate are only forwarded to BaseCutter; the methods shown
 * here work purely from paths and offsets.
 */
class FFMpegCutUtils(sampleRate: Int, channel: Int, bitRate: Int) :
    BaseCutter(sampleRate, channel, bitRate) {


    /**
     * Keeps the span from start to end by passing a start and a length, so start 2000 and end 5000
     * become offset 2000 and length 3000; with a null path the native call is skipped but both log
     * lines are still written.
     */
    override fun trim(start: Int, end: Int, inputPath: String?, outputPath: String?) {
        val time: Long = System.currentTimeMillis()

        LogUtils2.log("FFMpeg start cutAudio inputPath:$inputPath, outputPath:$outputPath, start:$start, end:$end")
        if (inputPath != null && outputPath != null) {
           // A false return is recorded to Crashlytics but not thrown, so the caller gets no
           // signal that the cut failed.
           val ok = FFMpegNative.cutAudio(inputPath, outputPath, start.toLong(), (end - start).toLong())
            if (!ok) {
                FirebaseCrashlytics.getInstance()
                    .recordException(
                        IllegalStateException("cutMp4 failed for $inputPath to $outputPath start:$start end: $end")
                    )
            }
        }
        LogUtils2.log(
            "FFMpeg end cutAudio inputPath:$inputPath, outputPath:$outputPath, start:$start, end:$end cost = ${System.currentTimeMillis() - time}"
        )
    }

    /**
     * Cuts out the span from start to end and joins what remains; here the native call returns a
     * code, and any nonzero value counts as failure.
     */
    override fun removeRange(start: Int, end: Int, inputPath: String?, outputPath: String?) {
        val t1 = SystemClock.elapsedRealtime()

        LogUtils2.log("FFMpeg cutMiddleAudio inputPath:$inputPath, outputPath:$outputPath, start:$start, end:$end")

        // When outputPath is null, the && short-circuits, so no native call is made and nothing is
        // recorded.
        if (outputPath != null && FFMpegNative.cutMiddleAudio(inputPath!!, outputPath, start.toLong(), (end - start).toLong()) != 0) {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    IllegalStateException("cutMiddleAudio failed for $inputPath to $outputPath start: $start end: $end")
                )
        }
        LogUtils2.log(
            "FFMpeg cutMiddleAudio end duration = ${(SystemClock.elapsedRealtime() - t1)}"
        )
    }

    /**
     * Returns the native concat result, and returns false without calling native code when any
     * path is null; unlike mergeThree, a failed join is not sent to Crashlytics.
     */
    override fun mergeTwo(srcFile: String?, appendFile: String?, outputPath: String?): Boolean {
        val t1 = SystemClock.elapsedRealtime()

        LogUtils2.log("FFMpeg concatAudio srcFile:$srcFile, appendFile:$appendFile, outputPath:$outputPath")

        var res = false

        if (srcFile != null && appendFile != null && outputPath != null) {
            val result = FFMpegNative.concatAudio(arrayOf(srcFile, appendFile), outputPath, true)
            res = result
            LogUtils2.log("FFMpeg end concatAudio single appendFile cost=${(SystemClock.elapsedRealtime() - t1)}")

            // Sanity check: the output should last about as long as both inputs together, e.g.
            // output 10400, src 6000 and append 3000 gives a diff of 1400 and triggers the
            // warning; it only logs and never changes res, and it runs even when the concat
            // failed.
            val outputPathDuration = RecorderUtils.getAudioDuration(outputPath)
            val srcFileDuration = RecorderUtils.getAudioDuration(srcFile)
            val appendFileDuration = RecorderUtils.getAudioDuration(appendFile)
            val diff = abs(outputPathDuration - srcFileDuration - appendFileDuration)
            if (diff > 500) {
                LogUtils2.log(
                    "FFMpeg concatAudio warning duration mismatch, " +
                            "outputPathDuration:$outputPathDuration, " +
                            "srcFileDuration:$srcFileDuration, " +
                            "appendFileDuration:$appendFileDuration"
                )
            }
        }

        return res
    }

    /**
     * Joins three inputs in array order and returns nothing, so a failure is visible only through
     * the Crashlytics record.
     */
    override fun mergeThree(srcFile: String?, appendFile1: String?, appendFile2: String?, outputPath: String?) {
        val t1 = SystemClock.elapsedRealtime()

        LogUtils2.log("FFMpeg concatAudio srcFile:$srcFile, appendFile1:$appendFile1, appendFile2:$appendFile2, outputPath:$outputPath")

        if (srcFile != null && appendFile1 != null && appendFile2 != null && outputPath != null) {
            val result = FFMpegNative.concatAudio(arrayOf(srcFile, appendFile1, appendFile2), outputPath, true)
            if (!result) {
                FirebaseCrashlytics.getInstance()
                    .recordException(
                        IllegalStateException(
                            "concatMp4 failed for $srcFile, $appendFile1, $appendFile2 to $outputPath"
                        )
                    )
            }
        }
        LogUtils2.log("FFMpeg end concatAudio cost=${(SystemClock.elapsedRealtime() - t1)}")
    }

    companion object {
        /**
         * Volatile so that a true written by preInit on one thread is seen by readers on other
         * threads; it stays false if any step in preInit throws.
         */
        @Volatile
        var init = false

        @Keep
        fun preInit(context: Context) {
            try {
                val cache = BgmChunkDiskLruCache()
                cache.enabled = true
                cache.initialize(context, StringLookup.resolve("", ""))
                // Routes every native log message to Logcat at error level under one tag, together
                // with its verbose flag.
                FFMpegNative.logger = { str, verbose -> Log.e("FFMpegNative", "logger $str $verbose") }
                // Makes sure NativeLogGuard's class is initialized
                NativeLogGuard.Companion
                // The first message through the newly installed logger, written after
                // NativeLogGuard's class has been touched.
                FFMpegNative.logger.invoke("NativeLogGuard init", true)
                init = true
            } catch (t: Throwable) {
                FirebaseCrashlytics.getInstance()
                    .recordException(t)
                t.printStackTrace()
            }
        }
    }

}
