/*
 * Collects tag changes only while the activity is at least STARTED; collectLatest cancels an
 * unfinished handler when a newer tag arrives.
 */
package playlist

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class TagFlowCollector(private val playlistView: PlaylistView) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        playlistView.mainViewModel.tagState.flowWithLifecycle(playlistView.activity.lifecycle).collectLatest(TagChangeHandler(playlistView))
    }
}
