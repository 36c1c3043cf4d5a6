/*
 * Starts a background download of the live-transcribe module ahead of use once transcription is
 * enabled, the user is subscribed or comes from the limit page, and a network is available. It
 * records the request in Settings2, drives the module state shared through ExecutorHolder and
 * reports the install outcome through the preloadReady and preloadFailed flags.
 */
package app.support2

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.google.android.gms.tasks.TaskExecutors
import install.InstallStateListeners
import network.NetworkUtils
import splitinstall.SplitInstallRequest
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2

/**
 * Download Live transcribe module in advance
 */
@Suppress("LocalVariableName")
object LiveTranscribePreloadHelper {
    /**
     * Set to true by the install task's success listener and not reset anywhere in this object.
     */
    @JvmStatic
    var preloadReady = false

    /**
     * Set to true by the failure listener, which runs on the main-thread executor.
     */
    @JvmStatic
    var preloadFailed = false

    @JvmField
    var preloadRequested = false

    @JvmStatic
    val preloadScope = CoroutineScope(Dispatchers.IO + CoroutineName(StringDecoder.decode("", "")))

    /** Waits for the subscription, then preloads the module (startPreloadCoroutine is its body). */
    @JvmStatic
    suspend fun preload() = startPreloadCoroutine()

    @JvmStatic
    fun preloadModuleIfNeeded(isSubscribed: Boolean?, fromLimitPage: Boolean) {
        //transcribe is enabled and subscribed or fromLimitPage is set
        val enableLiveTranscribe = Settings2.isLiveTranscribeEnabled()
        val networkAvailable = NetworkUtils.isNetworkAvailable()

        "LiveTranscribePreloadService preloadTranscribeModuleIfNeed enableLiveTranscribe = $enableLiveTranscribe isSubscribed = $isSubscribed networkAvailable= $networkAvailable"
            .let { LogUtils2.log(it) }
        // A null isSubscribed counts as not subscribed, so (null, false) returns here while (null,
        // true) continues.
        if (!Settings2.isLiveTranscribeEnabled()
            || (isSubscribed != true && !fromLimitPage)
        ) return
        if (!NetworkUtils.isNetworkAvailable()) return

        LogUtils2.log(StringDecoder.decode("", ""))
        Settings2.markPreloadRequested()
        // Only states 3 and 0 start work; any other state, such as the 1 set below during
        // download, makes a repeated call stop after marking the request.
        if (ExecutorHolder.currentModuleState == 3 || ExecutorHolder.currentModuleState == 0) {
            val listener = ExecutorHolder.installStateListener
            InstallStateListeners.unregister(listener)
            InstallStateListeners.register(listener)
            val installedModules = ExecutorHolder.splitInstallManager.installedModules
            val moduleName = ExecutorHolder.moduleName
            if (!installedModules.contains(moduleName)) {
                LogUtils2.logInfo("LiveTranscribePreloadHelper Preload Module $moduleName start downloading")
                val request = SplitInstallRequest.newBuilder().addModule(moduleName).build()
                StringDecoder.decode("", "")
                // State 1 is published before startInstall so observers such as the banner see the
                // download begin at once.
                ExecutorHolder.updateModuleState(1)
                ExecutorHolder.splitInstallManager.startInstall(request)
                    .addOnSuccessListener { preloadReady = true }
                    .addOnFailureListener(TaskExecutors.MAIN_THREAD) { preloadFailed = true }
            } else {
                // Already installed: sets the same state 7 the banner uses for an installed
                // module, without downloading.
                ExecutorHolder.updateModuleState(7)
                LogUtils2.logInfo(StringDecoder.decode("", ""))
            }
        }
    }
}
