/*
 * Static helpers for starting services, permission checks, toasts, pending intent flags and
 * reading recordings from a document tree. The recording read appends the encoded file name to the
 * tree's document URI prefix and opens it through the content resolver.
 */
package ie

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.encodeUri
import java.io.InputStream

object FileHelper {
    /**
     * With foreground true, ContextCompat.startForegroundService is used, and the started service
     * must then call startForeground promptly.
     */
    @JvmStatic
    fun startService(context: Context, intent: Intent, foreground: Boolean) {
        if (foreground) ContextCompat.startForegroundService(context, intent) else context.startService(intent)
    }

    /**
     * True only when the permission is currently granted.
     */
    @JvmStatic
    fun isAvailable(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun canRecord(context: Context): Boolean = RecorderUtils.checkMicAvailability(context)

    @JvmStatic
    fun showMessage(text: String?) = RecorderUtils.showMessage(text)

    @JvmStatic
    fun showToast(text: String?) = RecorderUtils.showCenterToast(text)

    /**
     * The arguments reach showCenterToast in a different order: iconResId and gravity come before
     * the two booleans.
     */
    @JvmStatic
    fun showToast(text: String?, dismissKeyguard: Boolean, colorInverse: Boolean, iconResId: Int, gravity: Int) =
        RecorderUtils.showCenterToast(text, iconResId, gravity, dismissKeyguard, colorInverse)

    /**
     * FLAG_IMMUTABLE sets the mutability that recent Android versions require. FLAG_UPDATE_CURRENT
     * reuses a matching pending intent but replaces its extras.
     */
    @JvmStatic
    fun pendingIntentFlags(): Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /** Opens [fileName] inside the document tree [treeUri] (recordings kept behind a content URI). */
    @JvmStatic
    fun openInputStream(context: Context, treeUri: String, fileName: String): InputStream? =
        context.contentResolver.openInputStream(android.net.Uri.parse(AudioFormatUtil.toDocumentUriPrefix(treeUri) + fileName.encodeUri()))

    @JvmStatic
    fun getMimeType(path: String): String =
        android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substringAfterLast('.').lowercase()) ?: "audio/*"
}
