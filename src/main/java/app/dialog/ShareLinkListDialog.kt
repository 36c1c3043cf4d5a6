/*
 * Lists recordings being turned into shareable drive links and keeps that list in step with
 * DriveSync. Rows come from DriveSync.links, and each event on DriveSync.linkEvents either moves
 * one row (link obtained, or drive full) or reloads the whole list. When lastLinkTime is positive
 * the list then scrolls to the top, and a one-shot ShareLinkScrollListener calls highlightItem
 * once scrolling stops. Copy taps go through ShareLinkItemClickListener to
 * DriveSync.updateTransfer. Dismissing the sheet drops copied links from DriveSync.links and
 * clears the active link.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBottomSheetDialog
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import strings.decodeString
import app.drive.task.DriveLinkWrapper
import app.drive.task.NetworkStateReceiver
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogShareLinkListBinding
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.util.EventLogger
import voicerecorder.audiorecorder.voice.util.ViewUtils

class ShareLinkListDialog :
    BaseBottomSheetDialog(null) {
    /**
     * Set in onViewCreated and null before then, so every use goes through let and does nothing
     * while there is no view.
     */
    var binding: DialogShareLinkListBinding? = null
    /**
     * The blink animation now running, if any, kept so the next link event can cancel it.
     */
    var highlightAnimator: ValueAnimator? = null
    val linkAdapter = ShareLinkAdapter(R.layout.listitem_share_link)

    /**
     * Registers layout_copy as a child whose taps are delivered to ShareLinkItemClickListener.
     */
    init {
        linkAdapter.childIds = intArrayOf(R.id.layout_copy)
        linkAdapter.childClickListener =
            ShareLinkItemClickListener(
                linkAdapter,
                this,
            )
    }

    /**
     * Called by the click listener when a copy leaves the drive full; closing the sheet also runs
     * the cleanup in onDismiss.
     */
    fun onDriveSpaceFull() = dismiss()

    /**
     * Blinks the mask of the row at startPosition: alpha runs through 1, 0, 1, 0 over 2000 ms,
     * three evenly spaced fades of about 667 ms each. Only laid-out rows have a view holder, so a
     * position that is off screen or not yet laid out does nothing.
     */
    fun highlightItem(startPosition: Int) {
        binding?.let { viewBinding ->
            val firstVisibleItem = viewBinding.recyclerView.findViewHolderForAdapterPosition(startPosition)
            firstVisibleItem?.let { holder: RecyclerView.ViewHolder ->
                val maskView = holder.itemView.findViewById<View>(R.id.mask)
                val animator = ValueAnimator.ofFloat(1f, 0f, 1f, 0f)
                animator.duration = 2000L
                animator.addUpdateListener { animation ->
                    maskView?.alpha = animation.animatedValue as Float
                }
                // If the blink is cancelled partway, this listener snaps the mask to alpha 0 so it
                // does not stay half visible.
                animator.addListener(ClearAlphaAnimatorListener(maskView))
                animator.addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            highlightAnimator = null
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    },
                )
                animator.start()
                // Stored so the event collector can cancel it; the end listener above resets it to
                // null, which also runs after a cancel because Android calls onAnimationEnd after
                // onAnimationCancel.
                highlightAnimator = animator
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.dialog_share_link_list, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Logs an event each time the view is created.
        EventLogger.log(decodeString("", ""))
        binding = DialogShareLinkListBinding.bind(view)
        setExpanded(true)
        binding?.let {
            it.ivCancel.setOnClickListener { dismiss() }
            val layoutManager = LinearLayoutManager(view.context)
            it.recyclerView.layoutManager = layoutManager
            it.recyclerView.adapter = linkAdapter
        }

        // collectLatest abandons the previous event's handling when a new event arrives, and
        // flowWithLifecycle stops collecting below STARTED. On restart the state flow delivers its
        // current event again, so the same event can be handled twice.
        lifecycleScope.launch {
            DriveSync.linkEvents
                .asStateFlow()
                .flowWithLifecycle(lifecycle)
                .collectLatest { event ->
                    highlightAnimator?.let { animator ->
                        if (animator.isRunning) {
                            // Stops a blink left over from an earlier event before rows may be
                            // reordered, so it does not carry on over a moved row.
                            highlightAnimator?.cancel()
                        }
                    }
                    // While the drive is full an event leaves the list untouched and no scroll or
                    // highlight follows.
                    if (DriveSync.isDriveSpaceFull()) {
                        return@collectLatest
                    }

                    if (event.notify) {
                        // The item whose link arrived goes right behind the last item that already has a link
                        val fromPosition = linkAdapter.data.indexOfFirst { d ->
                            d.audio.id == event.timestamp
                        }

                        // Example: six rows, rows 0 and 1 already have links, and the event's
                        // recording is row 4. fromPosition is 4 and toPosition is 1 + 1 = 2, so
                        // row 4 moves to 2. With no other linked row toPosition is 0. If the last
                        // linked row is already the final index, the +1 is skipped to stay in
                        // range.
                        var toPosition = linkAdapter.data.indexOfLast { f ->
                            f.link.isNotEmpty() && f.audio.id != event.timestamp
                        }
                        if (toPosition >= 0) {
                            toPosition = if (toPosition + 1 < linkAdapter.data.size) {
                                toPosition + 1
                            } else {
                                toPosition
                            }
                        } else {
                            toPosition = 0
                        }
                        DriveSync.log("linkObtained fromPosition = $fromPosition, toPosition = $toPosition")
                        // If the event's recording is not in the list, or already sits at the
                        // target, the adapter is reloaded from a copy of DriveSync.links instead
                        // and the scroll-to-top step is skipped.
                        if (fromPosition >= 0 && fromPosition != toPosition) {
                            (linkAdapter.data as MutableList).removeAt(fromPosition).also { link ->
                                (linkAdapter.data as MutableList).add(toPosition, link)
                            }
                            // The move notification animates the row to its new place, and the
                            // change notification rebinds it so its new link state is drawn.
                            linkAdapter.notifyItemMoved(fromPosition, toPosition)
                            linkAdapter.notifyDataItemChanged(toPosition)
                        } else {
                            linkAdapter.setData(ArrayList(DriveSync.links))
                            return@collectLatest
                        }
                    } else if (event.force) {
                        // When the drive is full the item goes to the end of the list
                        val fromPosition = linkAdapter.data.indexOfFirst { d ->
                            d.audio.id == event.timestamp
                        }
                        // The row goes to the last index; for example, with five rows the row at 1
                        // moves to 4.
                        val toPosition = linkAdapter.data.size - 1
                        DriveSync.log("driveSpaceFull fromPosition = $fromPosition, toPosition = $toPosition")
                        if (fromPosition >= 0 && fromPosition != toPosition) {
                            (linkAdapter.data as MutableList).removeAt(fromPosition).also { link ->
                                (linkAdapter.data as MutableList).add(toPosition, link)
                            }
                            linkAdapter.notifyItemMoved(fromPosition, toPosition)
                            linkAdapter.notifyDataItemChanged(toPosition)
                        } else {
                            linkAdapter.setData(ArrayList(DriveSync.links))
                            return@collectLatest
                        }
                    } else {
                        // Any other event replaces the adapter's list with a fresh ArrayList copy
                        // of DriveSync.links.
                        linkAdapter.setData(ArrayList(DriveSync.links))
                    }
                    // Only while the shared lastLinkTime is positive does a handled event end with
                    // a scroll to the top and a highlight of row 0.
                    if (lastLinkTime > 0L) {
                        binding?.let { viewBinding ->
                            decodeString("", "")
                            // The scroll listener is added before the smooth scroll starts, so it
                            // sees that scroll settle to idle and then highlights row 0.
                            ViewUtils.post(viewBinding.recyclerView) {
                                viewBinding.recyclerView.addOnScrollListener(
                                    ShareLinkScrollListener(
                                        this@ShareLinkListDialog,
                                        0,
                                    ),
                                )
                                viewBinding.recyclerView.smoothScrollToPosition(0)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Binds each DriveLinkWrapper to a row, picking one of five status layouts from the link, the
     * shared flag, network state and upload progress.
     */
    inner class ShareLinkAdapter(
        layoutResId: Int,
    ) : BaseRecyclerAdapter<DriveLinkWrapper>(layoutResId) {
        val items get() = data
        override fun bindItem(
            holder: BaseViewHolder,
            position: Int,
        ) {
            val item: DriveLinkWrapper? = getItem(position)
            item?.let {
                holder.setTextById(R.id.tv_name, it.audio.name)
                if (it.link.isNotEmpty()) {
                    // Link is ready: only the copy controls are shown
                    val colorRes = R.color.color_FFFFFF_23242A
                    val color = ContextCompat.getColor(holder.itemView.context, colorRes)
                    holder.setTextColorById(R.id.tv_name, color)

                    // The branches differ only in which views go through setVisibilityOptional
                    // rather than setVisibilityById. Here those views are layout_copy plus one of
                    // the two copy views.
                    holder.setVisibilityById(R.id.progress_bar, true)
                    holder.setVisibilityById(R.id.iv_network_error, true)
                    holder.setVisibilityById(R.id.iv_wait, true)
                    holder.setVisibilityById(R.id.tv_drive_full, true)
                    holder.setVisibilityById(R.id.iv_pause, true)

                    holder.setVisibilityById(R.id.lottie_rotate, true)

                    holder.setVisibilityOptional(R.id.layout_copy, true)
                    // The copied flag decides which of iv_copy and tv_copy takes the optional
                    // path, so a copied row is drawn differently from an uncopied one.
                    if (it.copied) {
                        holder.setVisibilityOptional(R.id.iv_copy, true)
                        holder.setVisibilityById(R.id.tv_copy, true)
                    } else {
                        holder.setVisibilityById(R.id.iv_copy, true)
                        holder.setVisibilityOptional(R.id.tv_copy, true)
                    }
                } else {
                    val color = ContextCompat.getColor(holder.itemView.context, R.color.bg_gray_808495)
                    holder.setTextColorById(R.id.tv_name, color)

                    // Shared but still without a link: tv_drive_full and iv_pause take the
                    // optional path.
                    if (it.shared) {
                        holder.setVisibilityById(R.id.progress_bar, true)
                        holder.setVisibilityById(R.id.iv_network_error, true)
                        holder.setVisibilityById(R.id.iv_wait, true)
                        holder.setVisibilityOptional(R.id.tv_drive_full, true)
                        holder.setVisibilityOptional(R.id.iv_pause, true)
                        holder.setVisibilityById(R.id.lottie_rotate, true)
                        holder.setVisibilityById(R.id.layout_copy, true)
                    } else if (NetworkStateReceiver.isNetworkReady() &&
                        (
                            !NetworkStateReceiver.isMobileSyncAllowed() ||
                                it.link.isNotEmpty() ||
                                it.audio.isLocked
                        )
                    ) {
                        // Reached when the network is ready and either mobile sync is not allowed
                        // or the recording is locked. A progress from 0 to 100 inclusive shows the
                        // bar; any other value, such as -1 or 101, shows the waiting state.
                        if (it.progress in 0..100) {
                            // Upload in progress
                            val bar = holder.findViewOrThrow(R.id.progress_bar) as ProgressBar
                            bar.visibility = View.VISIBLE
                            bar.progress = it.progress
                            holder.setVisibilityById(R.id.iv_network_error, true)
                            holder.setVisibilityById(R.id.iv_wait, true)
                            holder.setVisibilityById(R.id.tv_drive_full, true)
                            holder.setVisibilityById(R.id.iv_pause, true)
                            holder.setVisibilityOptional(R.id.lottie_rotate, true)
                            holder.setVisibilityById(R.id.layout_copy, true)
                        } else {
                            // Waiting for upload
                            holder.setVisibilityById(R.id.progress_bar, true)
                            holder.setVisibilityById(R.id.iv_network_error, true)
                            holder.setVisibilityOptional(R.id.iv_wait, true)
                            holder.setVisibilityById(R.id.tv_drive_full, true)
                            holder.setVisibilityById(R.id.iv_pause, true)
                            holder.setVisibilityById(R.id.lottie_rotate, true)
                            holder.setVisibilityById(R.id.layout_copy, true)
                        }
                    } else {
                        // No usable network
                        holder.setVisibilityById(R.id.progress_bar, true)
                        holder.setVisibilityOptional(R.id.iv_network_error, true)
                        holder.setVisibilityById(R.id.iv_wait, true)
                        holder.setVisibilityById(R.id.tv_drive_full, true)
                        holder.setVisibilityById(R.id.iv_pause, true)
                        holder.setVisibilityById(R.id.lottie_rotate, true)
                        holder.setVisibilityById(R.id.layout_copy, true)
                    }
                }
            }
        }
    }

    /**
     * Handles taps on layout_copy. It acts only when the row's tv_copy is visible: it logs, passes
     * the item to DriveSync.updateTransfer with false, and closes the dialog if the drive has
     * become full. The view must be non-null or the !! throws.
     */
    class ShareLinkItemClickListener(
        val adapter: ShareLinkAdapter,
        val dialog: ShareLinkListDialog,
    ) : BaseRecyclerAdapter.OnItemChildClickListener {
        override fun onItemChildClick(
            view: View?,
            childId: Int,
            position: Int,
        ) {
            decodeString("", "")
            // A null item ends the tap with no effect.
            adapter.getItem(position)?.let { it ->
                when (childId) {
                    R.id.layout_copy -> {
                        val tvCopy = view!!.findViewById<View>(R.id.tv_copy)
                        if (tvCopy.isVisible) {
                            EventLogger.log(decodeString("", ""))
                            DriveSync.updateTransfer(it, false)
                            if (DriveSync.isDriveSpaceFull()) {
                                dialog.onDriveSpaceFull()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the view's alpha to 0 only on cancel; a normal run already ends at 0, the last
     * keyframe.
     */
    class ClearAlphaAnimatorListener(
        val view: View?,
    ) : Animator.AnimatorListener {
        override fun onAnimationEnd(p0: Animator) {}

        override fun onAnimationStart(p0: Animator) {}

        override fun onAnimationCancel(p0: Animator) {
            view?.alpha = 0f
        }

        override fun onAnimationRepeat(p0: Animator) {}
    }

    /**
     * Runs on every dismissal. It removes from the shared DriveSync.links each entry that has a
     * link and was copied, so only uncopied or pending entries remain. It then clears the active
     * link and logs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DriveSync.links.removeAll { l ->
            l.link.isNotEmpty() && l.copied
        }

        DriveSync.setActiveLink(null)
        EventLogger.log(decodeString("", ""))
    }

    companion object {
        /**
         * Shared by all instances; while it is 0 or less, link events never lead to the
         * scroll-to-top highlight.
         */
        var lastLinkTime = 0L
    }
}
