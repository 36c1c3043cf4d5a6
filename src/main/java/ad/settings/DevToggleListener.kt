/*
 * Posts test notifications for the developer notification screen. Both listeners go through
 * postTest. postTest makes sure the channel exists, builds an auto-cancelling notification whose
 * title fills the testing template with the kind, and posts it under a fixed id. Each kind
 * therefore replaces its own earlier test notification rather than piling up.
 */
package ad.settings

import android.app.NotificationManager
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.NotificationHelper

/** Posts a plain test notification of the given kind from the dev notification screen. */
private fun postTest(fragment: DevNotificationFragment, id: Int, kind: String) {
    val context = fragment.requireActivity()
    val channelId = decoder.StringDecoder.decode("", "")
    // The channel must exist before posting, because on Android O and later a notification on a
    // missing channel is not shown.
    NotificationHelper.ensureChannel(context, context.getSystemService(NotificationManager::class.java), channelId, NotificationManager.IMPORTANCE_HIGH)
    val notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(context.getString(R.string.notification_testing_content, kind, ""))
        .setAutoCancel(true)
        .build()
    // A SecurityException, such as when notification permission is not granted, is caught, so the
    // click then does nothing visible.
    try {
        NotificationManagerCompat.from(context).notify(id, notification)
    } catch (e: SecurityException) {
    }
}

/** Test notification: battery low (0) or Bluetooth battery low (1). */
class DevToggleListener(private val fragment: DevNotificationFragment, private val mode: Int) : View.OnClickListener {
    /**
     * Mode 0 posts id 90001 and any other mode posts id 90002.
     */
    override fun onClick(v: View?) =
        if (mode == 0) postTest(fragment, 90_001, fragment.getString(R.string.btn_battery_low))
        else postTest(fragment, 90_002, decoder.StringDecoder.decode("", ""))
}

/** Test notification: saved on low battery (0) or audio captured (1). */
class DevToggleListener2(private val fragment: DevNotificationFragment, private val mode: Int) : View.OnClickListener {
    /**
     * The id is derived from mode: mode 0 posts 90003 and mode 1 posts 90004.
     */
    override fun onClick(v: View?) = postTest(fragment, 90_003 + mode, decoder.StringDecoder.decode("", ""))
}
