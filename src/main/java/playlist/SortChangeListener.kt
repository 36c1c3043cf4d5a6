/*
 * On any sort change, launches SortTimestampUpdater in the activity's lifecycle scope; the sortBy
 * value is not used.
 */
package playlist

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SortChangeListener(val owner: PlaylistView, val kind: Int) : (Int) -> Unit {
    override fun invoke(sortBy: Int) {
        owner.activity.lifecycleScope.launch(block = SortTimestampUpdater(owner))
    }
}
