/*
 * Gathers small recording helpers: path and enum lookups, analytics for picking a record mode, and
 * turning a gain into a bucket label. Only applyRecordMode changes state, through the persisted
 * apply count in Settings2.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import voicerecorder.audiorecorder.voice.App
import strings.EventsUtils

object RecordUtils {

    @JvmStatic
    fun storageRoot() = RecorderConfig.getStorageRoot()

    /**
     * Returns the first AudioSource whose typeCode equals code, or null when none matches.
     */
    @JvmStatic
    fun sourceOf(code: Int): AudioSource? = AudioSource.values().firstOrNull { it.typeCode == code }

    @JvmStatic
    fun typeOf(code: Int): RecordType = RecordMode.of(code)

    /** Where the running recording's temp files are kept (with a trailing slash). */
    @JvmStatic
    fun tempDir(): String = App.instance.filesDir.absolutePath + "/record_temp/"

    /**
     * Logs one event for the chosen mode, then one that depends on how many times a mode was
     * applied before: 0, 1, 2, or 3 and above. The count is read before it is raised, so the first
     * call takes the 0 branch and stores 1.
     */
    @JvmStatic
    fun applyRecordMode(context: Context, recordModeEnum: RecordMode) {
        when (recordModeEnum) {
            RecordMode.Standard -> {
                context.logEvent(EventsUtils.decode("", ""), EventsUtils.decode("", ""))
            }

            RecordMode.Music -> {
                context.logEvent(EventsUtils.decode("", ""), EventsUtils.decode("", ""))
            }

            RecordMode.Meeting -> {
                context.logEvent(EventsUtils.decode("", ""), EventsUtils.decode("", ""))
            }

            RecordMode.Transcribe -> {
                context.logEvent(EventsUtils.decode("", ""), EventsUtils.decode("", ""))
            }

            RecordMode.Custom -> {
                context.logEvent(EventsUtils.decode("", ""), EventsUtils.decode("", ""))
            }

            RecordMode.Internal -> {
                context.logEvent(EventsUtils.decode("", ""), EventsUtils.decode("", ""))
            }
        }

        val applyCount = Settings2.applyRecordModeCount
        when (applyCount) {
            0 -> context.logEvent(EventsUtils.decode("", ""), EventsUtils.decode("", ""))
            1 -> context.logEvent(EventsUtils.decode("", ""), EventsUtils.decode("", ""))
            2 -> context.logEvent(EventsUtils.decode("", ""), EventsUtils.decode("", ""))
            else -> context.logEvent(EventsUtils.decode("", ""), EventsUtils.decode("", ""))
        }

        val recordCount = applyCount + 1
        Settings2.applyRecordModeCount = recordCount
    }


    /**
     * The exact values 0 and 1 and the ranges (0.8, 0.99] and (1, 1.2] get their own labels. Any
     * other gain becomes a percent, clamped to 0..200, in buckets 20 wide.
     */
    @JvmStatic
    fun formatVolumeRange(gain: Float): String {
        if (gain == 0f) {
            return EventsUtils.decode("", "")
        }
        if (gain == 1f) {
            return EventsUtils.decode("", "")
        }
        if (gain > 0.8f && gain <= 0.99f) {
            return EventsUtils.decode("", "")
        }
        if (gain > 1f && gain <= 1.2f) {
            return EventsUtils.decode("", "")
        }

        val value = (gain * 100)
            .coerceAtLeast(0f)
            .coerceAtMost(200f)
            .toInt()

        // buckets of 20, upper bound inclusive
        val lowerBound = value / 20 * 20
        // A multiple of 20 closes the bucket below it: 0.5 gives 50 and "40_60", 2.0 gives 200 and
        // "180_200", and 3.0 is clamped to 200 with the same label.
        return if (value % 20 == 0) {
            "${lowerBound - 20}_${lowerBound}"
        } else {
            "${lowerBound}_${lowerBound + 20}"
        }
    }

}
