/*
 * Stamps the sort state with the monotonic time since boot, which changes to the wall clock cannot
 * move backwards.
 */
package playlist

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope

class SortTimestampUpdater(private val playlistView: PlaylistView) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        playlistView.mainViewModel.sortState.lastUpdated.value = SystemClock.elapsedRealtime()
    }
}
