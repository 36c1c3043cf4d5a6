package ie

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.RecorderUtils

object FileHelper {
    @JvmStatic
    fun startService(context: Context, intent: Intent, foreground: Boolean) {
        if (foreground) ContextCompat.startForegroundService(context, intent) else context.startService(intent)
    }

    @JvmStatic
    fun isAvailable(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun canRecord(context: Context): Boolean = RecorderUtils.checkMicAvailability(context)

    @JvmStatic
    fun showMessage(text: String?) = showToast(text)

    @JvmStatic
    fun showToast(text: String?) = Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun pendingIntentFlags(): Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
}
