
/*
 * Gathers app-wide helpers in one singleton: format-code mapping, size and scale arithmetic,
 * system-bar measurement, lifecycle-bound coroutine launching and dialog window setup. Three save
 * routines each copy a caller's InputStream into a new recording and report the outcome as a
 * Boolean. They write through a MediaStore row, a Storage Access Framework tree, or a plain file
 * under the configured save path. extensionToFormat only yields codes 1 to 4, which toAudioFormat
 * maps back to an AudioFormat, so chaining the two never reaches its exception. The one mutable
 * field, initialized, is the run-once guard of checkFileProvider.
 */
package app.media2

import StringLookup.StringDecoder

import app.audio.chunk.AudioEntity
import app.base.BaseDialogFragment
import app.callbacks2.IntentCompat
import app.encoder.AudioEncoder.AudioFormat
import common.ContextProvider
import app.update.WindowUtils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Insets
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.gms.ads.AdActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.ChunkSizer
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LayoutListener
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.ProgressState
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

object AppUtils {
@JvmField
var initialized = false

// Android 14+ still closes its screen-capture prompt when the result comes back; the screen under it finishes a moment later.
fun needsDelayedFinish() = Build.VERSION.SDK_INT >= 34

/**
 * Compares against three decoded constants in order; any other extension, including an empty one,
 * falls to 4, which toAudioFormat turns into AMR.
 */
fun extensionToFormat(extension: String): Int = when (extension) {
    StringDecoder.decode("", "") -> 1
    StringDecoder.decode("", "") -> 2
    StringDecoder.decode("", "") -> 3
    else -> 4
}

/**
 * Inverse of extensionToFormat; only 1 to 4 are accepted, so a code from any other source, such as
 * 0 or 5, throws.
 */
fun toAudioFormat(i: Int): AudioFormat = when (i) {
    1 -> AudioFormat.WAV
    2 -> AudioFormat.M4A
    3 -> AudioFormat.MP3
    4 -> AudioFormat.AMR
    else -> {
        throw IllegalArgumentException("Unsupported format: $i")
    }
}

fun AudioEntity.toAudioUri(): Uri = Uri.parse("ur_audio://$id")

/**
 * Ceiling division by 80 bytes: 160 gives 2, 161 gives 2 plus 1 for the remainder, so 3, and 0
 * gives 0.
 */
@JvmStatic fun countBlocks(audioFileSizeBytes: Int): Int {
    if (audioFileSizeBytes == 0) {
        return 0
    } else {
        return audioFileSizeBytes / 80 + if (audioFileSizeBytes % 80 != 0) 1 else 0
    }
}

/**
 * A non-positive samplingRate is replaced by 44100, so the division below never divides by zero.
 */
@JvmStatic fun calculateScale(audioBitsPerSample: Int, samplingRate: Int): Float {
    val rate: Int
    if (samplingRate <= 0) {
        rate = 44100
    } else {
        rate = samplingRate
    }

    // Precedence makes this sqrt(bits * 48000 / rate) / chunkSize, then adds defaultChunkSize;
    // with 0 bits the root is 0 and the result is just defaultChunkSize.
    val scale = Math.sqrt(audioBitsPerSample.toDouble() * 48000 / rate).toFloat() /
        ChunkSizer.chunkSize + ChunkSizer.defaultChunkSize
    // The scale is capped at ChunkSizer.screenWidth before RecorderUtils rounds it down.
    return RecorderUtils.roundDownFloat(
        if (scale > ChunkSizer.screenWidth) ChunkSizer.screenWidth else scale
    )
}

fun getActionBarHeight(context: ContextWrapper): Int {
    val result = TypedValue()
    // Resolves the theme's actionBarSize and converts that dimension to pixels with the display
    // metrics; a theme without the attribute gives 0.
    return if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, result, true)) {
        TypedValue.complexToDimensionPixelSize(result.data, context.getResources().getDisplayMetrics())
    } else {
        0
    }
}

fun getParcelableCompat(bundle: Bundle, key: String): Any? {
    // From API 33 the lookup goes through IntentCompat.parcelableFromBundle; older releases use
    // the untyped Bundle.getParcelable.
    return if (Build.VERSION.SDK_INT >= 33) {
        IntentCompat.parcelableFromBundle(bundle, key)
    } else {
        bundle.getParcelable(key)
    }
}

/**
 * Maps each element by index; an empty array gives an empty list, and an element that is not a
 * JSONObject makes getJSONObject throw JSONException out of this method.
 */
@Throws(JSONException::class)
fun parseJsonArray(array: JSONArray, mapper: (JSONObject) -> Any): List<Any> =
    (0 until array.length())
        .map { mapper(array.getJSONObject(it)) }
        .toList()

fun addFileByMediaStore(input: InputStream, fileName: String): Boolean {
    val context = App.getInstance()
    val path = Settings2.getInstance().getSavePath()
    // Strips the root path plus "/" to get the relative folder, for example
    // "/storage/emulated/0/Recordings/" becomes "Recordings/" when that root is
    // "/storage/emulated/0".
    val pathOutside = path.replace(RecorderConfig.getRootPath() + "/", "")
    // fileName is appended directly, so the save path must already end with a separator.
    val pathName = path + fileName
    LogUtils2.log("addFileByMediaStore to $pathName")
    val file = File(pathName)
    // When no file is on disk under that name, any MediaStore row still matching the name and
    // folder is deleted first; a failed delete is only logged.
    if (!file.exists()) {
        try {
            context.getContentResolver().delete(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                StringDecoder.decode("", ""),
                arrayOf(fileName, pathOutside)
            )
        } catch (e: Exception) {
            LogUtils2.log("Force delete old record fail: $e")
        }
    }

    val values = ContentValues()
    values.put(StringDecoder.decode("", ""), fileName)
    values.put(StringDecoder.decode("", ""), fileName)
    values.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    values.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    values.put(StringDecoder.decode("", ""), RecorderUtils.resolveExtension(fileName))
    values.put(StringDecoder.decode("", ""), pathOutside)
    // The row is built with seven columns; one of them is set to 1 here and rewritten to 0 once
    // the copy ends.
    values.put(StringDecoder.decode("", ""), 1)

    var uri: Uri? = null
    try {
        uri = context.getContentResolver().insert(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            values
        )
    } catch (e: Exception) {
        // An insert failure leaves uri null, so control falls into the null branch below and
        // returns false.
        FirebaseCrashlytics.getInstance().recordException(e)
        LogUtils2.log("addFileByMediaStore --> contentResolver.insert fail: $e, ${e.message}")
    }

    if (uri == null) {
        LogUtils2.log("addFileByMediaStore --> contentResolver.insert function uri return null, " + values.valueSet().joinToString { "${it.key}, ${it.value}" })
        return false
    } else {
        try {
            val output = context.getContentResolver().openOutputStream(uri)
            if (output == null) {
                return false
            } else {
                try {
                    // Both streams are closed by use even if the copy throws, so the caller's
                    // input is consumed and closed on this path.
                    output.use { out ->
                        input.use { old ->
                            old.copyTo(out)
                            // The descriptor sync only runs when the provider hands back a
                            // FileOutputStream; the safe cast skips it otherwise.
                            out.flush()
                            (out as? FileOutputStream)?.fd?.sync()
                        }
                    }

                    values.clear()
                    values.put(StringDecoder.decode("", ""), 0)
                    context.getContentResolver().update(uri, values, null, null)
                    // Success is judged by the file existing at the save path after the update,
                    // not by the copy finishing.
                    val result = File(pathName).exists()
                    LogUtils2.log("addFileByMediaStore add media " + if (result) StringDecoder.decode("", "") else StringDecoder.decode("", ""))
                    return result
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    LogUtils2.log("addFileByMediaStore add media failure:$e")
                }

                return false
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            LogUtils2.log("addFileByMediaStore add media failure:$e")
            return false
        }
    }
}

/**
 * The save path is read as a tree URI string; the value from resolveExtension is passed as the
 * MIME type argument of createFile.
 */
fun addFileBySaf(input: InputStream, fileName: String): Boolean {
    LogUtils2.log(StringDecoder.decode("", ""))
    val context = App.getInstance()
    val options = Settings2.getInstance()
    val documentFile = DocumentFile.fromTreeUri(
        context,
        Uri.parse(options.getSavePath())
    )?.createFile(RecorderUtils.resolveExtension(fileName), fileName)
    // No document, whether from fromTreeUri or createFile, returns false without a toast or a log
    // line.
    if (documentFile == null) {
        return false
    } else {
        try {
            val output = context.getContentResolver().openOutputStream(documentFile.getUri())
            if (output == null) {
                return false
            } else {
                try {
                    output.use { out ->
                        input.use { old ->
                            old.copyTo(out)
                        }
                    }

                    LogUtils2.log(StringDecoder.decode("", ""))
                    return true
                } catch (e: Exception) {
                    // Copy failures show the save-failed toast and fall through to return false.
                    RecorderUtils.showToastResource(R.string.ur_recorder_activity_save_failed)
                    LogUtils2.log("addFileBySaf add media fail: $e")
                }

                return false
            }
        } catch (e: Exception) {
            RecorderUtils.showToastResource(R.string.ur_recorder_activity_save_failed)
            LogUtils2.log("addFileBySaf add media fail: $e")
            return false
        }
    }
}

fun addFileUnderQ(input: InputStream, fileName: String): Boolean {
    LogUtils2.log(StringDecoder.decode("", ""))
    val path = Settings2.getInstance().getSavePath()
    val output: FileOutputStream
    try {
        // File(path, fileName) inserts the separator itself, unlike the string concatenation in
        // addFileByMediaStore.
        output = FileOutputStream(File(path, fileName))
    } catch (e: Exception) {
        RecorderUtils.showToastResource(R.string.ur_recorder_activity_save_failed)
        LogUtils2.log("addFileUnderQ add media fail: $e")
        return false
    }

    try {
        output.use { out ->
            input.use { old ->
                old.copyTo(out)
            }
        }

        LogUtils2.log(StringDecoder.decode("", ""))
        return true
    } catch (e: Exception) {
        RecorderUtils.showToastResource(R.string.ur_recorder_activity_save_failed)
        LogUtils2.log("addFileUnderQ add media fail: $e")
        return false
    }
}

/** Android 8.0 or 8.1. */
@JvmStatic fun isOreoDevice(): Boolean = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27

/**
 * True from API 35 on.
 */
fun isAndroid15OrLater(): Boolean = Build.VERSION.SDK_INT > 34

fun getNavigationBarHeight(): Int {
    if (isAndroid15OrLater()) {
        // On API 35 and later the insets of the current window metrics are used, ignoring whether
        // the bar is shown; only the bottom edge is read, so a bar along the left or right edge
        // counts as 0.
        val wm = App.getInstance().getSystemService(WindowManager::class.java)!!
        val metrics = wm.currentWindowMetrics
        val insets = metrics.getWindowInsets()
            .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())
        return insets.bottom
    } else {
        // Older releases compare the usable display size with the real size; any difference in
        // width or height is taken as a navigation bar, and a missing WindowManager gives 0.
        val wm = ContextProvider.getContext()
            .getSystemService("window") as WindowManager?
        wm?.run {
            val display = defaultDisplay
            val size = Point()
            val realSize = Point()
            display.getSize(size)
            display.getRealSize(realSize)
            if (realSize.y != size.y || realSize.x != size.x) {
                return WindowUtils.getBarHeight()
            }
        }
        return 0
    }
}

@JvmStatic fun getNavigationHeight(activity: Activity): Int {
    var id = 0
    try {
        // getIdentifier returns 0 when the resource is absent, and any exception here is
        // swallowed, so both cases end at the id > 0 check and return 0.
        id = activity.getResources().getIdentifier(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    } catch (e: Exception) {
    }
    if (id > 0) {
        try {
            return activity.getResources().getDimensionPixelSize(id)
        } catch (e: Exception) {
            LogUtils2.log("getNavigationHeight error: " + e)
        }
    }

    return 0
}

/**
 * Forwards the key and value to EventLogger2.logEvent with the application instance; this method
 * itself writes no preferences.
 */
@JvmStatic fun saveStringPref(key: String?, value: String) {
    EventLogger2.logEvent(App.getInstance(), key, value)
}

/**
 * A null activity gives false; otherwise an AdActivity, or a simple class name matching any of the
 * decoded patterns, gives true, and the check at the startsWith line needs both its prefix and its
 * substring.
 */
fun isAdOrSplashActivity(activity: Activity?): Boolean {
    if (activity == null) {
        return false
    } else {
        if (activity is AdActivity) {
            return true
        }

        val name = activity::class.java.simpleName
        if (name.contains(StringDecoder.decode("", ""))) {
            return true
        }

        if (name.startsWith(StringDecoder.decode("", ""))
            && name.contains(StringDecoder.decode("", ""))) {
            return true
        }

        if (name.contains(StringDecoder.decode("", ""))) {
            return true
        }

        if (name.contains(StringDecoder.decode("", ""))) {
            return true
        }

        if (name.contains(StringDecoder.decode("", ""))) {
            return true
        }

        return name.contains(StringDecoder.decode("", "")) || name.contains(StringDecoder.decode("", ""))
    }
}

fun applyFullscreenInsets(
    dialogFragment: BaseDialogFragment,
    container: View,
    function: (Insets) -> Unit
) {
    // The onUpdate passed on returns 0f for every call.
    setupDialogWindow(dialogFragment, container) { _, _ -> 0f }
}

fun applyDefaultInsets(dialogFragment: BaseDialogFragment, container: View) {
    // Passes a lambda that does nothing with the insets.
    applyFullscreenInsets(dialogFragment, container) { it -> Unit }
}

/**
 * The EXPORTED flag lets the receiver get broadcasts from other apps; the return value is the
 * current sticky broadcast matching the filter, or null.
 */
fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
    ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)

fun setupDialogWindow(
    bsdf: BaseDialogFragment,
    container: View,
    onUpdate: (Boolean, Int) -> Float
) {
    // Every step goes through getDialog(), so calling this before the dialog exists changes
    // nothing.
    bsdf.getDialog()?.window?.attributes?.width = -1
    bsdf.getDialog()?.window?.attributes?.height = -1
    bsdf.getDialog()?.window?.let { w ->
        w.attributes = w.attributes
        w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        w.addFlags(Int.MIN_VALUE)
        // A ColorDrawable with color 0 and transparent bar colors let the container draw under the
        // system bars.
        w.setBackgroundDrawable(ColorDrawable(0))
        w.statusBarColor = Color.TRANSPARENT
        w.navigationBarColor = Color.TRANSPARENT
        WindowUtils.setFullscreen(w, false)
        val decorView = w.decorView
        // The ProgressState is registered in the global layout listener first and only then given
        // the TranslationCallback, which receives container, decorView and onUpdate.
        val coord = TranslationCallback(container, decorView, onUpdate)
        val listener = ProgressState()
        decorView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(listener, decorView))
        listener.listener = coord
    }
}

fun checkFileProvider(context: Context?) {
    val authority = StringDecoder.decode("", "")
    // The flag is set before the lookup, so a failing or null-context call still counts and later
    // calls do nothing.
    if (!initialized) {
        initialized = true
        try {
            val info = context?.packageManager
                ?.resolveContentProvider(authority, PackageManager.GET_META_DATA)
            // Only logs one metadata value of the resolved provider; a missing provider or key
            // logs null.
            val rawValue = info?.metaData?.get(StringDecoder.decode("", ""))
            LogUtils2.log("AppFileProvider $rawValue")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}

fun <T> createPagedList(i: Int, list: List<T>): PagedList<T> = PagedList(i, list)

/**
 * Runs block every time the owner reaches STARTED and cancels it when it drops below; the
 * coroutine stays suspended until the lifecycle is destroyed, and cancelling the returned Job
 * stops it.
 */
@JvmStatic fun launchCoroutine(
    owner: LifecycleOwner,
    extCoroutineScope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return extCoroutineScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}

/** True when the screen width bucket resource is 2 or more. */
fun isLargeScreen(): Boolean = try {
        App.getInstance().getResources().getInteger(
            R.integer.ur_min_screen_width_bucket
        ) >= 2
    } catch (e: Resources.NotFoundException) {
        // A missing bucket resource counts as a normal screen.
        false
    }

@JvmStatic
fun launchCoroutine(lifecycle: Lifecycle, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) =
    scope.launch { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
/**
 * launchOnLifecycle, launchSafely and launchWithLifecycle all delegate unchanged to the Lifecycle
 * overload of launchCoroutine.
 */
fun launchOnLifecycle(lifecycle: Lifecycle, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) = launchCoroutine(lifecycle, scope, block)
fun launchSafely(lifecycle: Lifecycle, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) = launchCoroutine(lifecycle, scope, block)
fun launchWithLifecycle(lifecycle: Lifecycle, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) = launchCoroutine(lifecycle, scope, block)
@JvmStatic fun navigationBarHeight() = getNavigationBarHeight()
fun hasStoragePermission() = RecorderUtils.isStorageGranted(App.instance)
/**
 * With 0 bits calculateScale drops the root term, so the result is defaultChunkSize capped at
 * screenWidth and rounded down, whatever the rate.
 */
fun silenceThreshold(sampleRate: Int) = calculateScale(0, sampleRate)
/**
 * Content-URI paths go through the entity's DocumentFile, others become file URIs of the full
 * path; any exception becomes null.
 */
fun toUri(audio: AudioEntity): Uri? = runCatching {
    if (AudioFormatUtil.isContentUri(audio.path)) audio.getDocumentFile().uri else Uri.fromFile(java.io.File(audio.getFullPath()))
}.getOrNull()
fun hideKeyboardOnTouch(owner: Any?, view: View, onHide: () -> Unit) = view.setOnTouchListener { v, _ ->
    v.context.getSystemService(android.view.inputmethod.InputMethodManager::class.java)?.hideSoftInputFromWindow(v.windowToken, 0)
    onHide()
    // Returning false leaves the touch unconsumed, so the view still handles it after the keyboard
    // is hidden and onHide runs.
    false
}
}
