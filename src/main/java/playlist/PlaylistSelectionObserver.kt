/*
 * Watches the view model's selectedIds while the activity lifecycle allows it. In multi-choose
 * mode it works out which ids changed selection since the last update and sends them as a payload
 * to every adapter position, then refreshes the selection UI. Outside multi-choose mode it clears
 * the remembered set, so the next multi-choose session compares against an empty set.
 */
package playlist

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.tasks.AudioListAdapter
import permission.FlowExtensions

class PlaylistSelectionObserver(private val view: PlaylistView) : suspend (CoroutineScope) -> Unit {

    class PlaylistSelectionUpdater(private val view: PlaylistView) {

        /**
         * Because this starts empty, the first update in multi-choose mode reports every selected
         * id as changed.
         */
        private var data: Set<Long> = emptySet()

        suspend operator fun invoke(r: Set<Long>) {
            val l = view.getMainViewModel().isMultiChoose()
            if (l) {
                // Worked example: with a previous set {1, 2} and a new set {2, 3}, j is {3}, k is
                // {1} and x is {1, 3}.
                val j = r - data
                val k = data - r
                // ids whose selection state changed since the last update
                val x = j + k
                // The baseline is advanced before the binding check, so an update that returns
                // early still counts toward the next diff.
                data = r
                val t1 = view.binding ?: return
                val adapter = t1.categoryAudioViewPager.adapter as? AudioListAdapter ?: return
                val count = adapter.itemCount
                // Every position receives the same payload, whatever ids that item holds.
                for (p in 0 until count) {
                    adapter.notifyItemChanged(p, Pair("", x))
                }
                view.activity.updateSelectionUi()
            } else {
                data = emptySet()
            }
        }
    }

    override suspend operator fun invoke(scope: CoroutineScope) {
        val m = view.getMainViewModel().selectedIds
        val lifecycle = view.activity.lifecycle
        val b = m.flowWithLifecycle(lifecycle)
        val selected = PlaylistSelectionUpdater(view)
        FlowExtensions.collectLatest(b, selected::invoke)
    }
}
