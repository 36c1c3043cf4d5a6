/*
 * Registers a call-state listener only when the API level, the TelephonyManager and the
 * phone-state permission all allow it. Its removal is tied to the completion of the provider
 * scope's Job.
 */
package observer

import android.Manifest
import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import kotlinx.coroutines.Job
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AppUtils
import voicerecorder.audiorecorder.voice.util.LogUtil

/** From Android 12, logs the call state (TelephonyCallback) for the recording's diagnostics while the service's scope lives. */
class CallObserver(service: RecorderService, provider: RecordObserver.ScopeProvider) {
    init {
        val manager = service.getSystemService(TelephonyManager::class.java)
        // TelephonyCallback exists from API 31 on. Registering a call-state listener needs
        // READ_PHONE_STATE, so both are checked before registering.
        if (Build.VERSION.SDK_INT >= 31 && manager != null && AppUtils.hasPermission(service, Manifest.permission.READ_PHONE_STATE)) {
            val callback = object : TelephonyCallback(), TelephonyCallback.CallStateListener {
                override fun onCallStateChanged(state: Int) = LogUtil.info("CallObserver call state $state")
            }
            // Callbacks are delivered on the service's main executor.
            manager.registerTelephonyCallback(service.mainExecutor, callback)
            // invokeOnCompletion fires when the Job ends, whether normally or by cancellation, so
            // the callback stays registered as long as the scope lives.
            provider.scope().coroutineContext[Job]?.invokeOnCompletion { manager.unregisterTelephonyCallback(callback) }
        }
    }
}
