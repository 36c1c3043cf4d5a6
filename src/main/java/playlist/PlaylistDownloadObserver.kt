/*
 * Dismisses a dialog fragment whenever the shared download state changes to anything other than
 * code 7. The outer invoke casts DownloadStateManager.downloadState to a Flow and passes each
 * emitted state to PlaylistDownloadStateHandler through FlowExtensions.collectLatest. The handler
 * logs the code, looks the fragment up in the activity's supportFragmentManager and closes it only
 * if its dialog is currently showing.
 */
package playlist

import kotlinx.coroutines.CoroutineScope
import androidx.fragment.app.DialogFragment
import permission.FlowExtensions
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager
import voicerecorder.audiorecorder.voice.util.LogUtils2

class PlaylistDownloadObserver(private val view: PlaylistView) : suspend (CoroutineScope) -> Unit {

    class PlaylistDownloadStateHandler(private val view: PlaylistView) {

        suspend operator fun invoke(r: DownloadStateManager.DownloadState) {
            LogUtils2.log("PlaylistView download state collectLatest " + r.code)
            if (r.code != 7) {
                val activity = view.activity
                val o = activity.supportFragmentManager.findFragmentByTag("")
                // The state change is ignored unless the fragment found is a DialogFragment whose
                // dialog exists and is showing; a null lookup result fails the type check.
                if (o is DialogFragment) {
                    val dialog = o.dialog
                    if (dialog != null && dialog.isShowing) {
                        o.dismiss()
                    }
                }
            }
        }
    }

    override suspend operator fun invoke(scope: CoroutineScope) {
        val b = DownloadStateManager.downloadState as kotlinx.coroutines.flow.Flow<DownloadStateManager.DownloadState>
        val collectLatest = PlaylistDownloadStateHandler(view)
        FlowExtensions.collectLatest(b, collectLatest::invoke)
    }
}
