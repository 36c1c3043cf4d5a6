/*
 * Funnels every analytics call into EventLogger.logEvent. Each overload and alias ends in the
 * four-argument logEvent. That call passes the category first, followed by two named pairs, action
 * and label. Java callers reach it through static methods, through the Analytics and
 * AnalyticsLogger aliases, and through the instance and tracker fields, which are this object
 * itself.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import voicerecorder.audiorecorder.voice.BuildConfig

typealias AnalyticsLogger = EventLogger2
typealias Analytics = EventLogger2

object EventLogger2 {
    /**
     * Name followed by the code in parentheses; for example, name 3.2 with code 52 reads 3.2(52).
     */
    @JvmField val versionSummary = "${BuildConfig.VERSION_NAME}(${BuildConfig.VERSION_CODE})"
    @JvmField val versionInfo = versionSummary
    @JvmField val instance = this
    @JvmField val tracker = this
    const val EVENT_START = "start"
    const val EVENT_STOP = "stop"

    @JvmStatic @JvmOverloads
    fun logEvent(context: Context?, category: String?, action: String?, label: String? = null) =
        EventLogger.logEvent(category.orEmpty(), "action" to action.orEmpty(), "label" to label.orEmpty())
    /**
     * These shorter forms pass a null context and no label.
     */
    @JvmStatic fun logEvent(category: String, action: String) = logEvent(null, category, action)
    @JvmStatic fun logAppEvent(category: String, action: String) = logEvent(null, category, action)
    @JvmStatic fun logAppEvent(context: Context?, category: String, action: String) = logEvent(context, category, action)
    @JvmStatic fun log(category: String, action: String) = logEvent(null, category, action)
    @JvmStatic @JvmOverloads
    fun log(context: Context?, category: String, action: String, label: String? = null) = logEvent(context, category, action, label)
    @JvmStatic fun LogEvent(context: Context?, category: String, action: String) = logEvent(context, category, action)
    @JvmStatic fun ReportStatsEvent(context: Context?, category: String, action: String) = logEvent(context, category, action)
    @JvmStatic fun logWithContext(context: Context?, category: String, action: String) = logEvent(context, category, action)
    @JvmStatic fun logScreenEvent(context: Context?, category: String, action: String) = logEvent(context, category, action)
    @JvmStatic fun sendEvent(category: String, action: String) = logEvent(null, category, action)
    @JvmStatic fun trackEvent(category: String, action: String) = logEvent(null, category, action)
    /**
     * The single event string is logged as the category with an empty action; logGaEvent and
     * log(event) take this path too.
     */
    @JvmStatic fun track(event: String) = logEvent(null, event, "")
    @JvmStatic fun logGaEvent(event: String) = track(event)
    @JvmStatic fun log(event: String) = track(event)
}
