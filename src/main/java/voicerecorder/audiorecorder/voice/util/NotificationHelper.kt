/*
 * Holds app-wide notification flags and posts one notification with custom layouts.
 * showNoTranscribeNotification first has ensureChannel make sure its channel exists. It then
 * builds collapsed, expanded and heads-up layouts and posts them under a fixed id, and a tap opens
 * EmptyActivity.
 */
package voicerecorder.audiorecorder.voice.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import checks.DeviceChecks
import strings.EventsUtils
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.EmptyActivity

object NotificationHelper {

    /** Set when a recording or playback went on while notifications were off; the main screen then asks for them. */
    @JvmField
    var pendingAfterRecord = false

    @JvmField
    var pendingAfterPlay = false

    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
    /**
     * Creates the channel only when no channel with channelId exists yet, so an existing one keeps
     * its settings and a different importance passed later has no effect. New channels are silent,
     * with no lights, vibration or badge. Bubbles are turned off only on Android 10 or later,
     * where that setter exists.
     */
    @JvmStatic
    fun ensureChannel(
        context: Context,
        notificationManager: NotificationManager,
        channelId: String,
        importance: Int,
    ) {
        val channelStore = NotificationManagerCompat.from(context)
        val existingChannel = channelStore.getNotificationChannel(channelId)
        if (existingChannel == null) {
            val channel =
                NotificationChannel(
                    channelId,
                    context.getString(R.string.recorder_status),
                    importance,
                )
            channel.setSound(null, null)
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setShowBadge(false)
            if (DeviceInfo.isAndroid10OrLater()) {
                channel.setAllowBubbles(false)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    @JvmStatic
    fun showNoTranscribeNotification(context: ContextWrapper) {
        HintKey.instance.track(EventsUtils.decode("", ""))
        // A fixed id makes each new call replace the notification still showing instead of adding
        // another.
        val notificationId = 110000
        val notificationManager =
            context.getSystemService(EventsUtils.decode("", ""))
                as NotificationManager
        ensureChannel(
            context,
            notificationManager,
            EventsUtils.decode("", ""),
            NotificationManager.IMPORTANCE_HIGH,
        )

        val notificationIntent = Intent(context, EmptyActivity::class.java)
        notificationIntent.putExtra(EventsUtils.decode("", ""), true)

        // Request code 0 is the same on every call, so repeated calls match the same PendingIntent
        // and are handled per the flags from RecorderUtils.
        val pendingIntentFlags = RecorderUtils.getPendingIntentFlags()
        val pendingIntent =
            PendingIntent.getActivity(
                context.applicationContext,
                0,
                notificationIntent,
                pendingIntentFlags,
            )

        // build notification UI
        val smallView =
            RemoteViews(
                context.packageName,
                R.layout.notification_no_transcribe_time_small,
            )
        val bigView =
            RemoteViews(
                context.packageName,
                R.layout.notification_no_transcribe_time_big,
            )
        val titleView =
            RemoteViews(
                context.packageName,
                R.layout.notification_title,
            )

        // The title goes into all three layouts, but the content text only into the collapsed and
        // expanded ones, so the heads-up layout shows the title alone.
        val title = context.getString(R.string.transcribe_time_not_enough_limit)
        smallView.setTextViewText(R.id.tv_title, title)
        bigView.setTextViewText(R.id.tv_title, title)
        titleView.setTextViewText(R.id.tv_title, title)
        val content = context.getString(R.string.transcribe_time_not_enough_limit_desc)
        smallView.setTextViewText(R.id.tv_content, content)
        bigView.setTextViewText(R.id.tv_content, content)

        val notificationBuilder =
            NotificationCompat.Builder(
                context.applicationContext,
                EventsUtils.decode("", ""),
            )
        notificationBuilder.setSmallIcon(R.drawable.ic_notification)
        notificationBuilder.setColor(
            ContextCompat.getColor(
                context,
                R.color.bg_red,
            ),
        )
        notificationBuilder.setCustomContentView(smallView)
        notificationBuilder.setCustomBigContentView(bigView)
        // DecoratedCustomViewStyle keeps the system header and actions around the custom layouts.
        notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        // The heads-up layout is attached only when DeviceChecks does not report it disabled;
        // otherwise no custom heads-up view is set.
        if (!DeviceChecks.isHeadsUpViewDisabled()) {
            notificationBuilder.setCustomHeadsUpContentView(titleView)
        }
        notificationBuilder.setContentIntent(pendingIntent)
        // The cast picks the Bitmap overload of setLargeIcon for the null argument, so no large
        // icon is shown.
        notificationBuilder.setLargeIcon(null as Bitmap?)
        // High priority matters on Android versions before notification channels, where channel
        // importance does not apply.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        // Private visibility hides the content on a secure lock screen.
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        // Auto-cancel removes the notification once it is tapped.
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setCategory(EventsUtils.decode("", ""))
        val notification = notificationBuilder.build()
        notificationManager.notify(notificationId, notification)
    }
}
