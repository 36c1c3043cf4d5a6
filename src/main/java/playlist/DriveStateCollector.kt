/*
 * Re-renders the playlist's drive header whenever the shared sync options change, collecting only
 * while the activity lifecycle is at least STARTED, and cancelling an unfinished update when a
 * newer value arrives.
 */
package playlist

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import voicerecorder.audiorecorder.voice.drive.DriveSync

class DriveStateCollector(private val playlistView: PlaylistView) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        DriveSync.syncOptions.asStateFlow().flowWithLifecycle(playlistView.activity.lifecycle).collectLatest(DriveStateHandler(playlistView))
    }
}
