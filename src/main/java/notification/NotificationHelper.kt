/*
 * Fetches the system NotificationManager once, at construction, and exposes it as a field.
 */
package notification

import android.app.NotificationManager
import android.content.Context

class NotificationHelper(context: Context) {
    @JvmField
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
