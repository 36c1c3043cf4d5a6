package voicerecorder.audiorecorder.voice.activity

import androidx.lifecycle.flowWithLifecycle
import app.bluetooth.BannerAdManager
import kotlinx.coroutines.CoroutineScope
import permission.collectEach

class LifecycleFlowCollector(private val activity: RecordActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val lifecycleFlow = flow.N_2(BannerAdManager.connectionFlow).flowWithLifecycle(activity.lifecycle)
        fc.g_2(lifecycleFlow, 1)
            .collectEach(BluetoothVisibilityUpdater(activity)::invoke)
    }
}
