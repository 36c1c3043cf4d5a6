/*
 * Formats timestamps for logs, backup and restore labels, and recording lists, and turns a stored
 * backup-time string into milliseconds. Most display methods pick one of two patterns depending on
 * LocaleUtils.isLanguageMatch for the given context. Formatters are held in lazy properties, built
 * on first use and then reused, while the log formatter sits in the public dateFormat field. The
 * short methods near the middle are aliases that forward unchanged to these methods or to
 * RecorderUtils and DateFormats.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import voicerecorder.audiorecorder.voice.util.Decryptor
import app.base.BaseActivity as SettingActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeFormatUtils {
    private val defaultDateFormat by lazy {
        SimpleDateFormat(Decryptor.p("", ""))
    }

    private val timeOfDayFormat by lazy {
        SimpleDateFormat(
            Decryptor.p(
                "",
                ""
            )
        )
    }

    /**
     * Captured once at first access and never refreshed. formatDisplayTime compares each
     * timestamp's year against this value.
     */
    private val currentYear by lazy {
        Calendar.getInstance().get(Calendar.YEAR)
    }

    /**
     * formatDisplayTime checks displayDateFormat output against this prefix before trimming it.
     */
    private val yearPrefix by lazy {
        Decryptor.p("", "")
    }

    private val contextDateFormat by lazy {
        SimpleDateFormat(Decryptor.p("", ""))
    }

    private val compactDateFormat by lazy {
        SimpleDateFormat(Decryptor.p("", ""))
    }

    /**
     * formatLogTime fills this with a Locale.US formatter on its first call. A value assigned from
     * outside is used as is.
     */
    var dateFormat: SimpleDateFormat? = null

    private val displayDateFormat by lazy {
        SimpleDateFormat(Decryptor.p("", ""))
    }

    private val otherYearDateFormat by lazy {
        SimpleDateFormat(
            Decryptor.p(
                "",
                ""
            )
        )
    }

    private val sameYearDateFormat by lazy {
        SimpleDateFormat(
            Decryptor.p(
                "",
                ""
            )
        )
    }

    // Uses the stored timestamp if present, otherwise parses the stored backup time text and saves the result.
    fun getLastBackupTime(activity: SettingActivity): Long {
        // A stored positive timestamp wins, while zero falls through to parsing the text.
        if (Config.lastBackUpTime > 0L) {
            return Config.lastBackUpTime
        }
        val backedUpTime = Config.backedUpTime
        // No stored text means no backup, so this returns 0 without touching Config.
        if (backedUpTime.isEmpty()) {
            return 0L
        }
        var parseTime = 0L
        try {
            parseTime = if (LocaleUtils.isLanguageMatch(activity)) {
                SimpleDateFormat(Decryptor.p("", ""))
            } else {
                SimpleDateFormat(Decryptor.p("", ""))
            }.parse(backedUpTime)?.time ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils2.log("parse backed up time error: ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Saved even when parsing failed. Since 0 fails the check above, the next call parses the
        // text again.
        Config.lastBackUpTime = parseTime
        return Config.lastBackUpTime
    }

    fun formatCurrentTimestamp(): String {
        val currentTime = System.currentTimeMillis()
        // The millisecond remainder is not zero-padded, so a time ending in 7 ms gives a suffix of
        // .7, not .007.
        return formatLogTime(currentTime) + "." + (currentTime % 1000)
    }

    fun formatLogTime(time: Long): String {
        if (dateFormat == null) {
            dateFormat = SimpleDateFormat(Decryptor.p("", ""), Locale.US)
        }
        return dateFormat!!.format(Date(time))
    }

    fun formatBackupOrRestoreTime(context: Context, time: Long): String {
        // Zero means no time was recorded and gives an empty label.
        if (time == 0L) {
            return ""
        }

        try {
            return if (LocaleUtils.isLanguageMatch(context)) {
                SimpleDateFormat(Decryptor.p("", "")).format(time)
            } else {
                SimpleDateFormat(Decryptor.p("", "")).format(time)
            }
        } catch (e: Exception) {
            // Failures are logged and reported, then the method falls through to an empty string.
            LogUtils2.log("getDisplayBackupOrRestoreTime error: ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return ""
    }

    fun formatDate(context: Context?, date: Long): String {
        // A null context yields an empty string.
        return context?.let {
            if (LocaleUtils.isLanguageMatch(it)) compactDateFormat.format(
                Date(
                    date
                )
            ) else contextDateFormat.format(
                Date(date)
            )
        } ?: ""
    }

    fun format(context: Context, time: Long): String = formatBackupOrRestoreTime(context, time)

    fun lastBackupTime(activity: SettingActivity): Long = getLastBackupTime(activity)

    fun formatDuration(seconds: Number, parts: Int, autoAddHours: Boolean): String = RecorderUtils.formatTime(seconds, parts, autoAddHours)

    fun formatCreateTime(context: Context?, time: Long): String = formatDate(context, time)

    fun getTime(context: Context?, time: Long): String = formatDisplayTime(context, time)

    fun formatFileTime(context: Context, time: Long): String = DateFormats.fileStamp(context, time)

    fun formatDefaultDate(date: Long): String {
        return defaultDateFormat.format(Date(date))
    }

    fun formatDisplayTime(context: Context?, time: Long): String {
        return context?.let {
            // With a language match, the pattern depends on whether the timestamp falls in
            // currentYear. Otherwise the display pattern is used, and its first five characters
            // are dropped when the output starts with yearPrefix.
            if (LocaleUtils.isLanguageMatch(it)) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = time
                if (calendar.get(Calendar.YEAR) == currentYear) {
                    sameYearDateFormat.format(Date(time))
                } else {
                    otherYearDateFormat.format(Date(time))
                }
            } else {
                val format = displayDateFormat.format(Date(time))
                if (format.startsWith(yearPrefix)) format.substring(5) else format
            }
        } ?: ""
    }
}
