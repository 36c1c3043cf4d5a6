/*
 * Pushes the view model's audio list into the playlist pager while the activity lifecycle allows
 * it. The audioList flow passes through flowWithLifecycle, then PlaylistFilterFlow, which drops
 * states whose version is not positive, then DistinctFlows.distinctBy keyed by
 * SwitchFunction1A(17), and is finally collected by PlaylistListUpdater. The updater suspends
 * until listUpdateGate yields true, returns early in SearchAll mode or when the binding is null,
 * and otherwise submits data to the pager's adapter and sets the visibility of the pager and the
 * tag container. One BooleanRef is created per invoke and shared by every update in that
 * collection.
 */
package playlist

import kotlinx.coroutines.CoroutineScope
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import app.lambdas.UiActionRunner
import app.media2.AudioListState
import app.tasks.AudioListAdapter
import app.tasks.StartupSupplier
import app.tasks.StateHolder
import app.tasks.SwitchFunction1A
import common.executeWithLogging
import flow.DistinctFlows
import kotlin.jvm.internal.Ref
import permission.FlowExtensions
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2

class PlaylistInitObserver(private val view: PlaylistView) : suspend (CoroutineScope) -> Unit {

    /**
     * Forwards a state only when its version is above zero, so an emitted sequence with versions
     * 0, 1, 2 reaches the downstream collector as 1, 2.
     */
    class PlaylistFilterCollector(
        private val downstream: kotlinx.coroutines.flow.FlowCollector<AudioListState<Tag, *>>
    ) : kotlinx.coroutines.flow.FlowCollector<AudioListState<Tag, *>> {

        override suspend fun emit(value: AudioListState<Tag, *>) {
            if (value.version > 0) {
                downstream.emit(value)
            }
        }
    }

    class PlaylistFilterFlow(
        private val upstream: kotlinx.coroutines.flow.Flow<AudioListState<Tag, *>>
    ) : flow.Flow2<AudioListState<Tag, *>> {

        /**
         * Each collection wraps its own collector in a new filter, so separate collectors never
         * share filtering state.
         */
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<AudioListState<Tag, *>>) {
            upstream.collect(PlaylistFilterCollector(collector))
        }
    }

    class PlaylistListUpdater(
        private val view: PlaylistView,
        private val u: Ref.BooleanRef
    ) {

        suspend operator fun invoke(s: AudioListState<Tag, *>) {
            if (!Settings2.isEnabled() && StateHolder.state.value !is StateHolder.Enabled) {
                "".executeWithLogging("", LogUtils2)
            }
            val n = view.getMainViewModel()
            // Suspends until listUpdateGate produces a true value, so no list reaches the adapter
            // before the gate opens.
            FlowExtensions.awaitFirst(n.listUpdateGate) { it }

            LogUtils2.log("onAudioEntityListUpdate " + s.version)

            // SearchAll mode skips the whole update, including the visibility changes at the end.
            if (view.getMainViewModel().uiState.value.mode == MainViewModel.FilterMode.SearchAll) return

            val t1 = view.binding ?: return

            // In multi-choose mode the adapter receives the view model's current audioList value
            // rather than the emitted state, and the bottom panel is opened if it is not already
            // visible.
            if (view.getMainViewModel().isMultiChoose()) {
                val activity = view.activity
                if (!activity.isBottomPanelVisible()) {
                    activity.enterMultiChoose()
                }
                val j = t1.categoryAudioViewPager.adapter as? AudioListAdapter
                if (j != null) {
                    val value = view.getMainViewModel().audioList.value
                    j.submitData(value, StartupSupplier(1))
                }
                view.activity.updateSelectionUi()
            } else {
                val activity = view.activity
                // Outside multi-choose mode a visible bottom panel is closed before the emitted
                // state is submitted.
                if (activity.isBottomPanelVisible()) {
                    MainActivity.closeSearchOrMode(activity, 3)
                }
                val j = t1.categoryAudioViewPager.adapter as? AudioListAdapter
                j?.submitData(s as AudioListState<Tag, TagGroup>, UiActionRunner(
                    13,
                    view,
                    u
                ))
                LogUtils2.log("Playlist list.data.version = " + s.version)
            }

            // The pager and the tag container are always shown or hidden together, depending on
            // hasContent.
            t1.categoryAudioViewPager.visibility = if (view.getMainViewModel().hasContent()) View.VISIBLE else View.GONE
            t1.tagContainer.visibility = if (!view.getMainViewModel().hasContent()) View.GONE else View.VISIBLE
        }
    }

    class PlaylistRefreshCheck(private val view: PlaylistView) {

        suspend operator fun invoke(scope: CoroutineScope) {
            if (PlaylistView.refreshId <= 0L || view.isAnimationPending) return
            val n = view.getMainViewModel()
            FlowExtensions.awaitFirst(n.refreshGate) { it }
            view.scrollToRefreshItem()
        }
    }

    override suspend operator fun invoke(scope: CoroutineScope) {
        val l = view.getMainViewModel().audioList
        val lifecycle = view.activity.lifecycle
        val b = l.flowWithLifecycle(lifecycle)
        val d = DistinctFlows.distinctBy(
            PlaylistFilterFlow(b),
            SwitchFunction1A(17),
            DistinctFlows.defaultEquivalence
        )
        // The same BooleanRef is handed to every UiActionRunner this updater builds, so whatever
        // it records carries over between list updates.
        val u = Ref.BooleanRef()
        val a1 = PlaylistListUpdater(view, u)
        FlowExtensions.collectLatest(d, a1::invoke)
    }
}
