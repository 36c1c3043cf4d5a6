/*
 * Reads the app's own install time from its package info and fires a valid-user report for a scene
 * on the IO dispatcher. send is the single path that both sendEvent and runInBackground forward
 * to.
 */
package voicerecorder.audiorecorder.voice.util

import androidx.annotation.Keep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import voicerecorder.audiorecorder.voice.App

object NSM {

    /**
     * Logs both the first-install and last-update times, but returns only firstInstallTime.
     */
    fun getInstallTime(): Long {
        kotlin.run {
            App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).run {
                val installTime = firstInstallTime
                val updateTime = lastUpdateTime
                LogUtils2.log("NSM installTime = ${installTime} ${TimeFormatUtils.formatLogTime(installTime)}")
                LogUtils2.logInfo("AppInfo updateTime = $updateTime")
                return installTime
            }
        }
    }

    @JvmStatic
    suspend fun send(scene: String) {
        withContext(Dispatchers.IO) {
            // runCatching drops any exception from the report, so callers never see a failure.
            runCatching { ReportValidUserCoroutine(scene).reportValidUser() }
        }
    }

    suspend fun sendEvent(scene: String) = send(scene)
    @JvmStatic suspend fun runInBackground(scene: String) = send(scene)


    @Keep
    data class UseRecord(val year: Int, val weekNumber: Int)
}
