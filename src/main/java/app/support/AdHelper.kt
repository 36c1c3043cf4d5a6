/*
 * Collects ad-related helpers in one process-wide singleton that also implements several callback
 * interfaces, most with no-op or pass-through bodies. Ad setup runs through JSON: parseAdItems and
 * addCoverAd turn configuration strings into AdItem lists, and getTestAdOrder picks a stored or
 * default source list and hands it to buildAdOrder, which emits a JSON array per ad type. Other
 * routines do one job each: a permission plus app-op check, a blocking form POST, date-code
 * conversion, an editor hint lookup and an undispatched coroutine start. The reflection helpers
 * share one upward class walk: createFieldAccessor relies on findField, and invokeMethod relies on
 * findMethod.
 */
package app.support

import insets.InsetsCompat
import insets.InsetsListener
import app.banner.AdListener
import app.banner.EventHandler
import app.events.EventSink
import app.hint.callback.StringIndexUtil
import app.hint.callback.StringUtils
import ads.loader.CoroutineResult
import ads.loader.JobStates
import ads.nativebanner.NativeBannerType
import coroutines.context.CoroutineScopeRef
import permission.AppUtils
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.ActivityRef
import voicerecorder.audiorecorder.voice.util.LogUtils2

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.internal.play_billing.zzhe
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.util.Arrays
import java.util.Calendar
import java.util.Objects
import java.util.TimeZone
import java.util.TreeSet

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import org.json.JSONArray
import org.json.JSONException

import widget.AdViewParent
import bundle.BundleWrapper
import common.StringFormatter
import strings.StringDecoder
import layout.AdLayoutInfo
import reflection.FieldAccessor
import reflection.ReflectionException
import config.AdSettings2
import model.AdItem
import ads.AdEventListener
import network.NetworkUtils
import adconfig.CoverInfo
import adrequest.CoverSize
import sources.AdType
import adparams.AdRequestParams
import settings.SettingsListener
import factory.ObjectFactory
import compat.AppOpsHelper
import compat.PermissionUtils

object AdHelper : SettingsListener, Continuation<Any?, Any?>, ObjectFactory,
    EventSink, AdEventListener, InitializationStatus, InsetsListener {
    /**
     * These three are process-wide mutable holders shared by every caller; no method in this
     * object reads or writes them, so callers decide when they are set or cleared.
     */
    var adConfig: AdConfig? = null
    var initialized = false
    var activityRef: ActivityRef? = null
    /**
     * Events delivered to this sink are dropped, with no state change.
     */
    override fun onEvent(obj: EventHandler?, event: Int, bundle: Int, obj2: String?) {
    }

    /**
     * Wall-clock time, so it can jump if the device clock is changed; it gives no monotonic
     * interval guarantee.
     */
    override fun now(): Long {
        return System.currentTimeMillis()
    }

    /**
     * A failed settings task is only logged with its exception, and the continuation yields null
     * in every case, so the next task in the chain never receives the fetched settings.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }


    override fun apply(input: Any?): Any? {
        // Unchecked cast: an input that is not a zzhe, or a null input, fails with an exception
        // instead of returning a value.
        return (input as zzhe).zzc()
    }

    override fun onApplyWindowInsets(view: View, windowInsets: InsetsCompat): InsetsCompat {
        // Insets pass through unchanged; nothing is consumed, so child views still receive them.
        return windowInsets
    }

    // Each configured entry is matched by its prefix and turned into an ad item.
    fun parseAdItems(adItems: ArrayList<AdItem>, adConfig: String?, layoutInfo: AdLayoutInfo) {
        // A malformed string makes the JSONArray constructor throw JSONException, caught at the
        // end, so adItems keeps whatever was added before the failure.
        try {
            val array = JSONArray(adConfig)
            // Prefixes are tried in order and the first match wins, so each entry reaches at most
            // one branch; entries matching no prefix are skipped without notice.
            for (i in 0 until array.length()) {
                val string = array.getString(i)
                if (StringUtils.startsWith(string, "", false)) {
                    // The unit id is the text after the prefix; an empty remainder means this
                    // entry adds no item.
                    val unitId = StringUtils.substringAfter(string, "", "")
                    if (unitId.length != 0) {
                        val args = BundleWrapper(unitId)
                        (args.bundle as Bundle).putString("app_id", "")
                        // The item stores the full raw entry, prefix included, next to the bundle
                        // carrying the unit id.
                        adItems.add(
                            AdItem(
                                AdType.PRIMARY,
                                string,
                                args
                            )
                        )
                    }
                } else if (StringUtils.startsWith(string, "", false)) {
                    val unitId = StringUtils.substringAfter(string, "", "")
                    if (unitId.length != 0) {
                        val args = BundleWrapper(unitId)
                        (args.bundle as Bundle).putString("app_id", "")
                        adItems.add(
                            AdItem(
                                AdType.SECONDARY,
                                string,
                                args
                            )
                        )
                    }
                } else if (StringUtils.startsWith(string, "", false)) {
                    val unitId = StringUtils.substringAfter(string, "", "")
                    if (unitId.length != 0) {
                        val args = BundleWrapper(unitId)
                        (args.bundle as Bundle).putString("app_id", "")
                        adItems.add(
                            AdItem(
                                AdType.TERTIARY,
                                string,
                                args
                            )
                        )
                    }
                } else if (StringUtils.startsWith(string, "", false)) {
                    val unitId = StringUtils.substringAfter(string, "", "")
                    if (unitId.length != 0) {
                        val args = BundleWrapper(unitId)
                        (args.bundle as Bundle).putString("app_id", "")
                        adItems.add(
                            AdItem(
                                AdType.QUATERNARY,
                                string,
                                args
                            )
                        )
                    }
                } else if (StringUtils.startsWith(string, "", false)) {
                    val unitId = StringUtils.substringAfter(string, "", "")
                    // Unlike the other branches, the unit id is not checked for emptiness here;
                    // AppUtils.addEntry receives request params built from it and 1, plus the
                    // layout info and the raw entry.
                    AppUtils.addEntry(adItems, AdRequestParams(unitId, 1), layoutInfo, string)
                } else if (StringUtils.startsWith(string, "", false)) {
                    val unitId = StringUtils.substringAfter(string, "", "")
                    if (unitId.length != 0) {
                        val args = BundleWrapper(unitId)
                        (args.bundle as Bundle).putString("app_id", "")
                        // Only this native branch attaches the layout id, and only when it is
                        // nonzero, so 0 means no layout id is sent.
                        if (layoutInfo.layoutId != 0) {
                            (args.bundle as Bundle).putInt("layout_id", layoutInfo.layoutId)
                        }
                        adItems.add(
                            AdItem(
                                AdType.NATIVE,
                                string,
                                args
                            )
                        )
                    }
                }
            }
        } catch (e: JSONException) {
            // Parse errors are printed and not rethrown, so callers cannot tell an empty result
            // from a failed parse.
            e.printStackTrace()
        }
    }

    fun addCoverAd(
        adItems: MutableList<in AdItem>,
        coverInfo: CoverInfo?,
        adConfig: String?,
        layoutInfo: AdLayoutInfo
    ) {
        // Adds at most one COVER item, and only for a non-null coverInfo with a non-empty unit id;
        // otherwise the list is untouched. The raw adConfig string is stored as the item's source
        // as given.
        if (coverInfo != null) {
            // unitId is cast to String?, so a value of another type throws ClassCastException
            // here.
            if (!TextUtils.isEmpty(coverInfo.unitId as String?)) {
                val args = BundleWrapper(coverInfo.unitId as String)
                // As in the native branch of parseAdItems, a layout id of 0 leaves the key out.
                if (layoutInfo.layoutId != 0) {
                    (args.bundle as Bundle).putInt("layout_id", layoutInfo.layoutId)
                }
                // cover_width is added only for a positive width; a missing coverSize or a width
                // of 0 leaves the key absent.
                val coverSize = layoutInfo.coverSize as CoverSize?
                if (coverSize != null && coverSize.width > 0.0f) {
                    (args.bundle as Bundle).putFloat("cover_width", coverSize.width)
                }
                (args.bundle as Bundle).putBoolean("ban_video", false)
                (args.bundle as Bundle).putInt("ad_choices_position", 1)
                adItems.add(
                    AdItem(
                        NativeBannerType.COVER,
                        adConfig,
                        args
                    )
                )
            }
        }
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
    fun checkOpPermission(context: Context, str: String): Int {
        // Both checks are made for this process's own pid and uid.
        val myPid = Process.myPid()
        val myUid = Process.myUid()
        var packageName = context.packageName
        val checkPermission = context.checkPermission(
            str,
            myPid,
            myUid
        )
        // -1 is PackageManager.PERMISSION_DENIED; a denied runtime permission returns before any
        // app-op lookup.
        if (checkPermission == -1) {
            return -1
        }
        // A permission with no associated app op is decided by the permission check alone and
        // returns 0.
        val op = PermissionUtils.opForPermission(
            str
        ) ?: return 0
        // A null package name is replaced by the first package registered for this uid; a uid with
        // no packages is reported as -1, the same code as a denied permission.
        if (packageName == null) {
            val packagesForUid = context.packageManager.getPackagesForUid(myUid)
            if (packagesForUid != null && packagesForUid.size > 0) {
                packageName = packagesForUid[0]
            } else {
                return -1
            }
        }
        // Process.myUid does not change within a process, so the comparison below fails only when
        // packageName came from the uid lookup above; that case takes the plain checkOp path.
        val myUid2 = Process.myUid()
        val packageName2 = context.packageName
        val checkOp: Int =
            if (myUid2 == myUid && Objects.equals(packageName2, packageName)) {
                // On API 29 and later the op is checked first for the Binder calling uid and, only
                // if that gives 0, again for this uid with the context's package name; the first
                // nonzero mode is the result.
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOpsManager = AppOpsHelper.getAppOpsManager(context)
                    val checkOpNoThrow = AppOpsHelper.checkOpNoThrow(
                        appOpsManager,
                        op,
                        Binder.getCallingUid(),
                        packageName
                    )
                    if (checkOpNoThrow == 0) {
                        AppOpsHelper.checkOpNoThrow(
                            appOpsManager,
                            op,
                            myUid,
                            AppOpsHelper.getPackageName(
                                context
                            )
                        )
                    } else checkOpNoThrow
                } else {
                    // Below API 29 a single checkOp against the package name decides.
                    PermissionUtils.checkOp(
                        PermissionUtils.getSystemService(
                            context,
                            AppOpsManager::class.java
                        ), op, packageName
                    )
                }
            } else {
                PermissionUtils.checkOp(
                    PermissionUtils.getSystemService(
                        context,
                        AppOpsManager::class.java
                    ), op, packageName
                )
            }
        // Any app-op mode other than 0 (AppOpsManager.MODE_ALLOWED), such as ignored or errored,
        // is collapsed to -2.
        return if (checkOp != 0) -2 else 0
    }

    /**
     * Each source name is compared against a series of decoded names, and depending on adType (0
     * to 5) it appends zero to three decoded entries. Output keeps input order. A repeated source
     * appends its entries again. Unknown names add nothing, and so does every adType outside 0..5.
     * Example: with adType 3, a source matching the second name appends two entries, while with
     * adType 4 the same source appends none.
     */
    fun buildAdOrder(adType: Int, sources: Array<out String?>): String {
        val jsonArray = JSONArray()
        for (str in sources) {
            // The first name appends three entries for each type from 0 to 5. For types 0 and 2,
            // which three depends on ads being enabled and a stored boolean flag being true.
            if (TextUtils.equals(str, StringDecoder.decode("", ""))) {
                if (adType != 0) {
                    if (adType != 1) {
                        if (adType != 2) {
                            if (adType != 3) {
                                if (adType != 4) {
                                    if (adType == 5) {
                                        jsonArray.put(StringDecoder.decode("", ""))
                                        jsonArray.put(StringDecoder.decode("", ""))
                                        jsonArray.put(StringDecoder.decode("", ""))
                                    }
                                } else {
                                    jsonArray.put(StringDecoder.decode("", ""))
                                    jsonArray.put(StringDecoder.decode("", ""))
                                    jsonArray.put(StringDecoder.decode("", ""))
                                }
                            } else {
                                jsonArray.put(StringDecoder.decode("", ""))
                                jsonArray.put(StringDecoder.decode("", ""))
                                jsonArray.put(StringDecoder.decode("", ""))
                            }
                        } else if (AdSettings2.isAdsEnabled() && AdSettings2.prefs
                                .getBoolean(StringDecoder.decode("", ""), false)
                        ) {
                            jsonArray.put(StringDecoder.decode("", ""))
                            jsonArray.put(StringDecoder.decode("", ""))
                            jsonArray.put(StringDecoder.decode("", ""))
                        } else {
                            jsonArray.put(StringDecoder.decode("", ""))
                            jsonArray.put(StringDecoder.decode("", ""))
                            jsonArray.put(StringDecoder.decode("", ""))
                        }
                    } else {
                        jsonArray.put(StringDecoder.decode("", ""))
                        jsonArray.put(StringDecoder.decode("", ""))
                        jsonArray.put(StringDecoder.decode("", ""))
                    }
                } else if (AdSettings2.isAdsEnabled() && AdSettings2.prefs
                        .getBoolean(StringDecoder.decode("", ""), false)
                ) {
                    jsonArray.put(StringDecoder.decode("", ""))
                    jsonArray.put(StringDecoder.decode("", ""))
                    jsonArray.put(StringDecoder.decode("", ""))
                } else {
                    jsonArray.put(StringDecoder.decode("", ""))
                    jsonArray.put(StringDecoder.decode("", ""))
                    jsonArray.put(StringDecoder.decode("", ""))
                }
            } else if (TextUtils.equals(str, StringDecoder.decode("", ""))) {
                // Types 0, 1, 2 and 5 fall through to the two shared entries below, 3 gets its own
                // two, and 4 gets nothing.
                if (!(adType == 0 || adType == 1 || adType == 2)) {
                    if (adType == 3) {
                        jsonArray.put(StringDecoder.decode("", ""))
                        jsonArray.put(StringDecoder.decode("", ""))
                        continue
                    } else if (adType != 5) {
                        continue
                    }
                }
                jsonArray.put(StringDecoder.decode("", ""))
                jsonArray.put(StringDecoder.decode("", ""))
            } else if (TextUtils.equals(str, StringDecoder.decode("", ""))) {
                // Only types 0, 1, 2 and 5 add entries for this name.
                if (adType == 0 || adType == 1 || adType == 2 || adType == 5) {
                    jsonArray.put(StringDecoder.decode("", ""))
                    jsonArray.put(StringDecoder.decode("", ""))
                }
            } else if (TextUtils.equals(str, StringDecoder.decode("", ""))) {
                // This name, like the two other type-5-only names further down, adds a single
                // entry for type 5 and nothing otherwise.
                if (adType == 5) {
                    jsonArray.put(StringDecoder.decode("", ""))
                }
            } else if (TextUtils.equals(str, StringDecoder.decode("", ""))) {
                // Types 0, 2 and 5 fall through to the shared entry, 1 gets its own, and 3 and 4
                // get nothing.
                if (adType != 0) {
                    if (adType == 1) {
                        jsonArray.put(StringDecoder.decode("", ""))
                        continue
                    } else if (adType != 2 && adType != 5) {
                        continue
                    }
                }
                jsonArray.put(StringDecoder.decode("", ""))
            } else if (TextUtils.equals(str, StringDecoder.decode("", ""))) {
                if (adType == 5) {
                    jsonArray.put(StringDecoder.decode("", ""))
                }
            } else if (TextUtils.equals(str, StringDecoder.decode("", ""))) {
                // Types 0, 2 and 5 reach the entry at the end, 1 and 4 each get their own, and 3
                // gets nothing.
                if (adType != 0) {
                    if (adType == 1) {
                        jsonArray.put(StringDecoder.decode("", ""))
                        continue
                    } else if (adType != 2) {
                        if (adType == 4) {
                            jsonArray.put(StringDecoder.decode("", ""))
                            continue
                        } else if (adType != 5) {
                            continue
                        }
                    }
                }
                jsonArray.put(StringDecoder.decode("", ""))
            } else if (TextUtils.equals(str, StringDecoder.decode("", ""))) {
                if (adType == 5) {
                    jsonArray.put(StringDecoder.decode("", ""))
                }
            }
        }
        // With no matching sources this is the JSON text of an empty array, "[]", and never an
        // empty string.
        return jsonArray.toString()
    }


    fun postRequest(context: App, str: String?, params: String?): String {
        // No connection is attempted without a network; the empty string returned here is the same
        // value as a failure, so callers cannot tell the two apart.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return ""
        }
        val stringBuffer = StringBuffer()
        var outputStream: OutputStream? = null
        var bufferedReader: BufferedReader? = null
        var httpURLConnection: HttpURLConnection? = null
        var inputStreamReader: InputStreamReader? = null
        try {
            val url = URL(str)
            httpURLConnection = url.openConnection() as HttpURLConnection
            // Ten-second connect and read timeouts bound this blocking call, which runs on the
            // calling thread; on Android, network I/O on the main thread throws
            // NetworkOnMainThreadException.
            httpURLConnection.connectTimeout = 10000
            httpURLConnection.readTimeout = 10000
            httpURLConnection.doOutput = true
            httpURLConnection.doInput = true
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            httpURLConnection.setRequestProperty("Charset", "utf-8")
            // POST is set and a body written only for non-empty params.
            if (!TextUtils.isEmpty(params)) {
                httpURLConnection.requestMethod = "POST"
                outputStream = httpURLConnection.outputStream
                // Kotlin's toByteArray encodes as UTF-8, matching the Charset header.
                outputStream.write(params!!.toByteArray())
                outputStream.flush()
            }
            // The first read of responseCode sends the request and waits for the status line.
            StringDecoder.getInstance()
                .debugLog("getResponseCode:" + httpURLConnection.responseCode)
            // Only a 200 body is read; any other status leads to the empty string.
            if (200 == httpURLConnection.responseCode) {
                inputStreamReader = InputStreamReader(httpURLConnection.inputStream)
                bufferedReader = BufferedReader(inputStreamReader, 8192)
                while (true) {
                    val readLine = bufferedReader.readLine()
                    if (readLine == null) {
                        break
                    }
                    // readLine strips line terminators, so a multi-line body comes back joined
                    // without newlines.
                    stringBuffer.append(readLine)
                }
            }
            val stringBuffer2 = stringBuffer.toString()
            return stringBuffer2
        } catch (th: Throwable) {
            // Any failure, such as a malformed URL, a timeout or an I/O error, is printed and the
            // method then returns the empty string after cleanup.
            th.printStackTrace()
        } finally {
            // This runs after the return in try as well. A close that throws skips the remaining
            // closes in this block, but disconnect below still runs.
            try {
                outputStream?.close()
                bufferedReader?.close()
                inputStreamReader?.close()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
            httpURLConnection?.disconnect()
        }
        return ""
    }

    // Today's date in GMT+8 as yyyyMMdd.
    fun currentDateCode(): Int {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        // calendar[1], [2] and [5] are YEAR, MONTH and DAY_OF_MONTH; MONTH is 0-based, so month
        // index 2 becomes 3 and contributes 300, and day 9 adds 9.
        return (calendar[1] * 10000) + ((calendar[2] + 1) * 100) + calendar[5]
    }

    fun getTestAdOrder(adType: Int): String {
        var str = ""
        // With ads disabled nothing is built and the empty string is returned.
        if (AdSettings2.isAdsEnabled()) {
            LogUtils2.log("ad_log_vr, getADCodeConfig, adType:" + adType)
            var str2 = ""
            var adTypeName = ""
            // Only types 0..5 read the stored setting; for other types both strings stay empty, so
            // the result is empty too.
            if (adType >= 0 && adType <= 5) {
                str2 = StringFormatter.readSetting("", "", AdSettings2.prefs, "")
                adTypeName = StringDecoder.decode("", "")
            }
            val obj = LogUtils2
            val sb: StringBuilder = StringBuilder()
            sb.append("ad_log_vr, getADCodeConfig, adType:")
            sb.append(adTypeName)
            obj.log(sb.toString())
            // The AdSettings2.adOrderN defaults are used only when no stored setting exists; this
            // check repeats the outer one.
            if (AdSettings2.isAdsEnabled()) {
                if (TextUtils.isEmpty(str2)) {
                    if (adType == 0) {
                        str = buildAdOrder(adType, AdSettings2.adOrder0)
                    } else if (adType == 1) {
                        str = buildAdOrder(adType, AdSettings2.adOrder1)
                    } else if (adType == 2) {
                        str = buildAdOrder(adType, AdSettings2.adOrder2)
                    } else if (adType == 3) {
                        str = buildAdOrder(adType, AdSettings2.adOrder3)
                    } else if (adType == 4) {
                        str = buildAdOrder(adType, AdSettings2.adOrder4)
                    } else if (adType == 5) {
                        str = buildAdOrder(adType, AdSettings2.adOrder5)
                    }
                }
            }
            // A non-empty stored setting takes precedence: it is split by StringIndexUtil with a
            // decoded delimiter, and the pieces become the source list.
            if (str2.length != 0) {
                str = buildAdOrder(
                    adType,
                    StringIndexUtil.split(
                        str2,
                        arrayOf<String?>(StringDecoder.decode("", "")),
                        0,
                        6
                    ).toTypedArray<String?>()
                )
            }
        }
        // Only a non-empty result is logged.
        if (!TextUtils.isEmpty(str)) {
            val obj2 = LogUtils2
            val sb2: StringBuilder = StringBuilder()
            sb2.append("ad_log_vr, getTestAdOrder, ad source:")
            sb2.append(str)
            obj2.log(sb2.toString())
        }
        return str
    }

    fun dateToMillis(date: Int): Long {
        // The calendar starts at the current instant in the default time zone, unlike the GMT+8
        // used by currentDateCode. The hour, minute, second and millisecond are kept, so the
        // result is not midnight and varies between calls.
        val gregorianCalendar = Calendar.getInstance()
        gregorianCalendar[1] = date / 10000
        // A value ending in 0709 gives month index 6 and day 9. Out-of-range parts roll over
        // because Calendar is lenient by default; day 0, for example, becomes the last day of the
        // previous month.
        gregorianCalendar[2] = ((date % 10000) / 100) - 1
        gregorianCalendar[5] = date % 100
        return gregorianCalendar.timeInMillis
    }

    override fun onEventWithValues(
        adListener: AdListener?,
        event: Int,
        bundle: Int,
        intValue: Int,
        obj: String?
    ) {
    }

    override fun createEmptySet(): Any {
        // Each call returns a new sorted set, whose elements must be mutually Comparable or adding
        // them throws.
        return TreeSet<Any?>()
    }

    override fun getAdapterStatusMap(): Map<String, AdapterStatus> {
        // Reports no adapters, so any caller iterating the statuses sees nothing.
        return emptyMap()
    }

    // Uses the hint of the nearest enclosing parent that provides one.
    fun applyEditorHint(editorInfo: EditorInfo, ic: InputConnection?, parent: TextView) {
        // The hint is filled only when an input connection exists and no hint is set. The walk
        // starts at the text view's parent and climbs while parents are Views, so a non-View
        // parent such as the view root ends the search without a hint.
        if (ic != null && editorInfo.hintText == null) {
            var view: ViewParent? = parent.parent
            while (view is View) {
                if (view is AdViewParent) {
                    editorInfo.hintText = view.hintText
                    return
                }
                view = view.parent
            }
            return
        }
    }

    // Runs the block without dispatching and returns its result, or COROUTINE_SUSPENDED while it is still running.
    fun runUndispatched(
        receiver: CoroutineScopeRef<*>,
        startDfd: CoroutineScopeRef<*>,
        pfd: Function2<*, *, *>
    ): Any? {
        // The block is called with startDfd as its first argument and receiver as its second. A
        // throw is not propagated here; it is wrapped in a CoroutineResult holding the throwable
        // and handled like any other outcome below.
        val outRaw = try {
            (pfd as Function2<Any, Any, Any>).invoke(startDfd, receiver)
        } catch (th: Throwable) {
            CoroutineResult(false, th)
        }
        val coroutine_SUSPENDED = COROUTINE_SUSPENDED
        if (outRaw === coroutine_SUSPENDED) {
            return coroutine_SUSPENDED
        }
        // The outcome is offered to the receiver's job once; if the job must still wait for
        // children, the caller suspends too.
        val makeCompletingOnce = receiver.makeCompletingOnce(outRaw)
        if (makeCompletingOnce === JobStates.COMPLETING_WAITING_CHILDREN) {
            return coroutine_SUSPENDED
        }
        // afterResume runs only once the job has completed; a CoroutineResult state is then
        // rethrown as its cause, and any other state is unboxed and returned.
        receiver.afterResume()
        if (makeCompletingOnce !is CoroutineResult) {
            return JobStates.unboxState(makeCompletingOnce)
        }
        throw makeCompletingOnce.cause
    }

    fun isEnabled(): Boolean {
        val flag: Boolean? = false

        return flag != null && flag != null && flag != null
    }

    /**
     * Finds the field through the class hierarchy and pairs it with the array class of
     * expectedValueType, taken from a zero-length array instance (String gives String[]). A
     * missing field throws ReflectionException from findField.
     */
    fun createFieldAccessor(
        `object`: Any,
        name: String?,
        expectedValueType: Class<*>
    ): FieldAccessor {
        val settingsField = findField(`object`, name)
        return FieldAccessor(
            `object`,
            settingsField,
            java.lang.reflect.Array.newInstance(expectedValueType, 0).javaClass
        )
    }

    /**
     * Looks up a one-parameter method with exactly paramType, calls it with paramValue and casts
     * the result to resultType. A lookup failure throws ReflectionException straight from
     * findMethod, outside the try. Invocation failures are wrapped in ReflectionException; these
     * include a result of the wrong type (ClassCastException) and an exception thrown by the
     * method itself (wrapped in InvocationTargetException).
     */
    fun invokeMethod(
        `object`: Any,
        name: String,
        resultType: Class<*>,
        paramType: Class<*>,
        paramValue: Any?
    ): Any? {
        val findMethod = findMethod(`object`.javaClass, name, paramType)
        try {
            return resultType.cast(findMethod.invoke(`object`, paramValue))
        } catch (e: Exception) {
            throw ReflectionException(
                "Failed to invoke method " + name + " on an object of type " + `object`.javaClass,
                e
            )
        }
    }

    /**
     * Searches declared fields of any visibility, from the runtime class upward; the first match
     * wins, so a subclass field hides a same-named superclass field. The field is made accessible,
     * which persists on that Field object. A null name makes getDeclaredField throw
     * NullPointerException, which is not caught.
     */
    fun findField(`object`: Any, name: String?): Field {
        var clazz: Class<*>? = `object`.javaClass
        while (clazz != null) {
            try {
                val settingsField: Field = clazz.getDeclaredField(name)
                if (!settingsField.isAccessible) {
                    settingsField.isAccessible = true
                }
                return settingsField
            } catch (e: NoSuchFieldException) {
                clazz = clazz.superclass
            }
        }
        throw ReflectionException(
            "Failed to find a field named " + name + " on an object of instance " + `object`.javaClass.name
        )
    }

    /**
     * Walks superclasses the same way, matching declared methods by exact parameter types.
     * Interfaces are not searched, so an interface default method is not found, nor is a method
     * whose parameter is declared as a supertype of the one given. The error message names the
     * starting type.
     */
    fun findMethod(
        searchedType: Class<*>,
        name: String,
        vararg parameterTypes: Class<*>
    ): Method {
        var clazz: Class<*>? = searchedType
        while (clazz != null) {
            try {
                val declaredMethod = clazz.getDeclaredMethod(name, *parameterTypes)
                if (!declaredMethod.isAccessible) {
                    declaredMethod.isAccessible = true
                }
                return declaredMethod
            } catch (e: NoSuchMethodException) {
                clazz = clazz.superclass
            }
        }
        throw ReflectionException(
            String.format(
                "Could not find a method named %s with parameters %s in type %s",
                name,
                Arrays.asList(*parameterTypes),
                searchedType
            )
        )
    }
}
