/*
 * Rebuilds the waveform chunk list for a restored recording, turning a stored amplitude array into
 * one ChunkEntity per display slot, and starts the restore job at most once at a time.
 * fillAmplitudes calls resampleAmplitudes to fit the source to the slot count. When there is no
 * source it falls back to random heights, then writes the entities into the ChunkRecordList.
 * startRestoreTask guards RecordingRestoreTask with the shared restoreRunning flag.
 */
package voicerecorder.audiorecorder.voice.util

import amplitude.StatusBarUtils
import app.chunk2.ChunkCancelHandle
import app.audio.chunk.ChunkEntity
import chunk.state.ChunkRecordList
import voicerecorder.audiorecorder.voice.util.StringDecryptor
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sqrt

object RestoreAudioUtil {
    /**
     * Set to true by startRestoreTask's compare-and-set; while it stays true, further start calls
     * return early.
     */
    @JvmField
    @Volatile
    var restoreRunning = AtomicBoolean(false)

    @JvmStatic
    fun fillAmplitudes(
        list: ChunkRecordList,
        src: DoubleArray?,
        count: Int,
        append: Boolean,
        totalCount: Int
    ) {
        val start = System.currentTimeMillis()
        val data = ArrayList<ChunkEntity>()
        // When appending, indexes continue after the existing entries. For example, totalCount 120
        // and count 20 start at index 100; otherwise indexing starts at 0.
        val offsetBase = if (append) totalCount - count else 0
        if (src != null && src.size != 0) {
            // Yields exactly count values, scaled to 0..32767 for source samples in 0..1.
            val resampled = resampleAmplitudes(src, count)
            for (i in 0 until count) {
                val resampledAmplitude = resampled[i]
                val height = StatusBarUtils.amplitudeToHeight(resampledAmplitude, list.windowStart)
                val entity = ChunkEntity(amplitude = resampledAmplitude, index = offsetBase + i, height = height)
                // minAmplitude starts out equal to the entity's own height.
                entity.minAmplitude = entity.height
                data.add(entity)
            }
            LogUtils2.log("after resize, size is " + data.size)
        } else {
            val rand = Random()
            // Random heights span up to the screen width minus one chunk, and the amplitude uses
            // the same random fraction scaled by 32767.
            val processingWidth = ChunkSizer.screenWidth - ChunkSizer.defaultChunkSize
            for (i in 0 until count) {
                val randomFloat = rand.nextFloat()
                val height = RecorderUtils.roundDownFloat(randomFloat * processingWidth)
                val entity = ChunkEntity(amplitude = (randomFloat * 32767).toInt(), index = offsetBase + i, height = height)
                entity.minAmplitude = height
                data.add(entity)
            }
        }
        if (append) {
            val handles = data.map { ChunkCancelHandle(it) }
            list.removeAll(ArrayList(handles))
        } else {
            list.replaceAll(data)
        }
        val elapsed = System.currentTimeMillis() - start
        LogUtils2.log("resize const time: " + elapsed)
    }

    @JvmStatic
    fun resampleAmplitudes(source: DoubleArray?, newLength: Int): IntArray {
        LogUtils2.log(
            "RestoreAudioUtil resampleAmplitudes: input size=" + (source?.size ?: 0) + ", target length=" + newLength
        )
        // A non-positive length gives an empty array, and a missing or empty source gives
        // newLength zeros.
        if (newLength <= 0) return IntArray(0)
        val resampled = IntArray(newLength)
        if (source == null || source.size == 0) return resampled
        val sourceLength = source.size
        if (sourceLength >= newLength) {
            // 降采样：取每段源数据的均方根
            val ratio = sourceLength.toDouble() / newLength
            var maxAmp = 0.0
            for (i in 0 until newLength) {
                val startIndex = (i * ratio).toInt()
                var endIndex = ((i + 1) * ratio).toInt()
                if (endIndex > sourceLength) endIndex = sourceLength
                // These clamps keep every window inside the source and at least one sample wide,
                // so the RMS division never uses zero.
                if (endIndex < startIndex + 1) endIndex = startIndex + 1
                var sumOfSquares = 0.0
                for (j in startIndex until endIndex) {
                    val v = source[j]
                    sumOfSquares += v * v
                }
                val rmsAmp = sqrt(sumOfSquares / (endIndex - startIndex))
                // maxAmp only limits the debug log to slots reaching a new running maximum; it
                // does not change the output.
                if (rmsAmp >= maxAmp) {
                    maxAmp = rmsAmp
                    LogUtils2.log(
                        "RestoreAudioUtil resampleAmplitudes debug: i=" + i + ", start=" + startIndex + ", end=" + endIndex + "" + rmsAmp
                    )
                }
                resampled[i] = (rmsAmp * 32767).toInt()
            }
        } else {
            // 升采样：取最近的源样本
            val ratio = newLength * 1.0f / sourceLength
            for (i in 0 until newLength) {
                val floor = (i / ratio).toInt()
                // The clamp keeps float rounding from pushing the index past the last sample.
                val j = if (floor < sourceLength) floor else sourceLength - 1
                resampled[i] = (source[j] * 32767).toInt()
            }
        }
        return resampled
    }

    @JvmStatic
    fun matchesKnownPattern(code: String): Boolean {
        // Returns true if code ends with any of three suffixes on Android 10 and later, or any of
        // four on earlier versions; the comparison is case-sensitive.
        return if (DeviceInfo.isAndroid10OrLater()) {
            code.endsWith(StringDecryptor.decrypt("", ""), false) || code.endsWith(StringDecryptor.decrypt("", ""), false) || code.endsWith(StringDecryptor.decrypt("", ""), false)
        } else {
            code.endsWith(StringDecryptor.decrypt("", ""), false) || code.endsWith(StringDecryptor.decrypt("", ""), false) || code.endsWith(StringDecryptor.decrypt("", ""), false) || code.endsWith(StringDecryptor.decrypt("", ""), false)
        }
    }

    @JvmStatic
    fun startRestoreTask() {
        // The settings check runs before the flag is touched, so a skipped call leaves
        // restoreRunning unchanged.
        if (Settings2.shouldSkipRestore()) return
        // compareAndSet lets only one caller switch the flag from false to true; any other caller
        // logs and returns.
        if (!restoreRunning.compareAndSet(false, true)) {
            LogUtils2.log(StringDecryptor.decrypt("", ""))
            return
        }
        // The task runs on the shared background executor, not on the caller's thread.
        BackgroundExecutors.executor.execute(RecordingRestoreTask())
    }
}
