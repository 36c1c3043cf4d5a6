/*
 * Backs one page of the audio list. The playlist adapter's selection mode, dispatch and actions
 * all forward to the owning AudioListAdapter, and its menu and long-click listeners look items up
 * by position. The feedback layout is inflated twice: once as the list footer, and once pinned at
 * the bottom of the frame container. refresh decides which of the two shows from how tall the list
 * content is.
 */
package app.tasks

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatchRunnable3
import java.lang.ref.WeakReference
import voicerecorder.audiorecorder.voice.databinding.LayoutFeedbackBinding
import voicerecorder.audiorecorder.voice.databinding.PageAudioListBinding
import voicerecorder.audiorecorder.voice.databinding.ViewholderTagEmptyBinding

typealias AudioListViewHolder = PageViewHolder

class PageViewHolder(val binding: PageAudioListBinding, val owner: AudioListAdapter) : RecyclerView.ViewHolder(binding.root) {
    private val inflater = LayoutInflater.from(binding.root.context)
    /**
     * Comparing with true makes a null action result count as false.
     */
    val adapter = PlaylistAdapter(emptyList(), { owner.selectionMode }, { a, s -> owner.dispatchFunction(a, s) }, { owner.action(it) == true })
    val tagEmptyBinding: ViewholderTagEmptyBinding = ViewholderTagEmptyBinding.inflate(inflater, binding.recyclerView, false)
    val emptyBinding get() = tagEmptyBinding
    val feedbackBinding: LayoutFeedbackBinding = LayoutFeedbackBinding.inflate(inflater, binding.recyclerView, false)
    /**
     * Inflated against the frame container without attaching, so it gets that parent's layout
     * params; init adds it to the container itself.
     */
    val emptyFeedbackBinding: LayoutFeedbackBinding = LayoutFeedbackBinding.inflate(inflater, binding.frameContainer, false)
    /**
     * Starts empty, and a weak reference does not keep the listener alive.
     */
    var layoutChangeListener = WeakReference<View.OnLayoutChangeListener>(null)
    val presenter get() = this
    val item get() = this
    // import: what the Home screen's import button does
    val onAction: () -> Unit get() = { owner.clickDispatcher.owner.activity.showPermissionDialog(false) }
    // feedback
    fun onAction() = owner.detailDialog()

    init {
        adapter.footerView = feedbackBinding.root
        adapter.childClickListener = playlist.ItemMenuClickListener({ adapter.getItem(it) }, owner.clickDispatcher.owner)
        adapter.itemLongClickListener = playlist.PlaylistItemLongClickListener(owner.clickDispatcher.owner) { adapter.getItem(it) }
        binding.recyclerView.adapter = adapter
        // Hidden at first, then added full width with its own height, at the container's bottom
        // edge.
        emptyFeedbackBinding.root.visibility = View.GONE
        binding.frameContainer.addView(emptyFeedbackBinding.root, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
    }

    companion object {
        /** A list shorter than the page shows the feedback bar pinned at the bottom instead of as the list footer. */
        @JvmStatic
        fun refresh(holder: PageViewHolder, items: List<*>) {
            // The scroll range is the content height: 800 px of rows in a 1200 px page takes the
            // pinned branch.
            if (items.isEmpty() || holder.binding.recyclerView.computeVerticalScrollRange() < holder.binding.frameContainer.height) {
                // Posted, so it runs after the container's pending layout passes.
                holder.binding.frameContainer.post(DispatchRunnable3(holder, 1))
            } else {
                // A list taller than the page keeps the footer copy and hides the pinned one.
                holder.feedbackBinding.root.visibility = View.VISIBLE
                holder.emptyFeedbackBinding.root.visibility = View.GONE
            }
        }

        fun updateEmptyState(holder: PageViewHolder, items: List<*>) = refresh(holder, items)
    }
}
