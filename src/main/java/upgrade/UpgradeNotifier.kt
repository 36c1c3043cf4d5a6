/*
 * Posts and clears the update notification with id 100, which opens NotificationActivity when
 * tapped. A single NotificationManagerCompat is cached on first use and shared by every method.
 * showUpgradeNotification creates a high-importance channel if absent, then calls
 * dismissAndRedirect before posting. dismissAndRedirect cancels id 100 and, for two manufacturers
 * matched by Build.MANUFACTURER, sends a broadcast naming this package and its launcher class. The
 * two broadcast senders share the same shape and differ only in the decoded action and extra keys.
 */
package upgrade

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import codec.StringDecoder
import java.util.Locale
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.upgrade.NotificationActivity
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.RecorderUtils

object UpgradeNotifier {
    /**
     * Built from the application context, so the cache does not hold on to an activity.
     */
    var notifier: NotificationManagerCompat? = null
    val channelId = StringDecoder.decode("", "")
    val groupKey = StringDecoder.decode("", "")

    fun dismissAndRedirect(
        context: Context
    ) {
        try {
            val n = getManager(context) ?: return
            // Uses the same id that showUpgradeNotification posts under, so any earlier update
            // notification is removed.
            n.cancel(100)
            // Lowercasing with Locale.ROOT keeps the match independent of the device locale. When
            // neither manufacturer matches, the method only cancels the notification.
            if (StringDecoder.decode("", "") == Build.MANUFACTURER.lowercase(Locale.ROOT)) {
                sendRelaunchBroadcast(context)
            } else if (StringDecoder.decode("", "") == Build.MANUFACTURER.lowercase(
                    Locale.ROOT
                )
            ) {
                sendRestartBroadcast(context)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun getManager(context: Context): NotificationManagerCompat? {
        return try {
            // The first successful call caches the manager. Later calls return that same instance
            // regardless of the context passed.
            if (notifier == null) notifier = NotificationManagerCompat.from(context.applicationContext)
            notifier
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun sendRestartBroadcast(
        context: Context
    ) {
        var className: String? = null
        try {
            // The class name comes from the package's launch intent. Without a launchable
            // component, className stays null and the method returns before broadcasting.
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            if (intent != null && intent.component != null) {
                className = intent.component!!.className
            }
            if (TextUtils.isEmpty(className)) return
            val restartBroadcastIntent =
                Intent(StringDecoder.decode("", ""))
            restartBroadcastIntent.putExtra(StringDecoder.decode("", ""), context.packageName)
            restartBroadcastIntent.putExtra(StringDecoder.decode("", ""), className)
            restartBroadcastIntent.putExtra(StringDecoder.decode("", ""), 0)
            context.sendBroadcast(restartBroadcastIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendRelaunchBroadcast(
        context: Context
    ) {
        var className: String? = null
        try {
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            if (intent != null && intent.component != null) {
                className = intent.component!!.className
            }
            if (TextUtils.isEmpty(className)) return
            val restartBroadcastIntent =
                Intent(StringDecoder.decode("", ""))
            restartBroadcastIntent.putExtra(StringDecoder.decode("", ""), context.packageName)
            restartBroadcastIntent.putExtra(StringDecoder.decode("", ""), className)
            restartBroadcastIntent.putExtra(StringDecoder.decode("", ""), 0)
            context.sendBroadcast(restartBroadcastIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showUpgradeNotification(activity: Context) {
        // When DeviceInfo.needsPermissionCheck() is true and the permission is not granted,
        // nothing is posted and nothing is cancelled.
        if (DeviceInfo.needsPermissionCheck()
            && !RecorderUtils.hasPermission(activity, StringDecoder.decode("", ""))
        ) return
        val appContext = activity.applicationContext
        val channelName = activity.getString(R.string.fm_call_success)
        val n = getManager(activity) ?: return
        // The channel is created only once. Android keeps a channel's importance and vibration
        // settings after creation, so later calls reuse it unchanged.
        if (n.getNotificationChannel(channelId) == null) {
            val channel = NotificationChannel(
                channelId, channelName,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setShowBadge(true)
            // setAllowBubbles exists only from API 29.
            if (Build.VERSION.SDK_INT >= 29) channel.setAllowBubbles(
                true
            )
            channel.enableVibration(true)
            n.createNotificationChannel(channel)
        }
        // FLAG_ONE_SHOT lets the pending intent fire only once. FLAG_IMMUTABLE is added only when
        // DeviceInfo reports it is required.
        val intentFlags =
            if (DeviceInfo.needsImmutableFlag()) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_ONE_SHOT
        val intent = Intent(activity, NotificationActivity::class.java)
        intent.putExtra(StringDecoder.decode("",""),StringDecoder.decode("",""))
        val content = PendingIntent.getActivity(
            appContext,
            0,
            intent,
            intentFlags
        )
        val builder = NotificationCompat.Builder(activity, channelId)
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setColor(ContextCompat.getColor(activity, R.color.bg_red))
        builder.setAutoCancel(true)
        builder.setLargeIcon(null as android.graphics.Bitmap?)
        // Defaults and priority take effect on devices before Android 8. From Android 8 on, the
        // channel's importance controls sound and heads-up display.
        builder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
        builder.setPriority(Notification.PRIORITY_HIGH)
        builder.setOngoing(false)
        builder.setContentTitle(
            activity.getString(R.string.toast_tap_done) + ""
        )
        builder.setContentText(
            activity.getString(
                R.string.fm_save_success
            )
        )
        builder.setNumber(1)
        builder.setContentIntent(content)
        builder.setGroup(groupKey)
        val notification = builder.build().apply { flags = flags or Notification.FLAG_HIGH_PRIORITY }
        // Clears the previous notification, and may send the manufacturer broadcast, before the
        // new one is posted under the same id.
        dismissAndRedirect(appContext)
        n.notify(100, notification)
    }

}
