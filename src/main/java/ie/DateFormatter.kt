/*
 * Formats epoch milliseconds as year-month-day and hour:minute, in the default locale and time
 * zone.
 */
package ie

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    @JvmStatic
    fun formatDate(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
}
