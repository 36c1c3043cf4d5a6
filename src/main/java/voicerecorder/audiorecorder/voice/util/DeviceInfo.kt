/*
 * Collects screen, density, API-level, brand and ROM queries in one singleton, plus two methods
 * that open settings or another app. Screen sizes come from display metrics, dp conversions from
 * the system density, and brand checks from Build fields or system properties read through
 * reflection. Many members are thin aliases that forward to a few core checks; for example
 * isAtLeastT, isTiramisu and usesMediaPermission all test SDK_INT >= 33. isRestrictedRom reads its
 * property through readSystemProperty, which passes a reflective getter to resolveProperty. Both
 * launch methods set AppConfig.suppressStartupAd and mark the auto-record mode before starting an
 * activity.
 */
package voicerecorder.audiorecorder.voice.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autorecord.AutoRecordPermissionHelper
import config.AppConfig
import strings.decrypt
import voicerecorder.audiorecorder.voice.util.ArgFormatter
import java.lang.reflect.Method
import java.util.Locale
import java.util.Properties
import java.util.regex.Pattern

/**
 * DeviceUtils names the same object, so calls through either name reach the same members.
 */
typealias DeviceUtils = DeviceInfo

object DeviceInfo {

    /**
     * Determine whether the device is a tablet
     */
    fun isTablet(activity: Context): Boolean {
        // Width is in pixels and is compared against 600 dp converted with the truncated density;
        // at density 2.75, 600 dp becomes 1200 px rather than 1650.
        val widthInPiex = getScreenWidth(
            activity
        )
        if (widthInPiex > dpToPxInt(600)) {
            // On Android 11 and later, a device that reports the decrypted system feature counts
            // as a tablet with no further check; otherwise the result depends on a named
            // integer-array resource.
            if (!isAndroid11OrLater || !activity.packageManager.hasSystemFeature(
                    decrypt("", "")
                )
            ) {
                try {
                    val resId = activity.resources
                        .getIdentifier(
                            decrypt("", ""),
                            decrypt("", ""),
                            decrypt("", "")
                        )
                    // getIdentifier returns 0 when no resource with that name, type and package
                    // exists, and the device is then not treated as a tablet.
                    if (resId == 0) {
                        return false
                    }
                    val result = activity.resources.getIntArray(resId)
                    if (result.isEmpty()) {
                        return false
                    }
                } catch (ignore: Throwable) {
                    // Any failure while resolving or reading the array also counts as not a
                    // tablet.
                    return false
                }
            }
            return true
        }
        return false
    }


    /**
     * Keeps the fractional density, so 10 dp at density 2.75 gives 27.5 px. It reads the system
     * resources rather than a context's resources.
     */
    @JvmStatic fun dpToPxFloat(dp: Int): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }

    // The density is truncated to a whole number before scaling
    @JvmStatic fun dpToPxInt(dp: Int): Int {
        return dp * Resources.getSystem().displayMetrics.density.toInt()
    }
    /**
     * Package that openTargetApp checks for and launches.
     */
    val packageName: String = decrypt("",""  )
    /**
     * Regular expression that isRestrictedRom applies to the whole ROM version string.
     */
    val matchPattern: String = decrypt("",""  )
    /**
     * getRealMetrics on the default display includes system decoration areas, so this height can
     * be larger than the one from getScreenHeight.
     */
    fun getRealScreenHeight(activity: Context): Int {
        val dm: DisplayMetrics = DisplayMetrics()
        val systemService = activity.getSystemService(decrypt("", ""))
        val windowManager = systemService as WindowManager
        val display: Display = windowManager.defaultDisplay
        display.getRealMetrics(dm)
        return dm.heightPixels
    }

    @JvmStatic fun getScreenHeight(activity: Context): Int {
        val dm: DisplayMetrics = activity.getResources().getDisplayMetrics()
        val heightInPixels = dm.heightPixels
        return heightInPixels
    }

    @JvmStatic fun getScreenWidth(activity: Context): Int {
        val dm: DisplayMetrics = activity.getResources().getDisplayMetrics()
        val widthInPiex = dm.widthPixels
        return widthInPiex
    }

    @JvmField val TAG = "DeviceInfo"

    /**
     * isSupported needs API 31, while isNewApi and needsPermissionCheck both need API 33.
     */
    @JvmStatic fun isSupported(): Boolean = isAtLeastS()
    @JvmStatic fun isNewApi(): Boolean = isAtLeastT()
    @JvmStatic fun needsPermissionCheck(): Boolean = isAtLeastT()
    @JvmStatic fun screenHeight(context: Context): Int = getScreenHeight(context)

    /**
     * Q is API 29; the next three getters compare SDK_INT directly against 30, 31 and 33.
     */
    @JvmStatic
    val isAndroid10OrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    val isAndroid11OrLater: Boolean
        get() = Build.VERSION.SDK_INT >= 30

    @JvmStatic
    val isAndroid12OrLater: Boolean
        get() = Build.VERSION.SDK_INT >= 31

    @JvmStatic
    val isAndroid13OrLater: Boolean
        get() = Build.VERSION.SDK_INT >= 33

    // Callers also ask them as calls (Java sees the getters above under these names).
    @JvmName("isAndroid10OrLaterCall") fun isAndroid10OrLater() = isAndroid10OrLater
    @JvmName("isAndroid11OrLaterCall") fun isAndroid11OrLater() = isAndroid11OrLater
    @JvmName("isAndroid12OrLaterCall") fun isAndroid12OrLater() = isAndroid12OrLater
    @JvmName("isAndroid13OrLaterCall") fun isAndroid13OrLater() = isAndroid13OrLater
    /**
     * Returns the lower-case brand only when it equals one of ten decrypted names, and a decrypted
     * fallback otherwise, so callers see a fixed set of values.
     */
    val knownBrand: String
        get() {
            val brand = lowerCaseBrand
            when (brand) {
                decrypt("",""  ),
                decrypt("",""  ),
                decrypt("",""  ),
                decrypt("",""  ),
                decrypt("",""  ),
                decrypt("",""  ),
                decrypt("",""  ),
                decrypt("",""  ),
                decrypt("",""  ),
                decrypt("",""  ) -> {
                    return brand
                }

                else -> return decrypt("",""  )
            }
        }

    fun getStatusBarHeight(context: Context?): Int {
        // The context is dereferenced with !! despite its nullable type, so null throws. A
        // resource id of 0 means not found, and the result then stays 0.
        val resourceId: Int = context!!.getResources().getIdentifier(decrypt("",""  ),decrypt("",""  ),decrypt("",""  ))
        var result = 0
        if (resourceId > 0) {
            result = context!!.getResources().getDimensionPixelSize(resourceId)
        }
        return result
    }


    /**
     * Checks the brand against a set of vendors and, for those, whether the
     * ROM version property matches [matchPattern].
     */
    fun isRestrictedRom(): Boolean {
        try {
            // When the manufacturer equals one decrypted name, the brand field is used instead,
            // the same rule lowerCaseBrand follows. The three name checks are case-sensitive
            // substring matches.
            val brand = if (decrypt("",""  ) == Build.MANUFACTURER) {
                Build.BRAND
            } else {
                Build.MANUFACTURER
            }
            val contains = brand.contains(
                decrypt("",""  )
            )
            if (contains || brand.contains(decrypt("",""))
                || brand.contains(decrypt("",""  ))) {
                // readSystemProperty returns an empty string on failure and otherwise a value
                // lower-cased by resolveProperty, so an empty value skips the match.
                val version = readSystemProperty(
                    decrypt("",""  )
                )
                if (!TextUtils.isEmpty(version)) {
                    val pattern = Pattern.compile(matchPattern)
                    val matcher = pattern.matcher(version)
                    // matches() requires the whole version string to fit the pattern, not just
                    // part of it.
                    val b  = matcher.matches()
                    return  b
                }
            }

            return false

        } catch (throwable: Throwable) {
            // Any exception, including an invalid pattern, gives false.
            throwable.printStackTrace()
            return false
        }
    }

    /**
     * Get lowercase manufacturer, judged according to brand
     */
    val lowerCaseBrand: String
        get() = (if (decrypt("",""  ) == Build.MANUFACTURER) {
            Build.BRAND
        } else {
            Build.MANUFACTURER
        }).lowercase(Locale.ROOT)

    /**
     * 获取设备品牌
     */
    @JvmStatic
    val deviceBrandLabel: String
        get() {
            // Two exact names and three prefixes map onto decrypted labels. The checks run in
            // order, so the first match wins, and any other brand passes through lower-cased.
            var lowerCaseBrand = lowerCaseBrand
            if (TextUtils.equals(decrypt("",""),
                    lowerCaseBrand
                )
            ) {
                lowerCaseBrand = decrypt("",""  )
            } else if (TextUtils.equals(
                    decrypt("",""),
                    lowerCaseBrand
                )
            ) {
                lowerCaseBrand = decrypt("",""  )
            }
            else if (lowerCaseBrand.startsWith(
                    decrypt("",""))
            ) {
                lowerCaseBrand = decrypt("",""  )
            } else if (
                lowerCaseBrand.startsWith(
                    decrypt("",""  )
                )
                || lowerCaseBrand.startsWith(
                    decrypt("",""  )
                )
            ) {
                lowerCaseBrand = decrypt("",""  )
            }
            // Logs the chosen label on every read of this property.
            LogUtils2.log(
                "manufacture\uff1a" + lowerCaseBrand
            )
            return lowerCaseBrand
        }

    /**
     * Obtain the Attribute
     */
    fun resolveProperty(
        prop: Properties, getMethod: Method, propName: String
    ): String {
        // readSystemProperty passes a new, empty Properties object, so the reflective getter
        // supplies the value there. Reflection errors are swallowed and leave the result null, and
        // a value that is found is lower-cased with the default locale.
        var rst = prop.getProperty(propName)
        if (rst == null) {
            try {
                rst = getMethod.invoke(null, propName) as String
            } catch (ingore: Exception) {
            }
        }
        if(rst!=null) {
            rst = rst.lowercase(Locale.getDefault())
        }
        return rst
    }

    /**
     * get the system property
     */
    fun readSystemProperty(propName: String): String {
        // Starts as an empty string, so a failure to load the class or find the method returns
        // empty instead of throwing.
        var getMethodName = ""
        try {
            val classname =
                decrypt("",""  )
            val cls = Class.forName(classname)
            // The getter is looked up by name with one String parameter and invoked with a null
            // receiver, as a static method.
            val getMethod = cls!!.getDeclaredMethod(
                decrypt("",""),
                String::class.java
            )
            val prop = Properties()
           getMethodName = resolveProperty(prop, getMethod, propName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return getMethodName
    }


    /**
     * 获取androidSystem属性的值
     */
    fun checkRomProperty(): Boolean {
        val propName = decrypt("", "")
        var properties = ""
        try {
            val classname = decrypt("",""  )

            val classTarget = Class.forName(classname)

            val method = classTarget.getMethod(
                decrypt("",""), String::class.java,
                String::class.java
            )
            // A two-argument getter with an empty default, so a missing property or a reflection
            // failure leaves properties empty.
            properties = method.invoke(null, propName, "") as String
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Locale.ROOT keeps the upper-casing the same in every device language.
        properties = properties.uppercase(Locale.ROOT)

        val valueContains = properties.contains(
            ArgFormatter.format("","",properties,"",""),
            false
        )
        // True when the formatted text occurs in the value or the value equals one decrypted
        // string.
        return valueContains || properties == decrypt("","")
    }

    /**
     * 是否是矮屏手机
     */
    fun checkShortScreen(context: Context): Boolean {
        // Compares height divided by width with 16:9 (about 1.78). A 1080 x 1920 screen gives
        // exactly 16:9 and is not short, while 1080 x 1800 gives 1.67 and is. A width of 0 gives
        // Infinity or NaN, and neither compares as short.
        val screenWidth =
            getScreenWidth(
                context
            )
        val radio = getScreenHeight(
            context
        ) * 1f / screenWidth
        val heightIsShort = radio < 16f / 9
        LogUtils2.log("heightIsShort ? " + heightIsShort)
        return heightIsShort
    }


    @JvmStatic
    fun hasNavigationBar(activity: Activity): Boolean {
        // Scans only the direct children of the decor view and compares each child's resource
        // entry name with a decrypted name. Children without an id are skipped, because
        // getResourceEntryName throws for View.NO_ID.
        val rootView = activity.window.decorView
        if (rootView is ViewGroup) {
            for (i in 0 until rootView.childCount) {
                val contextPackageName = rootView.getChildAt(i).context.packageName
                val id = rootView.getChildAt(i).id
                if (id != View.NO_ID) {
                    if (decrypt("",""  ) == activity.resources.getResourceEntryName(rootView!!.getChildAt(i).id)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        // Both flags are set before the launch, so they stay set even when startActivity fails and
        // the error is only printed.
        AppConfig.suppressStartupAd = true
        AutoRecordPermissionHelper.markModeSelected()
        val intent = Intent(decrypt("",""))
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openTargetApp(activity: Activity) {
        AppConfig.suppressStartupAd = true
        AutoRecordPermissionHelper.markModeSelected()
        val fallbackUrl =decrypt("",""  )
        try {
            // getPackageInfo throws when the package is not installed. That path opens the
            // decrypted fallback URL with a decrypted action and returns without launching
            // anything else.
            activity.packageManager.getPackageInfo(packageName, 0)  //检查是否安装了指定的应用
        } catch (e: Exception) {
            try {
                activity.startActivity(Intent(decrypt("", ""),Uri.parse(fallbackUrl)))
            } catch (ex: Exception) {
                LogUtils2.log(ex.toString())
            }
            return
        }

        // The launch intent is null for a package without a launcher activity, and then nothing
        // starts. Assigning flags replaces any flags the intent already had.
        val field = activity.packageManager.getLaunchIntentForPackage(packageName)?.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (field != null) {
            activity.startActivity(field)
        }
    }
    fun getLocale(index: Int): java.util.Locale = LocaleUtils.getLocale(index)
    fun screenWidth(context: Context) = getScreenWidth(context)
    fun isTiramisu() = android.os.Build.VERSION.SDK_INT >= 33
    fun isLowEndDevice(context: Context) =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager).isLowRamDevice
    /**
     * Uses a 1.8 ratio where checkShortScreen uses 16:9, so 1080 x 1920 counts as short here (1920
     * < 1944) but not there.
     */
    fun isShortScreen(context: Context) = getScreenHeight(context) < getScreenWidth(context) * 1.8f
    fun isAndroidR() = android.os.Build.VERSION.SDK_INT >= 30
    fun isAtLeastQ() = android.os.Build.VERSION.SDK_INT >= 29
    fun isAtLeastS() = android.os.Build.VERSION.SDK_INT >= 31
    fun isAtLeastT() = isTiramisu()
    fun isAtLeastTiramisu() = isTiramisu()
    fun isTiramisuOrAbove() = isTiramisu()
    fun usesMediaPermission() = isTiramisu()
    /**
     * True from API 23 onward.
     */
    fun needsImmutableFlag() = android.os.Build.VERSION.SDK_INT >= 23
    @JvmStatic @JvmName("deviceBrandLabelOf") fun getDeviceBrandLabel(): String = deviceBrandLabel
    fun isLowEnd(context: Context) = isLowEndDevice(context)
    /**
     * Truncates after scaling, so 10 dp at density 2.75 gives 27, while dpToPxInt truncates the
     * density first and gives 20.
     */
    fun dp(dp: Int) = dpToPxFloat(dp).toInt()
    @JvmStatic fun dpToPx(dp: Int) = dp(dp)
    fun dp2px(dp: Int) = dpToPxFloat(dp)
    /**
     * These three use the configuration's smallest width in dp, so the result does not change with
     * rotation. A 400 dp device is none of large, medium or small.
     */
    fun isLargeScreen(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600
    fun isMediumScreen(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 480
    fun isSmallScreen(context: Context) = context.resources.configuration.smallestScreenWidthDp < 360
    /**
     * Only logs the activity's simple class name.
     */
    fun observeViewModel(activity: Activity) = LogUtils2.log(activity.javaClass.simpleName)
    /**
     * The launch is not wrapped in a try, so an ActivityNotFoundException reaches the caller.
     */
    fun openAudioSettings(activity: Activity) = activity.startActivity(Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS))
}
