package voicerecorder.audiorecorder.voice.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import voicerecorder.audiorecorder.voice.service.WidgetReceiver
import java.util.Locale

fun RemoteViews.setBroadcastPendingIntent(viewId: Int, context: Context, action: String) {
    val intent = Intent(action).setClass(context, WidgetReceiver::class.java)
    setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, viewId, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
}

/** hh:mm:ss when [fields] is 3, else mm:ss; [withTenths] adds ".t". */
fun formatDurationText(millis: Long, fields: Int, withTenths: Boolean): String {
    val seconds = millis / 1000
    val text = if (fields >= 3) String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    else String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    return if (withTenths) text + "." + (millis % 1000 / 100) else text
}

fun Context?.logEvent(category: String, action: String) = EventLogger2.logEvent(this, category, action)

fun logEvent(context: Context?, category: String, action: String) = EventLogger2.logEvent(context, category, action)

fun trackEvent(event: String, vararg params: Pair<String, Any>) = EventLogger.logEvent(event, *params)
