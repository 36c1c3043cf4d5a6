/*
 * Passes each BannerAdManager.connectionFlow value to BluetoothVisibilityUpdater; by default
 * flowWithLifecycle collects only while the activity is at least STARTED and restarts collection
 * afterwards.
 */
package voicerecorder.audiorecorder.voice.activity

import androidx.lifecycle.flowWithLifecycle
import app.bluetooth.BannerAdManager
import kotlinx.coroutines.CoroutineScope
import permission.collectEach

class LifecycleFlowCollector(private val activity: RecordActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val lifecycleFlow = BannerAdManager.connectionFlow.flowWithLifecycle(activity.lifecycle)
        lifecycleFlow
            .collectEach(BluetoothVisibilityUpdater(activity)::invoke)
    }
}
