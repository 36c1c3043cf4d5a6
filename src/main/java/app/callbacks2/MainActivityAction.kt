/*
 * Runs one of several MainActivity actions, picked by the mode fixed at construction, so one class
 * can stand in for several no-argument callbacks. Mode 0 returns the activity's StateViewModel;
 * the other modes clear a pending flag and return Unit, and some of them also refresh the playlist
 * or apply pending state.
 */
package app.callbacks2

import androidx.lifecycle.ViewModelProvider
import app.recorder.viewmodel.StateViewModel
import voicerecorder.audiorecorder.voice.activity.MainActivity

class MainActivityAction(
    val activity: MainActivity,
    val mode: Int
) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        0 -> {
            MainActivity.searchResetPending
            // The provider is built on the activity's own store and default factory, so repeated
            // calls return the StateViewModel kept for this activity.
            ViewModelProvider(
                activity.viewModelStore,
                activity.defaultViewModelProviderFactory,
                activity.defaultViewModelCreationExtras
            )[StateViewModel::class.java]
        }
        1 -> {
            activity.playlistPending = false
            activity.refreshPlaylist()
            Unit
        }
        2 -> {
            activity.searchPending = false
            activity.refreshPlaylist()
            Unit
        }
        3 -> {
            activity.ignoreNextUpdate = false
        }
        4 -> {
            activity.proUpgradeInProgress = false
        }
        else -> {
            activity.settingsPending = false
            activity.applyPendingState()
            Unit
        }
    }
}
