/*
 * Keeps a history of the calendar weeks in which this runs and reports a user type chosen from
 * that history. The stored list of (year, week) records is read from Settings2.weekNumber and
 * checked for last week. It is then extended with this week and written back before the events are
 * tracked.
 */
package voicerecorder.audiorecorder.voice.util

import app.subscribe.BillingFlags as BillingManager
import checks.AppChecks
import jsonutils.jsonMapperAll
import org.json.JSONArray
import strings.EventsUtils
import java.util.Calendar

// The plan as the events name it.
private val app.subscribe.PlanType.tag: String get() = name.lowercase()

class ReportValidUserCoroutine(private val scene: String) {


    fun reportValidUser() {
        LogUtils.log("NSM reportValidUser scene: $scene")
        // A blocked app throws here, before any record is read or written.
        if (AppChecks.isBlocked()) {
            throw IllegalStateException(EventsUtils.decode("", ""))
        }

        // If the stored text cannot be parsed or an element fails to map, the result is an empty
        // set, so bad data counts as no history; the set also drops duplicate records.
        val useRecords = runCatching {
            JSONArray(Settings2.weekNumber)
        }.getOrNull()?.let { array ->
            runCatching {
                array.jsonMapperAll(ItemParser(0))
            }.getOrNull()
        }.orEmpty().toSet()

        val calendar = Calendar.getInstance()
        val weekNumber = calendar.get(Calendar.WEEK_OF_YEAR)
        val year = calendar.get(Calendar.YEAR)

        val type: String
        val usedLastWeek: Boolean

        // the week before, also across the turn of the year
        val lastWeekCalendar = (calendar.clone() as Calendar).apply {
            add(Calendar.WEEK_OF_YEAR, -1)
        }
        val lastUseRecord = NSM.UseRecord(
            lastWeekCalendar.get(Calendar.YEAR),
            lastWeekCalendar.get(Calendar.WEEK_OF_YEAR)
        )
        if (useRecords.contains(lastUseRecord)) {
            usedLastWeek = true
            type = EventsUtils.decode("", "")
        } else {
            usedLastWeek = false
            val appInstallTimeStamp = NSM.getInstallTime()
            val installCalendar = Calendar.getInstance().apply {
                timeInMillis = appInstallTimeStamp
            }
            val installWeekNumber = installCalendar.get(Calendar.WEEK_OF_YEAR)
            val installYear = installCalendar.get(Calendar.YEAR)
            val installUseRecord = NSM.UseRecord(installYear, installWeekNumber)
            // Compares field by field: the install year and week must both be at least the current
            // ones, which holds when the app was installed this week.
            type =
                if (installUseRecord.year >= year && installUseRecord.weekNumber >= weekNumber) {
                    EventsUtils.decode("", "")
                } else {
                    EventsUtils.decode("", "")
                }
        }
        // This week is added even if it is already stored, and the set keeps one copy.
        // joinToString gets separator, prefix and postfix in that order, and ResultMapper(0)
        // renders each record.
        val newUseRecord = NSM.UseRecord(year, weekNumber)
        @Suppress("UNCHECKED_CAST")
        val useRecordSet = useRecords.plus(newUseRecord)
            .joinToString(
                EventsUtils.decode("", ""),
                EventsUtils.decode("", ""),
                EventsUtils.decode("", ""),
                transform = ResultMapper(0) as (Any?) -> CharSequence
            )
        Settings2.weekNumber = useRecordSet

        trackEvent(
            EventsUtils.decode("", ""),
            EventsUtils.decode("", "") to BillingManager.plan.tag,
            EventsUtils.decode("", "") to type,
            EventsUtils.decode("", "") to scene
        )
        // The second event is sent only when last week's record was found.
        if (usedLastWeek) {
            trackEvent(
                EventsUtils.decode("", ""),
                EventsUtils.decode("", "") to BillingManager.plan.tag,
                EventsUtils.decode("", "") to EventsUtils.decode("", ""),
                EventsUtils.decode("", "") to scene
            )
        }
    }
}
