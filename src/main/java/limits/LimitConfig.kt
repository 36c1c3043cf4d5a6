package limits

import voicerecorder.audiorecorder.voice.util.Settings2

object LimitConfig {
    // The recording length cap set for the user; 0 means none.
    fun maxDurationMs(): Int {
        val max = Settings2.maxRecordDuration
        return if (max > 0) max.coerceAtMost(Int.MAX_VALUE.toLong()).toInt() else Int.MAX_VALUE
    }

    // Free uses of a quota-limited action.
    fun quotaLimit(): Int = 3
}
