package foreground

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo

/** Foreground start of a microphone recording (Android 14+ needs the type). */
object MicForeground {
    @JvmStatic
    fun start(service: Service, notification: Notification) =
        service.startForeground(10000, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
}
