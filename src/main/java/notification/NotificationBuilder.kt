/*
 * NotificationCompat builder whose priority property stores the value and also forwards it to
 * setPriority.
 */
package notification

import android.content.Context
import androidx.core.app.NotificationCompat

class NotificationBuilder(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    /**
     * Java callers read the stored value through priorityValue().
     */
    @get:JvmName("priorityValue")
    var priority: Int = NotificationCompat.PRIORITY_DEFAULT
        set(value) {
            field = value
            setPriority(value)
        }
}
