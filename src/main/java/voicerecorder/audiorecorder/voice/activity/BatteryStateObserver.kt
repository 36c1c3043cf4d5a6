/*
 * Starts a playlist refresh on the IO dispatcher, then branches on the battery level. Above the
 * FoundationFragment.FoundationPrefs threshold, it clears the presenter's adapter flag and
 * returns. Otherwise it suspends until the data-ready flow emits true, then enables and refreshes
 * the presenter.
 */
package voicerecorder.audiorecorder.voice.activity

import ad.settings.FoundationFragment
import androidx.lifecycle.lifecycleScope
import app.adapter.BundleCueDecoder
import talbetix.BatteryState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.util.LogUtils2

internal class BatteryStateObserver(
    private val activity: MainActivity,
    private val state: BatteryState,
) {
    suspend fun observe() {
        // The refresh is launched without being awaited, so it runs in both branches and may still
        // be running when either branch finishes.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.applicationFactory.emitRefreshPlaylist()
        }

        // A level equal to the threshold takes the waiting branch.
        if (state.level > FoundationFragment.FoundationPrefs.secondaryIndex) {
            activity.playlistPresenter?.clearAdapterFlag()
            return
        }

        // Suspend until the view model reports it is ready.
        activity.applicationFactory.dataReady.filter { it }.first()
        BundleCueDecoder.decode("", "", LogUtils2.log2VariantUtil)
        activity.playlistPresenter?.enableAndRefresh()
    }
}
