/*
 * On each banner flow value, while the activity is at least STARTED, it runs a text call and then
 * refreshes the activity's labels.
 */
package voicerecorder.audiorecorder.voice.activity

import app.bluetooth.BannerAdManager
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import text.copyResolvedText
import voicerecorder.audiorecorder.voice.util.LogUtils

class PromptFlowCoroutine(val activity: SettingsActivity) {
    suspend operator fun invoke() {
        BannerAdManager.bannerFlow.asStateFlow()
            .flowWithLifecycle(activity.lifecycle)
            .collectLatest {
                // Runs before the refresh on every emission.
                copyResolvedText("MGUMdCVuMXM1YwdpPGlBeUJiJ3UkdF1vJGhHZCl2JGMGQxduImU1dCd0EnQ_c2Z0A3QuICJvXmw1YxNMLXQoc3Q=", "YqcxLVeN", LogUtils)
                // Also runs for the state flow's current value whenever collection restarts.
                activity.refreshLabels()
            }
    }
}
