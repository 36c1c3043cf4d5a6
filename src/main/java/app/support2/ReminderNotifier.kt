/*
 * Shows and cancels two notifications and records in public flags whether each one was last shown
 * or cancelled. The app's NotificationHelper draws the no-transcribe notification, which is
 * cancelled here by id 110000. The auto-save notification is built here with custom collapsed and
 * expanded views and posted with id 80000.
 */
package app.support2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import notification.NotificationHelper
import strings.EventsUtils
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.EmptyActivity
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.NotificationHelper as Notifications

// Reminders shown while the app is in the background; cleared when it comes back (AppLifecycleObserver).
object ReminderNotifier {
    @JvmField
    var noTranscribeNotificationShown = false

    @JvmField
    var autoSaveNotificationShown = false

    @JvmStatic
    fun getNotificationHelper(context: Context) = NotificationHelper(context)

    @JvmStatic
    fun cancelNoTranscribeNotification(context: Context) {
        // The flag is cleared after the cancel, even if nothing was showing.
        getNotificationHelper(context).notificationManager.cancel(110000)
        noTranscribeNotificationShown = false
    }

    @JvmStatic
    fun showNoTranscribeNotification(context: ContextWrapper) {
        Notifications.showNoTranscribeNotification(context)
        // The flag is set only after the helper returns, so an exception there leaves it false.
        noTranscribeNotificationShown = true
    }

    @JvmStatic
    fun showAutoSaveNotification(context: ContextWrapper) {
        val manager = getNotificationHelper(context).notificationManager
        val channelId = EventsUtils.decode("", "")
        // The channel is ensured with high importance before the builder below refers to its id.
        Notifications.ensureChannel(context, manager, channelId, NotificationManager.IMPORTANCE_HIGH)
        // Tapping opens EmptyActivity; with request code 0 and the same intent, repeated calls
        // resolve to one PendingIntent, shaped by RecorderUtils' flags.
        val intent = PendingIntent.getActivity(
            context.applicationContext, 0, Intent(context, EmptyActivity::class.java), RecorderUtils.getPendingIntentFlags()
        )
        val title = context.getString(R.string.saved_audio_recording)
        val small = RemoteViews(context.packageName, R.layout.notification_transcribe_auto_save_small)
        val big = RemoteViews(context.packageName, R.layout.notification_transcribe_auto_save_big)
        // The collapsed and expanded layouts carry the same title.
        small.setTextViewText(R.id.tv_title, title)
        big.setTextViewText(R.id.tv_title, title)
        // A small icon is required for the notification to post; PRIORITY_HIGH stands in for
        // channel importance before Android 8, and auto-cancel removes the notification when
        // tapped.
        val notification = NotificationCompat.Builder(context.applicationContext, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setCustomContentView(small)
            .setCustomBigContentView(big)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setContentIntent(intent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()
        // Posting again with the fixed id 80000 replaces an earlier auto-save notification instead
        // of adding a second one.
        manager.notify(80000, notification)
        autoSaveNotificationShown = true
    }
}
