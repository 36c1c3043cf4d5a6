/*
 * Formats epoch-millisecond times as the device's locale date or a fixed file-name stamp, and
 * forwards the remaining duration from Settings2.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    fun formatDate(context: Context, time: Long): String = android.text.format.DateFormat.getDateFormat(context).format(Date(time))
    /**
     * Locale.US keeps the digits Western whatever the device language; the time zone is the device
     * default.
     */
    fun formatDateTime(context: Context, time: Long): String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date(time))
    @JvmStatic fun getRemainingTime() = Settings2.remainingDuration()
}
