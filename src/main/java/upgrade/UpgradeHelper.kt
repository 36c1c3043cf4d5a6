/*
 * Starts an in-app update through AppUpdateManager, first deciding the flag passed to
 * startUpgrade. When ChunkRecordListStateManagerV2 is active, the flag comes from a stored
 * boolean. Otherwise it comes from whether the available version code appears in a stored list.
 * registerLauncher must run first so the manager has an activity-result launcher and a host. The
 * companion holds lazily computed asset paths, a shared install-state listener that reacts to
 * download and install completion, and a status check. UpgradeInstallListener posts the update
 * notification once a download finishes.
 */
package upgrade

import android.content.Context
import android.text.TextUtils
import app.base.BaseActivity
import bridge.ActivityBridge
import codec.StringDecoder
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import app.dispatch.IndexedAction
import helpers.LogHelper
import jobs.DelayedTask
import kotlinx.coroutines.launch
import prefs.PrefStore
import app.tasks.ConfigSupplier
import app.tasks.LazyProvider
import app.update.AppUpdateManager
import app.update.CallbackSetter
import app.update.InstallListenerBase
import update.LauncherResultCallback
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2

class UpgradeHelper {

    val updateManager = AppUpdateManager()

    fun startUpdate(context: Context, appUpdateInfo: E5.a_2) {
        LogHelper.logWith("", "", LogUtils2)

        if (ChunkRecordListStateManagerV2.isActive()) {
            // Defaults to true when the key has never been stored.
            val shouldSilent = Settings2.store.getBoolean(ChunkRecordListStateManagerV2.settingKey, true)
            updateManager.startUpgrade(context, shouldSilent, appUpdateInfo)
        } else {
            val info = appUpdateInfo.availableVersionCode
            val forbidSilence = PrefStore.getString(StringDecoder.decode("", ""), "").orEmpty()
            LogUtils2.logMessage(StringDecoder.decode("", "") + forbidSilence, false)
            // A version code found in the stored list turns the flag off
            var v = true
            try {
                if (forbidSilence.isNotEmpty()) {
                    // Each entry is trimmed and compared with the version code as text. For
                    // example, with entries 120 and 121 and an available code of 121, v becomes
                    // false.
                    val range = forbidSilence.split(StringDecoder.decode("", "").toRegex()).toTypedArray()
                    for (value in range) {
                        if (TextUtils.equals(value.trim(), "$info")) {
                            v = false
                            break
                        }
                    }
                }
            } catch (e1: Exception) {

            }

            updateManager.startUpgrade(context, v, appUpdateInfo)
        }

    }

    fun registerLauncher(activity: BaseActivity) {
        // androidx requires registerForActivityResult before the activity is started, so this must
        // be called during activity creation. It must also precede startUpdate, which uses the
        // stored launcher and host.
        updateManager.launcher = activity.registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult(), LauncherResultCallback(updateManager, 0))
        updateManager.host = ActivityBridge(activity)
    }

    companion object {

        /**
         * Each supplier runs once, on first access to .value. Later reads return the cached
         * result.
         */
        val lazyPathC = lazy(IndexedAction(20))

        val lazyPathD = lazy(ConfigSupplier(11))

        val lazyCacheDir = lazy(LazyProvider<String>(18))

        // the upgrade dialog's animation: its json, else the zip unpacked into lazyCacheDir
        val animationJsonPath get() = lazyPathC.value as String
        /**
         * The cast throws if the supplier yields anything other than a String.
         */
        val animationZipPath get() = lazyPathD.value as String

        var upgradeInProgress = false

        /**
         * A single listener shared process-wide. Its callbacks are dispatched by
         * InstallListenerBase according to the install state.
         */
        val statusListener = object : InstallListenerBase() {

            override fun onStateChanged(state: InstallState) {
                val text = "UpgradeHelper: onUpgradeStatusChanged: $state"
                LogUtils2.log(text)
            }

            override fun onDownloaded() {
                LogHelper.logWith("", "", LogUtils2)

                // Runs DelayedTask(3) on the main thread 200 ms after the download completes.
                App.mainHandler.postDelayed(DelayedTask(3), 200)
            }

            override fun onInstalled() {
                // Clears the flag that UpgradeResultListener set to 1 when the update began.
                Settings2.install = 0

                LogHelper.logWith("", "", LogUtils2)

                // UpgradeCompletedBlock runs only if an activity is on the stack. The notification
                // is cleared either way.
                ActivityStack.getLastActivity()?.let { activity ->
                    StringDecoder.scopeOf(activity).launch(block = UpgradeCompletedBlock(activity, null))
                }

                UpgradeNotifier.dismissAndRedirect(App.getInstance())
            }
        }

        /**
         * Returns true only for the three in-flight statuses; the helper argument is not read.
         */
        fun isUpdateAvailable(helper: UpgradeHelper, appUpdateInfo: E5.a_2): Boolean {
            return (appUpdateInfo.status == InstallStatus.DOWNLOADING
                    || appUpdateInfo.status == InstallStatus.INSTALLING
                    || appUpdateInfo.status == InstallStatus.PENDING)
        }
    }

    /**
     * Logs every status but reacts only to DOWNLOADED. When no activity is on the stack, it falls
     * back to the application instance as the context.
     */
    class UpgradeInstallListener : CallbackSetter {
        override fun setCallback(info: E5.a_2?) {
            LogUtils2.log("upgradeListener: installStatus: ${info?.status}")
            if (info != null && info.status == InstallStatus.DOWNLOADED) {
                val activity = ActivityStack.getLastActivity() ?: App.getInstance()
                UpgradeNotifier.showUpgradeNotification(activity)
            }
        }
    }
}
