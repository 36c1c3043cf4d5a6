/*
 * Runs the app's launch screen: it inflates the splash layout, styles the system bars, and then
 * starts several one-time startup jobs before handing control to a splash-ad helper that decides
 * when to move on. The jobs include update checks, writing server preferences, a
 * consent-information request, a permission/language check and a storage check. The ad helper is
 * held in a companion field so that a recreated activity can reattach to the same helper instead
 * of starting a new one. Focus changes pause and resume the helper's pending tasks, and the back
 * key is swallowed so the user cannot leave the splash.
 */
package voicerecorder.audiorecorder.voice.activity

import app.adapter.BundleCueDecoder
import app.adapter.DispatchAdapter
import analytics.DefaultConfig
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import compat.ActivityInstance
import app.bridge.FileExporter
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.internal.consent_sdk.zza
import androidx.core.content.ContextCompat as ThemeColors
import consent.ConsentInfoErrorListener
import consent.ConsentInfoUpdatedListener
import analytics.AnalyticsPrefs
import consent.ConsentManager
import decoding.StringDecoder
import errors.ErrorReporter
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import ltd.sd.common.core.service.DownloadService
import ltd.sd.decode.Decoder
import markers.ActivityEntry
import org.json.JSONObject
import permission.AppUtils
import permission.PermissionCheckTask
import permission.PermissionManager
import permission.PermissionPrefs
import permission.VersionChecker
import prefs.PrefStore
import prompt.UpdatePrompt
import report.ReportInfo
import requests.ConsentRequest
import app.splash.SplashAdHelper
import systembar.SystemBarUtils
import app.update.UpdateManagerHelper
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivitySplashBinding
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.SplashDialogHelper

@ActivityEntry
class SplashActivity : ActivityInstance() {

    /**
     * Set in onCreate right after inflation; it stays null if onCreate never reaches that point.
     */
    var binding: ActivitySplashBinding? = null

    /**
     * Wraps the incoming context with the language from Settings2 before the framework uses it.
     * Only Error is caught, so an Exception thrown while localizing still propagates.
     */
    override fun attachBaseContext(newBase: Context?) {
        var base = newBase
        if (base != null) {
            try {
                base = LocaleUtils.createLocalizedContext(Settings2.getLanguage(), base)
            } catch (ignored: Error) {
            }
        }
        super.attachBaseContext(base)
    }

    /**
     * Null until binding is assigned in onCreate.
     */
    val lottieView: LottieAnimationView?
        get() = binding?.loadingAnimation

    /**
     * Each early return below skips the ActivityStack registration, the system-bar styling and
     * every startup job.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The framework is given no saved state here; savedInstanceState is still read at the end
        // to choose between creating and reattaching the ad helper.
        super.onCreate(null)
        if (DeviceInfo.isAndroid12OrLater()) {
            setTheme(R.style.SplashActivityTheme)
        }
        val binding = ActivitySplashBinding.inflate(
            layoutInflater,
            null,
            false
        )
        setContentView(binding.root)
        this.binding = binding
        if (App.initFailed) {
            SplashDialogHelper.showStartupDialog(this)
            return
        }
        if (!Decoder.isReady) {
            SplashDialogHelper.showStartupDialog(this)
            return
        }
        // If this instance is not the task root and the intent carries both the decoded category
        // and the decoded action, the activity closes immediately and none of the setup below
        // runs.
        if (!isTaskRoot) {
            if (intent != null) {
                val action = intent?.getAction()
                if (intent.hasCategory(StringDecoder.decode("", "")) && StringDecoder.decode("", "") == action) {
                    finish()
                    DispatchAdapter.copyResolvedText(
                        "",
                        "",
                        LogUtils2
                    )
                    return
                }
            }
        }
        // Registered here and removed in onDestroy; onDestroy skips the removal when
        // App.initFailed, which matches the early return above.
        ActivityStack.activities.add(this)
        LocaleUtils.applyLocale(this)
        SystemBarUtils.setup(this)
        val isLight = AppUtils.isLightMode(this)
        val decorView = getWindow().getDecorView()
        var systemUiVisibility = decorView.getSystemUiVisibility()
        // For example, in light mode the light-status-bar bit is ORed in so the icons draw dark;
        // otherwise the bit is cleared with its inverse mask.
        systemUiVisibility =
            if (isLight) systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        decorView.setSystemUiVisibility(systemUiVisibility)
        val navigationColor = ThemeColors.getColor(this, R.color.color_101012_FFFFFF)
        val window = getWindow()
        // The navigation-bar colour set on the next line only takes effect when the window draws
        // its own system-bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setNavigationBarColor(navigationColor)
        SystemBarUtils.setLightBars(getWindow(), AppUtils.isLightMode(this))

        MainActivity.searchResetPending = true

        val context = UpdateManagerHelper.app
        if (context != null) UpdateManagerHelper.startUpdateCheck(context, FileExporter(1))
        // A pending value of 1 or 2 is reset to 0 and logged exactly once; any other value is left
        // unchanged.
        run {
            val settings = Settings2
            if (settings.updateProtectedVersionType == 1) {
                settings.updateProtectedVersionType = 0
                EventLogger2.logEvent(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            } else if (settings.updateProtectedVersionType == 2) {
                settings.updateProtectedVersionType = 0
                EventLogger2.logEvent(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }

        // The flag is set before the work starts, so this block runs at most once while
        // AppUtils.cachedFlag stays true, even if the splash is shown again.
        if (!AppUtils.cachedFlag) {
            AppUtils.cachedFlag = true
            run updateCheck@{
                val settingUrl = StringDecoder.decode("", "")
                val appContext = applicationContext
                try {
                    // Defaults are loaded only when no server_url has been stored yet; a failure
                    // is printed and startup continues.
                    if (!PrefStore.getPreferences(appContext).contains("server_url")) {
                        DefaultConfig.load(appContext)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The decoded URL overwrites the stored one only when it is non-empty.
                if (settingUrl != "") {
                    PrefStore.getPreferences(appContext).edit().putString("server_url", settingUrl).apply()
                }
                PrefStore.getPreferences(appContext).edit().putInt("request_version", 2).apply()
                PrefStore.getPreferences(appContext).edit().putString("extends_request_data", null).apply()
                PrefStore.getPreferences(appContext).edit().putBoolean("mute_voice", true).apply()
                var isPostVersion = false
                try {
                    // A non-zero stored version code is cleared to 0 and forces the service start
                    // below, even if the time interval has not passed.
                    val lastAppVersionCode = PrefStore.getPreferences(appContext).getInt("app_version_code", 0)
                    if (lastAppVersionCode != 0) {
                        PrefStore.getPreferences(appContext).edit().putInt("app_version_code", 0).apply()
                        isPostVersion = true
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                try {
                    val currentTime = System.currentTimeMillis()
                    val lastPostTime = PrefStore.getPreferences(appContext).getLong("last_post_time", 0)
                    val updateInterval = PrefStore.getPreferences(appContext).getInt("update_interval", 5)
                    // Int times Long gives a Long, so interval times day cannot overflow Int.
                    val day: Long = 24 * 60 * 60 * 1000
                    // Example: if the last post was at time T and the interval is the default 5,
                    // this is true once now exceeds T + 432,000,000 ms; with no stored post time
                    // (0), it is true right away.
                    val needPost = currentTime - (lastPostTime + updateInterval * day) > 0
                    if (needPost || isPostVersion) appContext.startService(
                        Intent(
                            appContext,
                            DownloadService::class.java
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A zero build_time resource throws inside onCreate, which aborts the launch.
                if (appContext.getResources().getInteger(R.integer.build_time) == 0) {
                    throw IllegalArgumentException("Please set build_time in app build.gradle.")
                }
                val update_later_count = PrefStore.getPreferences(this).getInt("update_later_count", 0)
                // Counts 0 and 6 trigger the check. Counts 1 to 5 and negative values are only
                // incremented, so a count of 1 reaches 6 after five launches. Counts of 7 or more
                // stay as they are, and 0 is never incremented here.
                if (update_later_count == 0 || update_later_count == 6) {
                    val updateinfoCode = PrefStore.getPreferences(this).getString("updateinfoCode", "")
                    if (null != updateinfoCode && updateinfoCode != "") {
                        try {
                            val updateInfoJson = JSONObject(updateinfoCode)
                            // Below API 30, if the package named in the JSON can be looked up, the
                            // whole block ends without showing a prompt; a failed lookup leaves
                            // packageInfo null.
                            if (Build.VERSION.SDK_INT < 30) {
                                val packageName = updateInfoJson.getString("package")
                                var packageInfo: PackageInfo? = null
                                try {
                                    packageInfo = getPackageManager()
                                        .getPackageInfo(packageName, 8192)
                                } catch (ex: Throwable) {
                                }
                                // 已安装该包时跳过更新提示
                                if (packageInfo != null) {
                                    return@updateCheck
                                }
                                Log.e("AppUtils", "No:" + packageName)
                            }
                            val type = updateInfoJson.getInt("type")
                            // Only types 1 and 3 can prompt, and only when update_ver is greater
                            // than the stored update_version; for example, 5 against a stored 4
                            // shows the prompt.
                            if (type == 1 || type == 3) {
                                val update_ver = updateInfoJson.getInt("update_ver")
                                if (update_ver > PrefStore.getPreferences(this)
                                        .getInt("update_version", 0)
                                ) {
                                    UpdatePrompt.show(
                                        this,
                                        updateInfoJson.optString("url_market"),
                                        updateInfoJson.optString("title"),
                                        updateInfoJson.optString("info"),
                                        update_ver
                                    )
                                }
                            }
                        } catch (e: Throwable) {
                            ErrorReporter.report(e)
                        }
                    }
                } else if (update_later_count < 7) {
                    PrefStore.getPreferences(this).edit().putInt("update_later_count", update_later_count + 1)
                        .apply()
                }
            }
        }

        // The listener is attached before the request so that both the success and error paths can
        // notify it.
        val consentManager = ConsentManager.getInstance()
        val consentListener = AnalyticsPrefs()
        val appContext = applicationContext
        consentManager.listener = consentListener
        try {
            StringDecoder.getInstance()
            StringDecoder.log("ConsentManager init...")
            val consentInformation = zza.zza(appContext).zzb()
            consentManager.consentInformation = consentInformation
            consentInformation.requestConsentInfoUpdate(
                this,
                ConsentRequest(),
                ConsentInfoUpdatedListener(consentManager, appContext, consentListener),
                ConsentInfoErrorListener(appContext, consentListener)
            )
        } catch (exp: Throwable) {
            StringDecoder.getInstance()
            StringDecoder.logException(exp)
            exp.message
            consentListener.onConsentFinished()
        }
        val permissionManager = PermissionManager.getInstance()
        // The config must be non-null before the check below, which otherwise throws.
        permissionManager.config = BundleCueDecoder(14)
        permissionManager.localeFlag = true
        val encryptExt = PermissionManager.getInstance()
        val zipPkg: String? =
            AppUtils.urlEncode(StringDecoder.decode("", ""))
        val method: String? =
            AppUtils.urlEncode(StringDecoder.decode("", ""))
        val description: String? = AppUtils.urlEncode(
            StringDecoder.decode(
                "",
                ""
            )
        )
        // The report info has only its package, method and description set from URL-encoded
        // decoded strings; it is stored as the manager's callback and read back as checkInfo
        // below.
        val reportInfo = ReportInfo()
        reportInfo.id = null
        reportInfo.zipPkg = zipPkg
        reportInfo.method = method
        reportInfo.description = description
        reportInfo.tag = null
        reportInfo.note = null
        reportInfo.data = null
        encryptExt.callback = reportInfo
        val pm = PermissionManager.getInstance()
        val ctx = getApplicationContext()
        val language = LocaleUtils.getLanguageTag(Settings2.getLanguage())
        val checkInfo: ReportInfo? = pm.callback
        val checkedLangOs = PermissionPrefs.getInstance()
        // Defaults to empty, so on a first run any non-empty current value counts as a change and
        // is saved.
        var lastLangOs: String? = ""
        try {
            lastLangOs = checkedLangOs.getPrefs(ctx)
                .getString("LangOs", "")
        } catch (ignored: Exception) {
        }
        val currentLangOs = PermissionManager.getLocaleString()
        var langChanged = false
        val langOsChanged = !TextUtils.equals(lastLangOs, currentLangOs)
        if (langOsChanged) {
            langChanged = true
            PermissionPrefs.getInstance()
                .saveString(ctx, "LangOs", currentLangOs)
        }
        // Fails fast before any version or permission work if the manager has no config.
        if (pm.config == null) {
            throw java.lang.RuntimeException("Please invoke setZoeDecode in advance and config customSecret = \"StoneA\" in DynamicEncryptExt")
        }
        val newVersion = VersionChecker.isNewVersion(ctx)
        pm.language = language
        // 语言和系统未变且已有检查结果时，仅在新版本且今天尚未检查时才重新检查
        val checkPermission = !(!langOsChanged && pm.usageAccessItem != null && pm.generalItem != null && (
                !newVersion ||
                        TextUtils.equals(
                            SimpleDateFormat("yyyy-MM-dd")
                                .format(Date(System.currentTimeMillis())),
                            SimpleDateFormat("yyyy-MM-dd").format(
                                Date(
                                    pm.getLastCheckTime(
                                        ctx
                                    )
                                )
                            )
                        )
                ))
        if (checkPermission) {
            val checkTask = PermissionCheckTask(
                pm, ctx, checkInfo,
                newVersion, langChanged, language
            )
            // The check runs on a plain background thread and is never joined, so the splash flow
            // does not wait for it.
            Thread(checkTask).start()
        }

        val settingsManager = Settings2
        // A one-shot flag: the mount state is sampled once and the flag is cleared.
        if (settingsManager.pendingStorageCheck) {
            settingsManager.pendingStorageCheck = false
            settingsManager.sdCardMounted = AppUtils.isExternalStorageMounted()
        }
        // A fresh start always builds a new helper. After recreation, the helper kept in the
        // companion field is reattached to this instance if it exists, so ad state carries over.
        if (null == savedInstanceState) {
            LogUtils2.log(StringDecoder.decode("", ""), false)
            val helper = SplashAdHelper()
            splashAdHelper = helper
            helper.attach(this, this)
            splashAdHelper?.loadSplashAd()
        } else {
            LogUtils2.log("SplashActivity -->  reCreate, splashAdLogicHelper is null =$splashAdHelper", false)
            if (splashAdHelper == null) {
                val helper = SplashAdHelper()
                splashAdHelper = helper
                helper.attach(this, this)
                splashAdHelper?.loadSplashAd()
            } else {
                splashAdHelper?.attach(this, this)
            }
        }
    }

    /**
     * Returns before the cleanup when startup failed, because nothing was registered in that case.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (App.initFailed) return
        ActivityStack.activities.remove(this)
        // The helper is dropped only when this instance is finishing and still owns it; a
        // configuration change keeps it for the next instance to reattach.
        if (isFinishing && splashAdHelper?.activity === this) splashAdHelper = null
        DispatchAdapter.copyResolvedText(
            "",
            "",
            LogUtils2
        )
    }

    /**
     * Back presses are consumed so the splash cannot be dismissed; other keys go through normally.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Only a weak reference is kept, so the stack does not prevent this activity from being
        // collected.
        ActivityStack.currentActivity = WeakReference(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only logs the helper's action code; nothing extra is written into outState.
        splashAdHelper?.run { SplashAdHelper.log("onSaveInstanceState:saveActionCode:$actionCode") }
    }

    /**
     * Focus loss cancels the pending show and next-page tasks, but the load task is not cancelled.
     * When focus returns, a pending show task is rescheduled alone and the other two are left
     * waiting. Without one, the next-page and load tasks are rescheduled. Each rescheduled task is
     * cleared afterwards so it cannot run twice.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (App.initFailed) return
        splashAdHelper?.apply {
            isForeground = hasFocus
            SplashAdHelper.log("onWindowFocusChanged: $hasFocus - ${System.currentTimeMillis()}")
            if (!hasFocus) {
                pendingShowTask?.cancel()
                pendingNextPageTask?.cancel()
            } else {
                SplashAdHelper.log(
                    "startSuspendJobs,hasDelayShowAdJob:${pendingShowTask != null},hasGoNextPageJob:${pendingNextPageTask != null},backgroundReachMaxLoadTimeJob:${pendingLoadTask != null}"
                )
                if (pendingShowTask != null) {
                    pendingShowTask?.schedule()
                    pendingShowTask = null
                } else {
                    pendingNextPageTask?.schedule()
                    pendingNextPageTask = null

                    pendingLoadTask?.schedule()
                    pendingLoadTask = null
                }
            }
        }
    }

    /**
     * Static storage lets the helper outlive a single activity instance across recreation.
     */
    companion object {
        @JvmField
        var splashAdHelper: SplashAdHelper? = null
    }
}
