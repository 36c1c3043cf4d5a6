/*
 * Hands a fixed text pair and the log helper to the dispatch adapter. Then, only while the play
 * service is bound, it asks the service to post its player state.
 */
package voicerecorder.audiorecorder.voice.activity

import app.adapter.DispatchAdapter
import app.service.PlayServiceManager
import kotlinx.coroutines.CoroutineScope
import voicerecorder.audiorecorder.voice.util.LogUtils2

internal class InitViewSuspend {
    suspend fun run(scope: CoroutineScope) {
        DispatchAdapter.copyResolvedText(
            "OGwSeTxlQ3YdYxZNK25UZwdyay1_IFVlJFALYTVJI2Zv",
            "Rqhso1nZ",
            LogUtils2,
        )
        if (PlayServiceManager.bound) {
            PlayServiceManager.service?.postPlayerState()
        }
    }
}
