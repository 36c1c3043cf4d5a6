/*
 * Top-level helpers shared across the app. Many are one-line forwards to Settings2, RecorderUtils,
 * EventLogger2, EventLogger, DeviceInfo, LocaleUtils, AudioFormatUtil and RecorderConfig, giving
 * callers a shorter or extension form. The rest work on the platform directly: widget click
 * intents, dp and screen-size arithmetic, and keyboard and locale checks. The only state is
 * ioScope.
 */
package voicerecorder.audiorecorder.voice.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import voicerecorder.audiorecorder.voice.service.WidgetReceiver
import java.util.Locale

/**
 * The intent is explicit to WidgetReceiver, and viewId doubles as the request code so each view
 * keeps its own PendingIntent. FLAG_UPDATE_CURRENT refreshes an existing one, and FLAG_IMMUTABLE
 * declares the mutability that apps targeting Android 12 must state.
 */
fun RemoteViews.setBroadcastPendingIntent(viewId: Int, context: Context, action: String) {
    val intent = Intent(action).setClass(context, WidgetReceiver::class.java)
    setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, viewId, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
}

val audioFileFormat get() = Settings2.dirSaveRecordPath

fun formatDurationText(seconds: Number, parts: Int, autoAddHours: Boolean): String = RecorderUtils.formatTime(seconds, parts, autoAddHours)

/**
 * The JvmName keeps this extension from clashing on the JVM with the top-level logEvent(Context?,
 * String, String) below, because both compile to the same static signature.
 */
@JvmName("logEventExt") fun Context?.logEvent(category: String, action: String) = EventLogger2.logEvent(this, category, action)

fun logEvent(context: Context?, category: String, action: String) = EventLogger2.logEvent(context, category, action)

fun trackEvent(event: String, vararg params: Pair<String, Any>) = EventLogger.logEvent(event, *params)

fun Context.dimenToPixels(id: Int): Int = resources.getDimensionPixelSize(id)

/**
 * Uses the system density, not the context's; at density 2.75, 2.dpToPx() is 5.5f.
 */
fun Int.dpToPx(): Float = this * android.content.res.Resources.getSystem().displayMetrics.density

fun Int.dpToPxFloat(): Float = dpToPx()

/**
 * Renamed for the same JVM clash as logEvent; Math.round turns 5.5f into 6.
 */
@JvmName("dpToPxIntExt") fun Int.dpToPxInt(): Int = Math.round(dpToPx())

fun dpToPxInt(dp: Int): Int = dp.dpToPxInt()

fun String.encodeUri(): String = android.net.Uri.encode(this)

/**
 * Locale.US keeps '.' as the separator whatever the device locale; 2f gives "2.0".
 */
fun Float.formatVolumeRange(): String = String.format(Locale.US, "%.1f", this)

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/**
 * Real metrics include the system bar areas that displayMetrics leaves out.
 */
fun Context.getRealScreenHeight(): Int {
    val metrics = android.util.DisplayMetrics()
    @Suppress("DEPRECATION")
    (getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager).defaultDisplay.getRealMetrics(metrics)
    return metrics.heightPixels
}

fun android.widget.EditText.getTxt(): String = text.toString()

/**
 * Declared at top level, so it is not tied to any screen's lifecycle.
 */
val ioScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)

fun isAndroid13OrLater(): Boolean = DeviceInfo.isAndroid13OrLater()

fun isAtLeastAndroid13(): Boolean = DeviceInfo.isAndroid13OrLater()

/**
 * Only the first locale in the user's list is compared.
 */
fun Context.isJapaneseLocale(): Boolean = resources.configuration.locales[0].language == Locale.JAPANESE.language

fun Context.isKeepScreenOnSettingEnabled(): Boolean = Settings2.isKeepScreenOn()

/**
 * Null insets, as before the decor view is attached, read as not visible.
 */
val android.app.Activity.isKeyboardVisible: Boolean
    get() = androidx.core.view.ViewCompat.getRootWindowInsets(window.decorView)
        ?.isVisible(androidx.core.view.WindowInsetsCompat.Type.ime()) == true

fun Context.isLanguageUnsupported(): Boolean = !LocaleUtils.isLanguageMatch(this)

/**
 * Only the "content:" scheme counts; a plain path or a file: URI returns false.
 */
fun isSafPath(path: String): Boolean = path.startsWith(android.content.ContentResolver.SCHEME_CONTENT + ":")

fun safUriPrefix(path: String): String = AudioFormatUtil.toDocumentUriPrefix(path)

fun Context.isTablet(): Boolean = DeviceInfo.isTablet(this)

fun Context.loadDrawable(id: Int): android.graphics.drawable.Drawable? = androidx.core.content.ContextCompat.getDrawable(this, id)

fun logAppEvent(category: String, action: String) = EventLogger2.logAppEvent(category, action)

fun logGaEvent(event: String) = EventLogger2.logEvent(null, event, "")

val versionInfo: String
    get() = EventLogger2.versionInfo

/** True for a URI with a scheme (content:, file:), false for a plain path. */
fun isUri(text: String): Boolean = android.net.Uri.parse(text).scheme != null

fun getLazyStringQ(): String = RecorderConfig.getLazyStringQ()
