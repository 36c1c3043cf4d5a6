/*
 * Gathers the recorder app's helpers into one object: toasts, keyboard control, permission checks,
 * widget and PendingIntent wiring, file naming, storage copies, MediaStore lookups, and duration
 * and size formatting. Many later members are one-line wrappers that forward to a core method, so
 * a change to a core method reaches every wrapper that calls it. Saving an edited recording runs
 * addFileToStorage, then the database insert, then copies volume and transcript data, in that
 * order. The four duration caches and floatFormat are mutable state shared inside the object,
 * written by formatTimeCached and roundToFloor. Most string constants come from Decryptor at call
 * time.
 */
package voicerecorder.audiorecorder.voice.util

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.MediaScannerConnection
import android.media.RingtoneManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RemoteViews
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Properties

import openad.AppConfig as AdFlags
import app.base.BaseActivity
import voicerecorder.audiorecorder.voice.util.Decryptor
import app.bridge.FileExporter
import app.audio.chunk.AudioEntity
import ad.settings.FoundationFragment.FoundationPrefs
import app.media2.AppUtils as FileStorage
import theme.ThemeUtils
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.MyPolicyActivity
import voicerecorder.audiorecorder.voice.receiver.RecorderAppWidget
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.service.WidgetReceiver
import voicerecorder.audiorecorder.voice.view.URTextView

/**
 * Each alias names the same object, so calls through AppUtils, ViewUtils, CommonUtils, UiUtils,
 * ViewExt or Utils all reach RecorderUtils.
 */
typealias AppUtils = RecorderUtils
typealias ViewUtils = RecorderUtils
typealias CommonUtils = RecorderUtils
typealias UiUtils = RecorderUtils
typealias ViewExt = RecorderUtils
typealias Utils = RecorderUtils

object RecorderUtils {
/**
 * Only a GradientDrawable background is changed; any other background is left as it is. mutate()
 * gives this view its own drawable state, so the radius (dp_20 in pixels when rounded, otherwise
 * 0) does not spread to other views that share the same drawable resource.
 */
@JvmStatic fun setCornerRadius(view: android.view.View, rounded: Boolean) {
    (view.background?.mutate() as? android.graphics.drawable.GradientDrawable)?.cornerRadius = if (rounded) dimenPx(R.dimen.dp_20, view.context).toFloat() else 0f
}
/**
 * Prefix of tree URIs from the system downloads documents provider, kept as a compile-time
 * constant.
 */
const val blockedTreePrefix = "content://com.android.providers.downloads.documents/tree/"
/**
 * Built lazily by roundToFloor on first use and reused after that; it is null until then.
 */
@JvmField
var floatFormat: DecimalFormat? = null

/**
 * Decrypted once, when the object is initialised.
 */
@JvmField
val defaultText = Decryptor.decrypt("", "")

/**
 * Cache for formatTimeCached when neither autoAddHours nor forceHours is set. Keys are second
 * counts and values are the formatted text. Each of the four caches is capped at 16 entries.
 */
@JvmField
val plainDurationCache = SparseArray<String>(16)

/**
 * Cache for formatTimeCached when only forceHours is set.
 */
@JvmField
val paddedDurationCache = SparseArray<String>(16)

/**
 * Cache for formatTimeCached when only autoAddHours is set.
 */
@JvmField
val hoursDurationCache = SparseArray<String>(16)

/**
 * Cache for formatTimeCached when both autoAddHours and forceHours are set.
 */
@JvmField
val fullDurationCache = SparseArray<String>(16)

/**
 * Tests four decrypted prefixes in order and returns the value paired with the first one that
 * matches, so an earlier prefix wins when two overlap. A string that matches none gives an empty
 * string.
 */
fun String.mapByPrefix(): String {
    return if (startsWith(Decryptor.decrypt("", ""))) {
        Decryptor.decrypt("", "")
    } else if (startsWith(Decryptor.decrypt("", ""))) {
        Decryptor.decrypt("", "")
    } else if (startsWith(Decryptor.decrypt("", ""))) {
        Decryptor.decrypt("", "")
    } else if (startsWith(Decryptor.decrypt("", ""))) {
        Decryptor.decrypt("", "")
    } else {
        ""
    }
}

/**
 * Divides size by 12000000 to two decimals with HALF_UP rounding, so 30000000 gives 2.50. When
 * sizeStr equals the decrypted key, the value is formatted with a DecimalFormat built from a
 * decrypted pattern. Otherwise the BigDecimal's own text, such as "2.50", is returned.
 */
@JvmStatic fun computeFileSizeDisplay(sizeStr: String?, size: Double): String {
    val formatSize: BigDecimal = BigDecimal(size.toString()).divide(
        BigDecimal(12000000), 2, RoundingMode.HALF_UP
    )

    return if (TextUtils.equals(
            sizeStr,
            Decryptor.decrypt("", "")
        )
    ) {
        val df = DecimalFormat(Decryptor.decrypt("", ""))
        formatSize.toFloat().let { df.format(it) }
    } else {
        formatSize.toString()
    }
}

/**
 * Replaces the span from the first digit through the last digit of yearPrice with price and keeps
 * the text around it. For "$59.99/yr" and "4.99", left is 1 and right becomes 6, so the result is
 * "$4.99/yr". An empty yearPrice is returned unchanged. With no digits at all, left stays 0 and
 * right becomes 1, so only the first character is replaced.
 */
@JvmStatic fun processNumericPart(yearPrice: String, price: String): String {
    if (yearPrice.isEmpty()) {
        return yearPrice
    }
    var left = 0
    var right = 0
    for (i in 0 until yearPrice.length) {

        if (yearPrice[i].isDigit()) {
            left = i
            break
        }
    }

    for (i in yearPrice.length - 1 downTo 0) {
        if (yearPrice[i].isDigit()) {
            right = i
            break
        }
    }
    // replaceRange takes an exclusive end, so the end must be one past the last digit for that
    // digit to be included.
    right += 1
    if (left > right) {
        val tmp = left
        left = right
        right = tmp
    }
    return yearPrice.replaceRange(left, right, price).toString()
}


/**
 * Sets AdFlags.isShowingAd before launching the settings screen for a result with request code
 * 1000. Any launch failure is only printed.
 */
@JvmStatic fun openAppSettingsForResult(activity: Activity, packageName: String?) {
    AdFlags.isShowingAd = true
    try {
        val intent = Intent(Decryptor.decrypt("", ""))
        // Builds a URI from a decrypted scheme and the given package name, and the settings intent
        // receives it as its data.
        val uri = Uri.fromParts(Decryptor.decrypt("", ""), packageName, null)
        intent.data = uri
        activity.startActivityForResult(intent, 1000)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The page language comes from the app's own language setting through DeviceUtils, not from the
 * system locale. The dark-mode extra is the inverse of ThemeUtils.isLightMode. The extra keys, and
 * one value, are decrypted strings that MyPolicyActivity must read under the same names.
 */
@JvmStatic fun startPrivacyPolicyActivity(context: Context) {
    val language = DeviceUtils.getLocale(Settings2.languageCode).language
    val isDarkMode = !ThemeUtils.isLightMode(context)

    val intent: Intent = Intent(context, MyPolicyActivity::class.java)
        .putExtra(Decryptor.decrypt("", ""), "https://app.example/privacypolicy.html?lang=$language")
        .putExtra(
            Decryptor.decrypt("", ""),
            ContextCompat.getColor(context, R.color.bg_gray_101012)
        )
        .putExtra(Decryptor.decrypt("", ""), Decryptor.decrypt("", ""))
        .putExtra(
            Decryptor.decrypt("", ""),
            context.getString(R.string.privacy_policy)
        )
        .putExtra(Decryptor.decrypt("", ""), isDarkMode)

    context.startActivity(intent)
}

/**
 * Builds the same extras as startPrivacyPolicyActivity but with the terms page and title, so a key
 * change must be made in both methods.
 */
@JvmStatic fun startTermsOfServiceActivity(context: Context) {
    val language = DeviceUtils.getLocale(Settings2.languageCode).language
    val isDarkMode = !ThemeUtils.isLightMode(context)

    val intent: Intent = Intent(context, MyPolicyActivity::class.java)
        .putExtra(Decryptor.decrypt("", ""), "https://app.example/terms.html?lang=$language")
        .putExtra(
            Decryptor.decrypt("", ""),
            ContextCompat.getColor(context, R.color.bg_gray_101012)
        )
        .putExtra(Decryptor.decrypt("", ""), Decryptor.decrypt("", ""))
        .putExtra(
            Decryptor.decrypt("", ""),
            context.getString(R.string.terms_of_service)
        )
        .putExtra(Decryptor.decrypt("", ""), isDarkMode)

    context.startActivity(intent)
}

/**
 * HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly on screen. The window token
 * ties the request to this view's window.
 */
@JvmName("hideKeyboardExt") fun EditText.hideKeyboard() {
    val imm = context.getSystemService(Decryptor.decrypt("", "")) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * Adds a new listener on every call, so calling it twice on the same list stacks two listeners.
 */
@JvmStatic fun attachKeyboardHideOnScroll(recyclerView: RecyclerView, editText: EditText?) {
    recyclerView.addOnScrollListener(KeyboardHideScrollListener(editText))
}

/**
 * True only for a non-null activity that is neither finishing nor destroyed.
 */
@JvmStatic fun isActivityAlive(isActivityAlive: Activity?): Boolean {
    return isActivityAlive != null && !isActivityAlive.isFinishing && !isActivityAlive.isDestroyed
}

/**
 * Returns whether the battery is at or below the threshold from
 * FoundationPrefs.getSecondaryIndex(), not the level itself. It returns false when no
 * BatteryManager is available.
 */
@JvmStatic fun getBatteryLevel(context: Context): Boolean {
    val batChargePercent = FoundationPrefs.getSecondaryIndex()
    val manager =
        context.getSystemService(Decryptor.decrypt("", "")) as BatteryManager? ?: return false
    val batLevel = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    // A capacity of 0 falls back to the sticky battery broadcast. Registering a null receiver
    // returns the last sticky intent without keeping a registration.
    if (batLevel == 0) {
        val intent = ContextCompat.registerReceiver(
            context,
            null,
            IntentFilter(Decryptor.decrypt("", "")),
            ContextCompat.RECEIVER_EXPORTED
        )
        // Level times 100 divided by scale gives a percentage; level 30 of scale 50 gives 60.
        // Integer division drops any fraction.
        return ((intent?.getIntExtra(Decryptor.decrypt("", ""), -1) ?: -1) * 100) / (intent?.getIntExtra(
            Decryptor.decrypt("", ""),
            -1
        ) ?: -1) <= batChargePercent
    } else {
        return batLevel <= batChargePercent
    }
}

/**
 * Reads the layout direction of the current resource configuration, which follows the app's locale
 * rather than any single view.
 */
@JvmStatic fun isRtlLayout(context: Context): Boolean {
    return context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

@JvmName("isRtlLayoutOf") fun Context.isRtlLayout() = isRtlLayout(this)

/**
 * Compares the name with four decrypted language names for exact equality, so case or region
 * variants do not match.
 */
@JvmStatic fun isRtlLanguage(languageName: String): Boolean {
    if (languageName == Decryptor.decrypt("", "")) return true
    if (languageName == Decryptor.decrypt("", "")) return true
    if (languageName == Decryptor.decrypt("", "")) return true
    if (languageName == Decryptor.decrypt("", "")) return true
    return false
}

/**
 * Queries one decrypted column and reads only the first row. The path stays null for a null or
 * empty cursor, an absent column, or any exception, which is logged. use closes the cursor on
 * every path.
 */
@JvmStatic fun queryDataColumn(context: Context, uri: Uri): String? {
    var path: String? = null
    val projection = arrayOf(Decryptor.decrypt("", ""))
    try {
        context.contentResolver.query(uri, projection, null, null, null).use { c ->
            if (c != null) {
                if (c.moveToFirst()) {
                    val idx = c.getColumnIndex(Decryptor.decrypt("", ""))
                    if (idx >= 0) {
                        path = c.getString(idx)
                    }
                }
            }
        }
    } catch (e: Exception) {
        LogUtils.log("queryDataColumn error for " + uri + ": " + e)
    }
    return path
}

/**
 * The listener removes itself before it runs the action, so it fires on only one global layout
 * pass, even if the action triggers another layout.
 */
fun View.doOnNextLayout(onNextLayout: () -> Unit) {
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            onNextLayout()
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
}

/**
 * Applies two decrypted replacements in order; the second one runs on the output of the first.
 */
fun String.normalizeToSafUri(): String {
    return replace(Decryptor.decrypt("", ""), Decryptor.decrypt("", ""))
        .replace(Decryptor.decrypt("", ""), Decryptor.decrypt("", ""))
}

fun String?.isContentUri() = AudioFormatUtil.isContentUri(this)

fun String.prefix() = AudioFormatUtil.toDocumentUriPrefix(this)

/**
 * When the activity is a BaseActivity, its beforeRequestPermission hook runs before the system
 * permission request is made.
 */
@JvmStatic fun requestPermission(activity: Activity, permission: String, code: Int) {
    if (activity is BaseActivity) {
        activity.beforeRequestPermission()
    }
    ActivityCompat.requestPermissions(activity, arrayOf(permission), code)
}

/**
 * Unlike openAppSettingsForResult, this adds FLAG_ACTIVITY_NEW_TASK so that a non-activity context
 * can start it. Only ActivityNotFoundException is caught; other exceptions propagate to the
 * caller.
 */
@JvmStatic fun openAppSettings(context: Context) {
    try {
        AdFlags.isShowingAd = true
        val intent = Intent(Decryptor.decrypt("", ""))
        //打开直接跳转对方app设置界面
        val uri = Uri.parse("package:" + context.packageName)
        intent.setData(uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        LogUtils.log(e.toString())
    }
}

/**
 * Maps a document URI to a filesystem path according to its authority.
 * DocumentsContract.getDocumentId expects a document URI. Any authority not listed gives null.
 */
@JvmStatic fun getDocumentFilePath(context: Context, uri: Uri): String? {
    val authority = uri.authority
    val docId = DocumentsContract.getDocumentId(uri)
    return when (authority) {
        // The document id must split into exactly two parts on a decrypted delimiter. Only a first
        // part equal to the decrypted volume name, ignoring case, maps to a path under external
        // storage.
        Decryptor.decrypt("", "") -> {
            val split = docId.split(Decryptor.decrypt("", ""))
            if (split.size == 2 && Decryptor.decrypt("", "").equals(split[0], ignoreCase = true)) {
                "${Environment.getExternalStorageDirectory()}/${split[1]}"
            } else null
        }
        // The first part selects the video, image or audio collection, and the second part must
        // parse as a Long. Anything else returns null before any query is made.
        Decryptor.decrypt("", "") -> {
            val split = docId.split(Decryptor.decrypt("", ""))
            if (split.size != 2) return null

            val contentUri: Uri = when (split[0]) {
                Decryptor.decrypt("", "") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                Decryptor.decrypt("", "") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                Decryptor.decrypt("", "") -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> return null
            }
            val id = split[1].toLongOrNull() ?: return null

            return queryDataColumn(
                context,
                ContentUris.withAppendedId(contentUri, id)
            )
        }
        // The whole document id must be numeric. It is appended to a decrypted base URI and
        // resolved through queryDataColumn.
        Decryptor.decrypt("", "") -> {
            val id = docId.toLongOrNull()
            if (id != null) {
                queryDataColumn(
                    context,
                    ContentUris.withAppendedId(Uri.parse(Decryptor.decrypt("", "")), id)
                )
            } else null
        }

        else -> null
    }
}

/**
 * Formats with FLOOR rounding and parses the text back, so digits beyond the pattern's precision
 * are cut off, never rounded up. US symbols keep the decimal separator a dot, which toFloat needs
 * to parse the result.
 */
@JvmStatic fun roundToFloor(number: Float): Float {
    if (floatFormat == null) {
        val symbols = DecimalFormatSymbols(Locale.US)
        floatFormat = DecimalFormat(Decryptor.decrypt("", ""), symbols)
    }
    floatFormat?.roundingMode = RoundingMode.FLOOR
    return floatFormat!!.format(number).toFloat()
}

/**
 * Copies the temp file into the record location first and inserts the database row only when that
 * succeeds, so a failed copy leaves no row. kb scales playback: volume is multiplied by it and
 * transcript times are divided by it. Exceptions from the database or export steps reach the
 * caller.
 */
@JvmStatic fun saveAudioWithFile(
    audioEntity: AudioEntity,
    originAudio: AudioEntity,
    tempPath: String,
    kb: Float,
    updateSuccess: () -> Unit
): Boolean {

    if (addFileToStorage(App.getInstance(), audioEntity.getFileName(), tempPath)) {
        // The returned id is set on audioEntity before updateSuccess runs, so the callback sees
        // the new id.
        val id = AudioEntityManagerService.getInstance().insertAudio(audioEntity)
        LogUtils.log("saveAudioWithFile insertAudio id = $id")
        audioEntity.id = id
        updateSuccess()

        if (originAudio.isValidRecord()) {

            // The new id is appended to the comma-separated recordedIds. Its volume is
            // originAudio's stored volume times kb, or 1 times kb when none is stored. For
            // example, 0.8 with kb 1.5 gives 1.2 after roundToFloor.
            if (originAudio.isSelectedForExport()) {
                //新导出的，在已选择的名单里加上（如果有）
                Settings2.recordedIds = Settings2.recordedIds + "," + id

                val map = Settings2.getVolumeMap()
                val currentVolume = (map[originAudio.id]
                    ?: 1F).toFloat()

                map[id] = roundToFloor(currentVolume * kb)
                //同时保存音量修改
                Settings2.volumeMapJson = map.entries.joinToString(Decryptor.decrypt("", "")) {
                    "${it.key}:${it.value}"
                }
            }

            // The transcript rows of originAudio are moved onto the new record: each row gets id 0
            // and the new audioId before updateAll.
            val recognizeTexts = AppDataBase.instance.getFourthDao().getByAudioId(originAudio.id)
            if (recognizeTexts.isNotEmpty()) {

                for (text in recognizeTexts) {
                    text.id = 0
                    text.audioId = id
                    // With kb 1 the times are kept. Otherwise each time is divided by kb, so a
                    // startTime of 4000 with kb 2 becomes 2000. Words are loaded before they are
                    // edited and saved afterwards, so that the word edits are stored on the text.
                    if (kb != 1F) {
                        text.startTime = (text.startTime / kb).toInt()
                        text.loadWords()
                        //提速后识别文字里的时间位移操作
                        text.apply {
                            for (word in words) {
                                word.startTime = (word.startTime / kb).toInt()
                                word.endTime = (word.endTime / kb).toInt()
                            }
                        }
                        text.saveWords()
                    }
                }
                AppDataBase.instance.getFourthDao().updateAll(recognizeTexts)

                // The transcript is also written to a text file named after the new record's tag.
                val exportContent = FileExporter.formatTranscript(recognizeTexts)
                FileExporter.writeTextFile(audioEntity.tag, exportContent)

                LogUtils.log("saveAudioWithFile insert recognize text to ${audioEntity.tag} success")
            }
        }

        return true
    } else {
        LogUtils.log(Decryptor.decrypt("", ""))
        return false
    }
}

/**
 * tintColor is treated as a color resource id and applied only when it is above 0.
 * setCompoundDrawables needs explicit bounds, hence setBounds to the intrinsic size. In RTL
 * layouts the icon goes on the right, so it stays at the start of the text.
 */
fun TextView.setIconAndSpace(resId: Int, space: Int, tintColor: Int) {
    val drawable = ContextCompat.getDrawable(context, resId)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)

        if (tintColor > 0) {
            setTint(ContextCompat.getColor(context, tintColor))
        }
    }

    compoundDrawablePadding = getDimensionPixels(space, context)
    if (isRtlLayout(context)) {
        setCompoundDrawables(null, null, drawable, null)
    } else {
        setCompoundDrawables(drawable, null, null, null)
    }
}

/**
 * Three paths: a content URI uses the DocumentFile's URI directly, an absent plain file does
 * nothing, and an existing file needs a MediaStore id. When findMediaStoreId returns 0, nothing is
 * applied and no toast shows. Any exception, such as lacking permission to write system settings,
 * shows the failed toast.
 */
@JvmStatic fun setAsRingtone(context: Context, audio: AudioEntity) {
    try {
        val originPath = audio.path

        val originalFile = File(audio.getFullPath())
        if (originPath.isContentUri()) {

            val docFile = audio.getDocumentFile()
            RingtoneManager.setActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_RINGTONE,
                docFile.uri
            )
            // The keyguard is dismissed only when this is called from MainActivity.
            showCenterToast(context.getString(R.string.applied), dismissKeyguard = context is MainActivity)
            logEvent(context, Decryptor.decrypt("", ""), Decryptor.decrypt("", ""))
        } else if (!originalFile.exists()) {
        } else {
            val path = originalFile.absolutePath

            val audioId = findMediaStoreId(context, path)

            if (audioId > 0) {
                val ringtoneUri: Uri = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    audioId
                )
                RingtoneManager.setActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_RINGTONE,
                    ringtoneUri
                )

                showCenterToast(context.getString(R.string.applied), dismissKeyguard = context is MainActivity)
                logEvent(context, Decryptor.decrypt("", ""), Decryptor.decrypt("", ""))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        showCenterToast(context.getString(R.string.failed))
    }
}

/**
 * Resolves the theme's borderless or bounded selectable-background attribute and sets its
 * drawable. The true argument follows references through to the final resource id.
 */
@JvmStatic fun setColorByAlphaFlag(view: android.view.View, alphaConstant: Boolean) {
    val typedValue = TypedValue()

    val resId =
        if (alphaConstant) android.R.attr.selectableItemBackgroundBorderless else android.R.attr.selectableItemBackground
    view.context.theme.resolveAttribute(
        resId,
        typedValue,
        true
    )

    view.setBackgroundResource(typedValue.resourceId)
}

/**
 * Every button uses request code 0. PendingIntents are told apart by their intent's action, so
 * each action gets its own entry, and FLAG_UPDATE_CURRENT replaces only the entry with the same
 * action.
 */
@JvmStatic fun createServicePendingIntent(
    views: RemoteViews,
    service: RecorderService,
    viewIdResId: Int,
    action: String
) {
    views.setOnClickPendingIntent(
        viewIdResId,
        PendingIntent.getService(
            service, 0,
            Intent(service, RecorderService::class.java).apply {
                this.action = action
            }, getPendingIntentFlags()
        )
    )
}

/**
 * Uses the same scheme as createServicePendingIntent, but the click sends a broadcast to
 * WidgetReceiver instead of starting RecorderService.
 */
@JvmStatic fun setWidgetBroadcast(
    views: RemoteViews,
    context: Context,
    viewIdResId: Int,
    action: String
) {
    views.setOnClickPendingIntent(
        viewIdResId,
        PendingIntent.getBroadcast(
            context, 0,
            Intent(context, WidgetReceiver::class.java).apply {
                this.action = action
            }, getPendingIntentFlags()
        )
    )
}

/**
 * Focus is requested first because the input method shows only for the focused view.
 */
@JvmStatic fun showKeyboard(editText: EditText) {
    editText.requestFocus()
    val imm = editText.context.getSystemService(Decryptor.decrypt("", "")) as InputMethodManager
    imm.showSoftInput(editText, 0)
}

/**
 * Expects a decrypted open tag before a decrypted close tag in the text. Both tags are removed,
 * and the span runs from the open tag's index to the close tag's index minus 3. Text without
 * either tag leaves the view unchanged.
 */
@JvmStatic fun setTextSpanBetween(textView: URTextView, srcMoment: String, colorSpan: ForegroundColorSpan) {

    val openTag = Decryptor.decrypt("", "")
    val closeTag = Decryptor.decrypt("", "")

    val start = srcMoment.indexOf(openTag)
    val end = srcMoment.indexOf(closeTag)

    if (start < 0 || end < 0) return  // 加个保险

    val spl = srcMoment
        .replace(openTag, "")
        .replace(closeTag, "")

    val span = SpannableString(spl)
    // 注意：replace 掉标签后坐标会前移，所以 end 要减 open 的长度
    span.setSpan(colorSpan, start, end - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    textView.text = span
}

/**
 * Scales by powers of 1024: below 1024 the raw count is shown, then values are divided by 1024,
 * 1048576 and 1073741824. For example, 1536 is formatted as 1.5 under the decrypted pattern. 0
 * returns a decrypted constant, and no unit is appended. A new US-symbol DecimalFormat is built on
 * each call.
 */
@JvmStatic fun formatFileSize(fileSize: Long): String {
    val df = DecimalFormat(Decryptor.decrypt("", ""), DecimalFormatSymbols(Locale.US))
    return if (fileSize == 0L) {
        Decryptor.decrypt("", "")
    } else if (fileSize < 1024L) {
        df.format(fileSize.toDouble()) + ""
    } else if (fileSize < 1048576L) {
        df.format(fileSize.toDouble() / 1024) + ""
    } else if (fileSize < 1073741824L) {
        df.format(fileSize.toDouble() / 1048576) + ""
    } else {
        df.format(fileSize.toDouble() / 1073741824) + ""
    }
}

@JvmName("hasPermissionExt") fun Context.hasPermission(permission: String) = hasPermission(this, permission)

/**
 * Wraps ContextCompat.checkSelfPermission and is true only for PERMISSION_GRANTED.
 */
@JvmStatic fun hasPermission(context: Context, permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        context,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Returns null and shows nothing for null text. The toast uses the top activity from
 * ActivityStack, or the application when there is none. On the main thread it shows at once and
 * returns Unit; on any other thread it posts to App.mainHandler and returns the result of post.
 */
@JvmStatic fun showCenterToast(text: String?, iconResId: Int = 0, gravity: Int = Gravity.BOTTOM, dismissKeyguard: Boolean = false, colorInverse: Boolean = true): Any? {

    if (text == null) return null

    val activity = ActivityStack.getCurrentActivity()
    val context = activity ?: App.getInstance()

    return if (Thread.currentThread() == Looper.getMainLooper().thread) {
        ToastUtils.showCustomToast(context, text, dismissKeyguard, colorInverse, iconResId, gravity)
        Unit
    } else {
        App.mainHandler.post {
            ToastUtils.showCustomToast(context, text, dismissKeyguard, colorInverse, iconResId, gravity)
        }
    }
}

/**
 * Copies the audio to resultPath and returns true only if the full copy finishes. Any existing
 * file at resultPath is deleted and an empty one is created before reading, so after a failed or
 * cancelled copy that path holds an empty or partial file. Directory and createNewFile failures
 * are sent to Crashlytics and return false.
 */
@JvmStatic fun copyFileToCache(
    context: Context,
    audio: AudioEntity,
    resultPath: String,
    needCancel: () -> Boolean = { false }
): Boolean {
    LogUtils.log("copyFile " + audio.path + audio.getFileName() + "" + resultPath)
    var outputStream: FileOutputStream? = null
    var inputStream: FileInputStream? = null
    val file = File(resultPath)
    val parentFile = file.parentFile

    // mkdirs returns false when the directory already exists, for example when another caller has
    // just made it, hence the exists check before the single retry.
    if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs() && !parentFile.exists()) {
        LogUtils.log("create parent dir fail, retry: ${parentFile.absolutePath}")
        parentFile.mkdirs()
    }

    if (parentFile != null && !parentFile.exists()) {
        val error = IOException("create parent dir fail: ${parentFile.absolutePath}")
        LogUtils.log("copyFileToCache parent dir unavailable: $error")
        FirebaseCrashlytics.getInstance().recordException(error)
        return false
    }

    if (file.exists()) {
        val delete = "delete file17 " + resultPath
        LogUtils.log(delete)

        file.delete()
    }
    var result = false
    try {
        file.createNewFile()
    } catch (e: Exception) {
        LogUtils.log("createNewFile fail: $e")
        LogUtils.log(file.parentFile?.exists().toString())
        FirebaseCrashlytics.getInstance().recordException(e)
        return false
    }

    // A stream that cannot be opened becomes null, which skips the copy and leaves result false.
    inputStream = try {
        openAudioInputStream(context, audio.path, audio.getFileName())
    } catch (e: Exception) {
        null
    }

    // copyStream throws when cancelled, so result is set only after a full copy. Both streams are
    // closed on every path.
    if (inputStream != null) {
        try {
            outputStream = FileOutputStream(resultPath)
            copyStream(inputStream, outputStream, needCancel)
            result = true
        } catch (e: Exception) {
            // 复制失败或被取消时返回 false
        } finally {
            inputStream.close()
            outputStream?.close()
        }
    }

    val info = "copy file " + if (result) Decryptor.decrypt("", "") else Decryptor.decrypt("", "")
    LogUtils.log(info)
    return result
}

/**
 * 显示Toast
 */
@JvmStatic fun showToast(plainText: Int, type: Int) {

    // Bit 0x4 of type selects inverse colors and bit 0x8 drops the icon. Type 0x0C shows an
    // inverse toast without an icon, while type 0 shows the default notice icon.
    val colorInverse = type and 0x0004 != 0
    val iconRes = if (type and 0x0008 != 0) 0 else R.drawable.ic_notice_white

    val content = App.getInstance().getString(plainText)

    showCenterToast(content, iconRes, Gravity.BOTTOM, false, colorInverse)
}

/**
 * Picks the writer by record location: a content URI goes through SAF, otherwise MediaStore on
 * Android 10 and later, otherwise the pre-Q file writer. Each branch catches its own exceptions
 * and returns false.
 */
@JvmStatic fun addFileToStorage(app: App, fileName: String, filePath: String): Boolean {

    if (Settings2.recordPath.isContentUri()) {
        return try {
            val uri = Uri.fromFile(File(filePath))
            // The temp file is read through the content resolver using its file URI; a null stream
            // returns false.
            val inputStream = app.contentResolver.openInputStream(uri) ?: return false
            FileStorage.addFileBySaf(inputStream, fileName)
        } catch (e: Exception) {
            LogUtils.log("addFileBySaf fail: $e")
            false
        }
    }

    return if (DeviceInfo.isAndroid10OrLater()) {
        try {
            FileStorage.addFileByMediaStore(FileInputStream(File(filePath)), fileName)
        } catch (e: Exception) {
            LogUtils.log("addFileByMediaStore fail: $e")
            false
        }
    } else {
        try {
            FileStorage.addFileUnderQ(FileInputStream(File(filePath)), fileName)
        } catch (e: Exception) {
            LogUtils.log("addFileUnderQ fail: $e")
            false
        }
    }
}

/**
 * Bit 0x10 of type places the toast at the bottom, otherwise at the top. In the foreground the
 * custom toast is used, and in the background the plain ToastUtils toast. A null msg shows
 * nothing.
 */
@JvmStatic fun showToastMessage(type: Int, msg: String?) {

    val bottom = type and 0x10 != 0
    val gravity = if (bottom) Gravity.BOTTOM else Gravity.TOP

    if (msg != null) {
        if (App.inForeground) {
            showCenterToast(msg, R.drawable.ic_notice_white, gravity)
        } else {
            ToastUtils.showToast(App.getInstance(), msg)
        }
    }
}

@Throws(IOException::class)
@JvmStatic fun copyStream(inputStream: FileInputStream, outputStream: FileOutputStream, needCancel: () -> Boolean) {
    val buffer = ByteArray(8192)
    var read = inputStream.read(buffer)
    while (read >= 0 && !needCancel()) {
        outputStream.write(buffer, 0, read)
        read = inputStream.read(buffer)
    }
    if (needCancel()) {
        throw IOException(Decryptor.decrypt("", ""))
    }
}

/**
 * Does nothing when no RecorderAppWidget instance is placed. Otherwise it sends one explicit
 * broadcast to the widget provider carrying the state and duration text.
 */
@JvmName("updateWidgetExt") fun Context.updateWidget(state: Int, duration: String) {

    val appWidgetManager = AppWidgetManager.getInstance(applicationContext) ?: return

    val componentName = ComponentName(applicationContext, RecorderAppWidget::class.java)
    val ids = appWidgetManager.getAppWidgetIds(componentName)
    if (ids != null && ids.isNotEmpty()) {

        val updateIntent = Intent(applicationContext, RecorderAppWidget::class.java).apply {
            this.action = Decryptor.decrypt("", "")
            putExtra(Decryptor.decrypt("", ""), state)
            putExtra(Decryptor.decrypt("", ""), duration)
        }
        sendBroadcast(updateIntent)
    }
}

/**
 * duration is in seconds. Under 60, the seconds go into less_than_1_min, with two decrypted texts
 * for values under 0.5 and under 1. Under 3600, whole minutes are shown, so 125.0 gives 2.
 * Otherwise hours are shown as a decimal, so 5400 passes 1.5 to a decrypted format.
 */
@JvmStatic fun formatDuration(context: Context, duration: Double): String {
    if (duration < 60) {
        val second = if (duration < 0.5) {
            Decryptor.decrypt("", "")
        } else if (duration < 1) {
            Decryptor.decrypt("", "")
        } else {
            duration.toInt().toString()
        }
        return context.getString(R.string.less_than_1_min, second)
    } else if (duration < 3600) {
        var mins = (duration / 60).toInt()
        return context.getString(R.string.minutes, mins.toString())
    } else {
        return context.getString(R.string.hour, String.format(Decryptor.decrypt("", ""), duration / 3600))
    }
}



/**
 * Returns false without the decrypted permission. Before Android 10 it probes the microphone by
 * opening a 44.1 kHz stereo 16-bit AudioRecord, then starting and stopping it. From Android 10 it
 * inspects the active recording configurations instead.
 */
@JvmStatic fun checkMicAvailability(context: Context): Boolean {
    val hasPermission = hasPermission(context, Decryptor.decrypt("", ""))
    if (!hasPermission) {
        return false
    }
    var res: Boolean = false
    if (!DeviceInfo.isAndroid10OrLater()) {
        val bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT)
        // A negative minimum buffer size is an AudioRecord error code, meaning this format cannot
        // be recorded.
        if (bufferSize < 0) {
            val exception = IllegalArgumentException(Decryptor.decrypt("", ""))
            FirebaseCrashlytics.getInstance().recordException(exception)
            return false
        }

        var audioRecord: AudioRecord? = null
        try {
            audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC,
                44100, AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize)
            // res stays true only if the recorder initialised and then actually entered the
            // recording state. The recorder is stopped and released before leaving.
            res = (audioRecord.state == AudioRecord.STATE_INITIALIZED)
            if (res) {
                audioRecord.startRecording()
            }
            res = res && audioRecord.recordingState == AudioRecord.RECORDSTATE_RECORDING
            audioRecord.stop()
            audioRecord.release()

        } catch (e: Exception) {
            e.printStackTrace()
            res = false
            audioRecord?.release()
        }
    } else {

        LogUtils.log("activeRecordingConfigurations size: " + VolumeUtil.getAudioManager().activeRecordingConfigurations.size)

        val audioManager = context.getSystemService(Decryptor.decrypt("", "")) as AudioManager
        val mode = audioManager.getMode()
        LogUtils.log("before record audio mode:" + mode, false)

        // res starts true and turns false if any active capture uses the CAMCORDER or
        // VOICE_COMMUNICATION source; other sources do not block recording.
        res = true
        for (config in VolumeUtil.getAudioManager().activeRecordingConfigurations) {
            if (RecordingSourceUtil.getSource(config) == MediaRecorder.AudioSource.CAMCORDER || RecordingSourceUtil.getSource(config) == MediaRecorder.AudioSource.VOICE_COMMUNICATION) {
                // voice already used by system, don't record
                LogUtils.log(Decryptor.decrypt("", ""))
                res = false
            }
        }
    }

    LogUtils.log("validateMicAvailability return ${res}")
    return res
}

/**
 * In main mode it loads a decrypted properties asset, falling back to an empty profile on
 * IOException, then formats a decrypted app name with two null arguments. Otherwise it returns a
 * decrypted label.
 */
@JvmStatic fun getAppVersionLabel(context: Context, isMainMode: Boolean): String {

    if (isMainMode) {
        var profile: String
        try {
            val prop = Properties()
            val stream = context.assets.open(Decryptor.decrypt("", ""))
            prop.load(stream) // 将属性文件流装载到 Properties 对象中
            profile = if (prop.containsKey(Decryptor.decrypt("", ""))) {
                prop.getProperty(Decryptor.decrypt("", "")) // 获取指定的属性
            } else {
                ""
            }
        } catch (e: IOException) {
            e.printStackTrace()
            profile = ""
        }
        val appName = Decryptor.decrypt("", "")

        return String.format(appName, *arrayOfNulls<Any>(2))
    } else {
        return Decryptor.decrypt("", "")
    }
}

/**
 * From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added there.
 */
@JvmStatic fun getPendingIntentFlags(): Int = if (DeviceInfo.isAndroid12OrLater())
    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
else
    PendingIntent.FLAG_UPDATE_CURRENT

/**
 * getDimensionPixelSize rounds to whole pixels and gives at least 1 for a non-zero size, whereas
 * getDimensionFloat keeps the exact value.
 */
@JvmStatic fun getDimensionPixels(dimensionId: Int, context: Context): Int {
    val dimensionPixelSize: Int = context.resources.getDimensionPixelSize(dimensionId)
    return dimensionPixelSize
}

@JvmStatic fun getDimensionFloat(dimensionId: Int, context: Context): Float {
    return context.resources.getDimension(dimensionId)
}

/**
 * Prepares a MediaPlayer synchronously on the caller's thread, so the call blocks. The result is
 * in milliseconds, or 0 on any failure. The player is released in finally on both paths.
 */
@JvmStatic fun getDuration(path: String): Int {
    LogUtils.log("start to get duration $path")
    val mediaPlayer = MediaPlayer()
    var duration = 0

    try {
        mediaPlayer.setDataSource(path)
        mediaPlayer.prepare()
        duration = mediaPlayer.duration
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
        LogUtils.log("getDuration() error occur: ${e.javaClass.simpleName} $e")
    } finally {
        mediaPlayer.release()
    }
    LogUtils.log("duration is $duration")
    return duration
}

/**
 * 查找媒体库再返回录音id，找不到时触发扫描并返回0
 *
 * @param path 录音文件路径
 * @return 录音id
 */
@JvmStatic fun findMediaStoreId(context: Context, path: String): Long {
    LogUtils.log("start to find media cursorId：$path")
    var id: Long = 0
    // The selection is a decrypted clause matched against path. The first column of the first row
    // is read as the id.
    val projection = arrayOf(Decryptor.decrypt("", ""), Decryptor.decrypt("", ""), Decryptor.decrypt("", ""))
    val selection = Decryptor.decrypt("", "")
    val selectionArgs = arrayOf(path)
    // 媒体库查询语句
    context.contentResolver.query(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        projection,
        selection,
        selectionArgs,
        null,
        null
    ).use { cursor ->
        if (cursor?.moveToFirst() == true) {
            id = cursor.getString(0).toLong()
            cursor.close()
            LogUtils.log("cursorId=$id")
            return id
        }
        cursor?.close()
    }

    // Reached only when no row matched. A scan of path is requested and 0 is returned at once, so
    // a later call may find the id once the scan has finished.
    MediaScannerConnection.scanFile(
        App.getInstance(),
        arrayOf(path),
        null,
        ScanCompletedListener()
    )
    LogUtils.log(Decryptor.decrypt("", ""))
    return 0
}

/**
 * path must end with a separator, because it is joined to fileName directly. For content URIs, the
 * !! after fromSingleUri throws on a null result. Only a FileInputStream is returned; any other
 * stream type gives null. Android 10 and later open the file through its MediaStore URI, and older
 * versions open it directly.
 */
@Throws(FileNotFoundException::class)
@JvmStatic fun openAudioInputStream(context: Context, path: String, fileName: String): FileInputStream? {
    if (path.isContentUri()) {
        var doc =
            DocumentFile.fromSingleUri(App.getInstance(), Uri.parse(path.prefix() + fileName.normalizeToSafUri()))!!
        val ios = doc.uri?.let { context.contentResolver.openInputStream(it) }
        return if (ios is FileInputStream) ios else null
    } else if (!File(path + fileName).exists()) {
        return null
    } else if (DeviceInfo.isAndroid10OrLater()) {
        val ios = findAudioUri(context, path, fileName)?.let { context.contentResolver.openInputStream(it) }
        return if (ios is FileInputStream) ios else null
    } else {
        return FileInputStream(path + fileName)
    }
}

/**
 * Returns a name without extension that is free in destDirectory. With keepOriginalIfFree,
 * fileName is kept when the directory does not change or when the destination has no such file.
 * Otherwise it tries fileName(1), fileName(2) and so on, so "Memo" becomes "Memo(1)". The loop
 * runs until a free name is found.
 */
@JvmStatic fun resolveTargetFileName(
    fileName: String,
    extension: String,
    currentDirectory: String,
    destDirectory: String,
    keepOriginalIfFree: Boolean
): String {
    val isContent = destDirectory.isContentUri()
    if (keepOriginalIfFree) {
        if (currentDirectory == destDirectory) {
            return fileName
        }
        if (isContent) {
            if (!DocumentFile.fromSingleUri(App.getInstance(), Uri.parse(destDirectory.prefix() + (fileName + "." + extension).normalizeToSafUri()))!!.exists()) {
                return fileName
            }
        } else if (!File(destDirectory + fileName + "." + extension).exists()) {
            return fileName
        }
    }
    var i = 1
    while (true) {
        var name = fileName + "(" + i + ")"
        // Names over 50 characters become the first 25, then "...", then the last 25, so the
        // counter at the end survives.
        if (name.length > 50) {
            name = name.take(25) + "..." + name.takeLast(25)
        }
        if (isContent) {
            if (!DocumentFile.fromSingleUri(App.getInstance(), Uri.parse(destDirectory.prefix() + (name + "." + extension).normalizeToSafUri()))!!.exists()) {
                return name
            }
        } else if (!File(destDirectory + name + "." + extension).exists()) {
            return name
        }
        i++
    }
}

/**
 * Counts up from 1 through "URecorder n" in the record directory until a name with the extension
 * is free. In the content-URI case the name is joined without normalizeToSafUri.
 */
@JvmStatic fun generateDefaultRecordName(extension: String): String {
    val isContent = Settings2.recordPath.isContentUri()
    val directory = Settings2.recordPath
    var i = 1
    while (true) {
        val name = "URecorder $i"
        if (isContent) {
            if (!DocumentFile.fromSingleUri(App.getInstance(), Uri.parse(directory.prefix() + name + "." + extension))!!.exists()) {
                return name
            }
        } else if (!File(directory + name + "." + extension).exists()) {
            return name
        }
        i++
    }
}

/**
 * The base name is shortened first and returned if it is free. Candidates append the counter to
 * the full, unshortened name before shortening. With brackets "Song" becomes "Song(1)"; without
 * them it becomes "Song1".
 */
@JvmStatic fun getUniqueName(nameNoExtension: String, extension: String, destDirectory: String, useBrackets: Boolean): String {
    val isContent = destDirectory.isContentUri()
    val name = if (nameNoExtension.length > 50) {
        nameNoExtension.take(25) + "..." + nameNoExtension.takeLast(25)
    } else {
        nameNoExtension
    }
    if (!fileExistsInDirectory(extension, destDirectory, name, isContent)) {
        return name
    }
    var i = 1
    while (true) {
        var candidate = if (useBrackets) {
            nameNoExtension + "(" + i + ")"
        } else {
            nameNoExtension + i
        }
        if (candidate.length > 50) {
            candidate = candidate.take(25) + "..." + candidate.takeLast(25)
        }
        if (!fileExistsInDirectory(extension, destDirectory, candidate, isContent)) {
            return candidate
        }
        i++
    }
}

/**
 * File(directory, fullName) inserts the separator itself, unlike the string joins elsewhere. A
 * content directory goes through prefix and normalizeToSafUri.
 */
@JvmStatic fun fileExistsInDirectory(extension: String, directory: String, name: String, isContentUri: Boolean): Boolean {
    val fullName = name + "." + extension
    return if (isContentUri) {
        val uriString = directory.prefix() + fullName.normalizeToSafUri()
        DocumentFile.fromSingleUri(App.getInstance(), Uri.parse(uriString))!!.exists()
    } else {
        File(directory, fullName).exists()
    }
}

/**
 * Keeps the text up to and including the last decrypted delimiter. With no delimiter, lastIndexOf
 * gives -1 and the result is empty.
 */
fun String.substringThroughLastDelimiter(): String {
    return substring(0, lastIndexOf(Decryptor.decrypt("", "")) + 1)
}

/**
 * For a content tree it lists every child and compares names lowercased with Locale.ROOT, so the
 * match ignores case and costs one pass over the directory. Android 10 and later look up the
 * MediaStore id and return null for 0; older versions return a file URI.
 */
@JvmStatic fun findAudioUri(context: Context, path: String, fileName: String): Uri? {

    if (path.isContentUri()) {
        val doc = DocumentFile.fromTreeUri(context, Uri.parse(path))!!
        val files = doc.listFiles()
        for (file in files) {
            val name = file.name?.lowercase(Locale.ROOT)
            val targetFile = fileName.lowercase(Locale.ROOT)
            if (name == targetFile) return file.uri
        }
        return null
    }

    return if (DeviceInfo.isAndroid10OrLater()) {
        val id = findMediaStoreId(context, path + fileName)
        if (id > 0) ContentUris.withAppendedId(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id
        ) else null
    } else {
        Uri.fromFile(File(path + fileName))
    }
}

/**
 * A content path gives the DocumentFile's URI. The second branch looks up a MediaStore URI and
 * returns null when the id is 0. The last branch builds a FileProvider URI with the package name
 * plus ".fileprovider" as its authority, which must match the provider declared in the manifest.
 */
@JvmStatic fun getFileUriForSharing(context: Context, path: String, fileName: String): Uri? {
    val model = Build.MODEL
    if (path.isContentUri()) {
        var doc = DocumentFile.fromSingleUri(App.getInstance(), Uri.parse(path.prefix() + fileName.normalizeToSafUri()))!!
        return doc.uri
    } else if (DeviceInfo.isAndroid10OrLater() && !model.contains("" + "" + model + "" + "", false)) {
        val id = findMediaStoreId(context, path + fileName)
        return if (id > 0) {
            ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
        } else null
    } else {
        val authority = context.applicationContext.packageName + ".fileprovider"
        val file = File(path, fileName)
        return FileProvider.getUriForFile(context, authority, file)
    }
}

/**
 * Returns the text after the decrypted prefix, or an empty string when the prefix is absent.
 */
@JvmStatic fun stripPathPrefix(fullPath: String): String {

    val prefix = Decryptor.decrypt("", "")

    return fullPath.substringAfter(prefix, "")
}

/**
 * With no delimiter, lastIndexOf gives -1, so the whole path is returned.
 */
@JvmStatic fun getFileNameFromPath(fullPath: String): String {
    val lastSlash = fullPath.lastIndexOf(Decryptor.decrypt("", ""))
    val fileName = fullPath.substring(lastSlash + 1)
    return fileName
}

/**
 * Unlike stripPathPrefix, an absent prefix keeps the whole name. Everything from the last
 * decrypted delimiter onwards is then dropped; with no delimiter the name is kept.
 */
@JvmStatic fun getFileBaseName(fileName: String): String {

    val prefix = Decryptor.decrypt("", "")

    // 去掉可能存在的前缀
    var name = fileName.substringAfter(prefix, fileName)

    val cutIndex = name.lastIndexOf(Decryptor.decrypt("", ""))
    if (cutIndex != -1) {
        name = name.substring(0, cutIndex)
    }

    return name
}

/**
 * Results are cached per flag combination, keyed by seconds. The value is split into hours,
 * minutes and seconds, so 3725 gives 1, 2 and 5. Hours appear only when above 0, in one of two
 * decrypted formats chosen by forceHours, or as a decrypted placeholder when autoAddHours is set.
 */
@JvmStatic fun formatTimeCached(
    seconds: Int,
    autoAddHours: Boolean = false,
    forceHours: Boolean = true
): String {
    val cache = when {
        !autoAddHours && !forceHours -> plainDurationCache
        !autoAddHours && forceHours -> paddedDurationCache
        autoAddHours && !forceHours -> hoursDurationCache
        else -> fullDurationCache
    }
    // A cached string returns early and skips all formatting.
    cache.get(seconds)?.let { return it }

    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val secs = seconds % 60

    val hourStr = when {
        hours > 0 -> if (forceHours) {
            String.format(Locale.ENGLISH, Decryptor.decrypt("", ""), hours)
        } else {
            String.format(Locale.ENGLISH, Decryptor.decrypt("", ""), hours)
        }
        autoAddHours -> Decryptor.decrypt("", "")
        else -> ""
    }

    val m = String.format(Locale.ENGLISH, Decryptor.decrypt("", ""), minutes)
    val s = String.format(Locale.ENGLISH, Decryptor.decrypt("", ""), secs)

    // Three parts are joined when an hour string exists, using one of two decrypted layouts chosen
    // by autoAddHours; otherwise only minutes and seconds are joined.
    val result = when {
        hourStr.isNotEmpty() -> if (autoAddHours) {
            String.format(Locale.ENGLISH, Decryptor.decrypt("", ""), hourStr, m, s)
        } else {
            String.format(Locale.ENGLISH, Decryptor.decrypt("", ""), hourStr, m, s)
        }
        else -> String.format(Locale.ENGLISH, Decryptor.decrypt("", ""), m, s)
    }

    when {
        !autoAddHours && !forceHours -> {
            // SparseArray keeps its keys sorted, so removeAt(0) evicts the smallest cached second
            // count, not the oldest entry.
            if (plainDurationCache.size() == 16) plainDurationCache.removeAt(0)
            plainDurationCache.put(seconds, result)
        }
        !autoAddHours && forceHours -> {
            if (paddedDurationCache.size() == 16) paddedDurationCache.removeAt(0)
            paddedDurationCache.put(seconds, result)
        }
        autoAddHours && !forceHours -> {
            if (hoursDurationCache.size() == 16) hoursDurationCache.removeAt(0)
            hoursDurationCache.put(seconds, result)
        }
        else -> {
            if (fullDurationCache.size() == 16) fullDurationCache.removeAt(0)
            fullDurationCache.put(seconds, result)
        }
    }

    return result
}

/**
 * A gravity of 0 means bottom. Inverse colors apply when bit 16 of mask is set or inverse is true.
 * The default mask 30 has bit 16 set, so inverse applies unless mask is changed.
 */
@JvmStatic
fun showToastWithIcon(text: String?, icon: Int = 0, gravity: Int = 0, mask: Int = 30, dismiss: Boolean = false, inverse: Boolean = true) =
    showCenterToast(text, icon, if (gravity == 0) Gravity.BOTTOM else gravity, dismiss, mask and 16 != 0 || inverse)
/**
 * This overload and the showToastExt, showNotice, showMessage, showSnackbar, showNoticeToast and
 * showIconToast forms that follow it all pass their arguments straight to showToastWithIcon.
 */
@JvmStatic fun showToast(text: String?, icon: Int, gravity: Int, mask: Int, dismiss: Boolean, inverse: Boolean) = showToastWithIcon(text, icon, gravity, mask, dismiss, inverse)
@JvmName("showToastExt") fun String.showToast(icon: Int, gravity: Int, mask: Int, dismiss: Boolean, inverse: Boolean) = showToast(this, icon, gravity, mask, dismiss, inverse)
@JvmStatic fun showNotice(text: String?, icon: Int, gravity: Int, mask: Int, dismiss: Boolean, inverse: Boolean) = showToastWithIcon(text, icon, gravity, mask, dismiss, inverse)
@JvmStatic fun showMessage(text: String?, icon: Int = 0, gravity: Int = 0, mask: Int = 30, dismiss: Boolean = false, inverse: Boolean = true) = showToastWithIcon(text, icon, gravity, mask, dismiss, inverse)
fun showSnackbar(text: String?, icon: Int, gravity: Int, mask: Int, dismiss: Boolean, inverse: Boolean) = showToastWithIcon(text, icon, gravity, mask, dismiss, inverse)
@JvmStatic fun showNoticeToast(text: String?, icon: Int, gravity: Int, mask: Int, dismiss: Boolean, inverse: Boolean) = showToastWithIcon(text, icon, gravity, mask, dismiss, inverse)
fun showIconToast(text: String?, icon: Int, gravity: Int, mask: Int, dismiss: Boolean, inverse: Boolean) = showToastWithIcon(text, icon, gravity, mask, dismiss, inverse)
@JvmStatic fun showToastAt(text: String?) = showToastWithIcon(text)
/**
 * Only text, icon and centerAnchor reach showCenterToast; centerAnchor selects centered gravity,
 * otherwise bottom.
 */
fun showCustomToast(text: String?, duration: Int = 0, icon: Int = 0, xOffsetDp: Int = 10, centerAnchor: Boolean = false, isSuccess: Boolean = false) =
    showCenterToast(text, icon, if (centerAnchor) Gravity.CENTER else Gravity.BOTTOM)
@JvmStatic fun showToastRes(res: Int, type: Int) = showToast(res, type)
@JvmStatic fun showToastResource(res: Int, type: Int = 0) = showToast(res, type)
@JvmStatic fun getAudioDuration(path: String) = getDuration(path)
/**
 * OneShotLayoutListener receives the Ref that holds it, and the Ref is filled before the listener
 * is registered. The action is cast unchecked to a function returning Unit.
 */
fun runOnNextLayout(view: View, action: () -> Any?) {
    val lis = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener>()
    @Suppress("UNCHECKED_CAST")
    lis.element = OneShotLayoutListener(action as () -> Unit, view, lis)
    view.viewTreeObserver.addOnGlobalLayoutListener(lis.element)
}
/**
 * getFloat and getDimension return the exact float dimension, while the dimen, dimenPx and
 * getDimension*Px style wrappers return whole pixels.
 */
@JvmStatic fun getFloat(id: Int, context: Context) = getDimensionFloat(id, context)
@JvmStatic fun getDimension(id: Int, context: Context) = getDimensionFloat(id, context)
@JvmStatic fun dimen(id: Int, context: Context) = getDimensionPixels(id, context)
@JvmStatic fun dimenPx(id: Int, context: Context) = getDimensionPixels(id, context)
@JvmStatic fun getDimensionPixelSize(id: Int, context: Context) = getDimensionPixels(id, context)
@JvmStatic fun getDimensionPx(id: Int, context: Context) = getDimensionPixels(id, context)
@JvmStatic fun getDimensionPixel(id: Int, context: Context) = getDimensionPixels(id, context)
@JvmStatic fun getDimenPx(id: Int, context: Context) = getDimensionPixels(id, context)
@JvmStatic fun setStartDrawable(tv: TextView, res: Int, space: Int, tint: Int) = tv.setIconAndSpace(res, space, tint)
@JvmStatic fun setIconDrawable(tv: TextView, res: Int, space: Int, tint: Int) = tv.setIconAndSpace(res, space, tint)
@JvmStatic fun styleCheckbox(tv: TextView, res: Int, space: Int, tint: Int) = tv.setIconAndSpace(res, space, tint)
@JvmStatic fun generateUniqueName(name: String, ext: String, dir: String, preserveOriginalName: Boolean) = getUniqueName(name, ext, dir, preserveOriginalName)
@JvmStatic fun isRtl(context: Context) = isRtlLayout(context)
@JvmStatic fun isActive(activity: Activity?) = isActivityAlive(activity)
@JvmStatic fun isActivityValid(activity: Activity?) = isActivityAlive(activity)
@JvmStatic fun isAlive(activity: Activity?) = isActivityAlive(activity)
/**
 * This wrapper and the notifyPlayState, updateWidgets, syncPlayProgress and sendTrimState wrappers
 * all send the same widget broadcast through updateWidget.
 */
@JvmStatic fun updateNotification(context: Context, state: Int, duration: String) = context.updateWidget(state, duration)
@JvmStatic fun notifyPlayState(context: Context, state: Int, duration: String) = context.updateWidget(state, duration)
@JvmStatic fun isBatteryLow(context: Context) = getBatteryLevel(context)
@JvmStatic fun dispatchRequestPermission(activity: Activity, permission: String, code: Int) = requestPermission(activity, permission, code)
/**
 * True only when every permission is granted; an empty array gives true.
 */
@JvmStatic fun hasPermissions(context: Context, permissions: Array<String>) = permissions.all { hasPermission(context, it) }
@JvmStatic fun isGranted(context: Context, permissions: Array<String>) = hasPermissions(context, permissions)
@JvmStatic fun saveEditedAudio(audio: AudioEntity, origin: AudioEntity, path: String, kb: Float, onSuccess: () -> Unit) = saveAudioWithFile(audio, origin, path, kb, onSuccess)
@JvmStatic fun roundDownFloat(f: Float) = roundToFloor(f)
@JvmStatic fun toScale(f: Float) = roundToFloor(f)
@JvmStatic fun pendingIntentFlags() = getPendingIntentFlags()
/**
 * Returns the parent directory of the path, or an empty string when it has none.
 */
@JvmStatic fun getDirectoryPath(path: String): String = File(path).parent.orEmpty()
@JvmStatic fun getMimeType(fileName: String) =
    android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substringAfterLast('.').lowercase()) ?: "audio/*"
@JvmStatic fun resolveExtension(fileName: String) = getMimeType(fileName)
@JvmStatic fun encodeFileName(fileName: String): String = Uri.encode(fileName)
@JvmStatic fun fileNameOf(path: String) = getFileNameFromPath(path)
@JvmStatic fun openPrivacyPolicy(context: Context) = startPrivacyPolicyActivity(context)
@JvmStatic fun openTermsOfService(context: Context) = startTermsOfServiceActivity(context)
@JvmStatic fun logPending(message: String) = LogUtils2.log(message)
@JvmStatic fun highlightText(tv: URTextView, text: String, span: ForegroundColorSpan) = setTextSpanBetween(tv, text, span)
@JvmStatic fun copyToFile(context: Context, audio: AudioEntity, path: String, needCancel: () -> Boolean) = copyFileToCache(context, audio, path, needCancel)
@JvmStatic fun validateAudio(context: Context, audio: AudioEntity, path: String, needCancel: () -> Boolean) = copyFileToCache(context, audio, path, needCancel)
@JvmStatic fun openInputStream(context: Context, path: String, fileName: String) = openAudioInputStream(context, path, fileName)
@JvmStatic fun getPathFromDocumentUri(context: Context, uri: Uri) = getDocumentFilePath(context, uri)
@JvmStatic fun getPathFromContentUri(context: Context, uri: Uri) = queryDataColumn(context, uri)
@JvmStatic fun getMediaUri(context: Context, path: String, fileName: String) = findAudioUri(context, path, fileName)
@JvmStatic fun getMediaId(context: Context, path: String) = findMediaStoreId(context, path)
@JvmStatic fun generateDefaultFileName(extension: String) = generateDefaultRecordName(extension)
@JvmStatic fun formatSize(size: Long) = formatFileSize(size)
@JvmStatic fun formatPrice(price: String, monthly: String) = processNumericPart(price, monthly)
@JvmStatic fun scaleAmount(period: String?, amount: Double) = computeFileSizeDisplay(period, amount)
@JvmStatic fun attachKeyboardHider(recyclerView: RecyclerView, editText: EditText?) = attachKeyboardHideOnScroll(recyclerView, editText)
/**
 * A parts value of 3 or more sets forceHours, which selects the hour format used when hours are
 * above 0.
 */
@JvmStatic fun formatTime(seconds: Number, parts: Int, autoAddHours: Boolean) = formatTimeCached(seconds.toInt(), autoAddHours, parts >= 3)
@JvmStatic fun formatSeconds(seconds: Number, parts: Int, autoAddHours: Boolean) = formatTime(seconds, parts, autoAddHours)
@JvmStatic fun formatTimeValue(seconds: Number, parts: Int, autoAddHours: Boolean) = formatTime(seconds, parts, autoAddHours)
@JvmStatic fun formatTimeSeconds(seconds: Number, parts: Int, autoAddHours: Boolean) = formatTime(seconds, parts, autoAddHours)
@JvmStatic fun formatDurationParts(seconds: Number, parts: Int, autoAddHours: Boolean) = formatTime(seconds, parts, autoAddHours)
@JvmStatic fun padZero(seconds: Number, parts: Int, autoAddHours: Boolean) = formatTime(seconds, parts, autoAddHours)
@JvmStatic fun widgetState(seconds: Number, parts: Int, autoAddHours: Boolean) = formatTime(seconds, parts, autoAddHours)
@JvmStatic fun buildWidgetText(seconds: Number, parts: Int, autoAddHours: Boolean) = formatTime(seconds, parts, autoAddHours)
@JvmStatic fun buildFlags(seconds: Number, parts: Int, autoAddHours: Boolean) = formatTime(seconds, parts, autoAddHours)
@JvmStatic fun hideKeyboard(editText: EditText) = editText.hideKeyboard()
@JvmStatic fun updateWidget(context: Context, state: Int, duration: String) = context.updateWidget(state, duration)
@JvmStatic fun copyFileToCacheWithCallback(context: Context, audio: AudioEntity, path: String, callback: Any?) = copyFileToCache(context, audio, path)
/**
 * From API 33 audio access is checked with READ_MEDIA_AUDIO; earlier versions use
 * READ_EXTERNAL_STORAGE.
 */
@JvmStatic fun isStorageGranted(context: Context) = hasPermission(context,
    if (Build.VERSION.SDK_INT >= 33) android.Manifest.permission.READ_MEDIA_AUDIO else android.Manifest.permission.READ_EXTERNAL_STORAGE)
@JvmStatic fun show2(text: String?, icon: Int, gravity: Int, mask: Int, dismiss: Boolean, inverse: Boolean) = showToastWithIcon(text, icon, gravity, mask, dismiss, inverse)
@JvmStatic fun showToast(text: String?, success: Boolean = true) = showToastWithIcon(text)
@JvmStatic fun showToast(text: String?, iconRes: Int) = showToastWithIcon(text, iconRes)
@JvmStatic fun formatDuration(seconds: Number, parts: Int, autoAddHours: Boolean) = formatTime(seconds, parts, autoAddHours)
@JvmStatic fun formatTimeCached(seconds: Number, parts: Int, autoAddHours: Boolean) = formatTime(seconds, parts, autoAddHours)
@JvmStatic fun formatFileSize(size: Int) = formatFileSize(size.toLong())
/**
 * Forwards to runOnNextLayout, so the action waits for the next layout pass rather than being
 * posted.
 */
@JvmStatic fun postToView(view: View, action: () -> Any?) = runOnNextLayout(view, action)
@JvmStatic fun dimenToPx(id: Int, context: Context) = getDimensionPixels(id, context)
@JvmStatic fun getDimen(id: Int, context: Context) = getDimensionFloat(id, context)
/**
 * Replaces any existing click listener on the view, and the action's return value is discarded.
 */
@JvmStatic fun onClick(view: View, action: () -> Any?) = view.setOnClickListener { action() }
@JvmStatic fun setOnSingleClick(view: View, action: () -> Any?) = onClick(view, action)
/**
 * Uses the same attribute resolution as setColorByAlphaFlag.
 */
@JvmStatic fun setClickEffect(view: View, borderless: Boolean) {
    val value = TypedValue()
    view.context.theme.resolveAttribute(
        if (borderless) android.R.attr.selectableItemBackgroundBorderless else android.R.attr.selectableItemBackground, value, true)
    view.setBackgroundResource(value.resourceId)
}
@JvmStatic fun isAppInForeground(context: Context) = App.inForeground
@JvmStatic fun getUniqueFileName(name: String, ext: String, dir: String, brackets: Boolean) = getUniqueName(name, ext, dir, brackets)
@JvmStatic fun uniqueName(name: String, ext: String, dir: String, dir2: String, brackets: Boolean) = getUniqueName(name, ext, dir, brackets)
@JvmStatic fun mimeTypeOf(fileName: String) = getMimeType(fileName)
@JvmStatic fun durationOf(path: String) = getDuration(path)
@JvmStatic fun updateWidgets(context: Context, state: Int, duration: String) = context.updateWidget(state, duration)
@JvmStatic fun defaultName(extension: String) = generateDefaultRecordName(extension)
@JvmStatic fun bindAction(views: RemoteViews, service: RecorderService, id: Int, action: String) = createServicePendingIntent(views, service, id, action)
@JvmStatic fun immutableFlag() = getPendingIntentFlags()
/**
 * view.post runs the action on the UI thread once the view is attached, without waiting for a
 * layout pass.
 */
@JvmStatic fun post(view: View, action: () -> Any?) = view.post { action() }
@JvmStatic fun postAction(view: View, action: () -> Any?) = post(view, action)
@JvmStatic fun onSingleClick(view: View, action: () -> Any?) = onClick(view, action)
@JvmStatic fun syncPlayProgress(context: Context, state: Int, duration: String) = context.updateWidget(state, duration)
@JvmStatic fun sendTrimState(context: Context, state: Int, duration: String) = context.updateWidget(state, duration)
@JvmStatic fun padNumber(seconds: Number, parts: Int, autoAddHours: Boolean) = formatTime(seconds, parts, autoAddHours)
@JvmStatic fun buildFileName(name: String, ext: String, dir: String, dest: String, keep: Boolean) = resolveTargetFileName(name, ext, dir, dest, keep)
@JvmStatic fun showTip(text: String?, icon: Int, gravity: Int, mask: Int, dismiss: Boolean, inverse: Boolean) = showToastWithIcon(text, icon, gravity, mask, dismiss, inverse)
@JvmStatic fun buildOutputName(name: String, mime: String?, ext: String, dir: String, brackets: Boolean) = getUniqueName(name, ext, dir, brackets)
/**
 * This Int overload passes both flags through unchanged, unlike the Number overloads that derive
 * forceHours from parts.
 */
@JvmStatic fun formatTime(seconds: Int, autoAddHours: Boolean, forceHours: Boolean) = formatTimeCached(seconds, autoAddHours, forceHours)
@JvmStatic fun openAudio(context: Context, audio: AudioEntity) =
    voicerecorder.audiorecorder.voice.play.PlayActivity.start(context, audio, false, null)
// The terms link of the discount screen (ViewClickDispatcher 4), beside its policy link (openPrivacyPolicy)
@JvmStatic fun onCloseClick(activity: Activity) = startTermsOfServiceActivity(activity)
}
