/*
 * Turns epoch milliseconds into a Date and formats it as medium date and short time in the
 * configuration's first locale.
 */
package datetime

import android.content.Context
import java.text.DateFormat
import java.util.Date

object DateFormatter {
    fun parse(time: Long) = Date(time)

    fun format(date: Date, context: Context): String? =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, context.resources.configuration.locales[0]).format(date)
}
