/*
 * Lets the user select several restorable transfers from a list and hand the selection back to
 * GoogleRestoreActivity. Each DriveTransfer's finished flag serves as its selected state here.
 * ItemSelectionListener flips one flag and the header checkbox sets them all, and
 * updateSelectionCount then recounts the flags to refresh the count label, the restore button and
 * the checkbox. Two event-bus subscriptions also trigger the recount, and one of them closes the
 * screen once the adapter is empty. Leaving always goes through popMultiChooseFragment: null from
 * the back button, otherwise a file id or an empty string.
 */
package voicerecorder.audiorecorder.voice.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseLayoutFragment
import app.base.BaseRecyclerAdapter
import permission.AppUtils as ViewStyler
import app.base.BaseViewHolder
import app.drive.task.DriveTransfer
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.GoogleRestoreActivity
import voicerecorder.audiorecorder.voice.databinding.FragmentRestoreMultiChooseBinding
import voicerecorder.audiorecorder.voice.databinding.ViewRestorableHeaderBinding
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.util.LiveEventBus

class RestoreMultiChooseFragment : BaseLayoutFragment() {

    var binding: FragmentRestoreMultiChooseBinding? = null
    var headerBinding: ViewRestorableHeaderBinding? = null
    var adapter: BaseViewHolder? = null
    /**
     * Built on the first getAdapter call; both constructor references take (adapter, fragment), so
     * the adapter can build its listeners around itself and this fragment.
     */
    private val adapterLazy = lazy {
        RestorableFragment.RestorableAdapter(
            this,
            ::ItemSelectionListener,
            ::DownloadActionListener
        )
    }

    val selectionLazy = lazy {
        FrameLayout(requireContext())
    }

    override fun getLayoutResId() =
        R.layout.fragment_restore_multi_choose

    /**
     * Passing null leaves without any file id, unlike forwardQueryToActivity, which always passes
     * a non-null string.
     */
    private fun popupToMainScreen() = (viewModel as GoogleRestoreActivity).popMultiChooseFragment(null)

    override fun onPreInit() {
        // Binds the already inflated rootView; if rootView is null, binding stays null and every
        // later binding?. access does nothing.
        rootView?.let { binding = FragmentRestoreMultiChooseBinding.bind(it) }
        binding?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Padding the root by the system bar insets keeps the header and list clear of the
                // status and navigation bars; the insets are returned so they are not consumed.
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }
    }

    override fun initViews() {
        // Both subscriptions are tied to this fragment's lifecycle through observe(this).
        LiveEventBus.get(StringDecoder.p("", "")).observe(this) {
            updateSelectionCount()
        }

        LiveEventBus.get(StringDecoder.p("", "")).observe(this) {
            // An empty adapter leaves nothing to choose, so the screen closes instead of showing a
            // count of zero.
            if (getAdapter().itemCount == 0) {
                popupToMainScreen()
                return@observe
            }

            updateSelectionCount()
        }

    }

    override fun initData() {
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RestoreMultiChooseFragment.getAdapter()
        }
    }

    override fun initListeners() {
        binding?.ivHeaderBack?.setOnClickListener {
            popupToMainScreen()
        }

        binding?.checkbox?.setOnClickListener {
            // Toggles the selection of every item
            val selectAll = !it.isSelected
            getAdapter().data.forEach { item -> item.finished = selectAll }
            // A full refresh is needed because any row's flag may have changed.
            getAdapter().notifyDataSetChanged()
            updateSelectionCount()
        }

        binding?.tvRestore?.setOnClickListener {
            forwardQueryToActivity("")
        }
    }

    fun forwardQueryToActivity(fileId: String) {
        (viewModel as GoogleRestoreActivity).popMultiChooseFragment(fileId)
    }

    fun getAdapter(): RestorableFragment.RestorableAdapter = adapterLazy.value

    /**
     * Maps a null id to an empty string because forwardQueryToActivity takes only non-null ids.
     */
    fun onDownloadQueued(fileId: String?) = forwardQueryToActivity(fileId.orEmpty())

    fun updateSelectionCount() {
        val itemCount = getAdapter().data.count { it.finished }
        binding?.tvSelect?.text = getString(2131886308, itemCount.toString())

        binding?.tvRestore?.run {
            // The restore button shows only while at least one item is selected; the visibility
            // checks skip redundant writes.
            if (visibility == View.VISIBLE && itemCount == 0) visibility = View.GONE
            if (itemCount > 0 && visibility == View.GONE) visibility = View.VISIBLE
        }

        binding?.run {
            val checkbox = binding?.checkbox ?: return@run

            // The checkbox mirrors whether every item is selected: 5 of 5 sets it and 4 of 5
            // clears it; an empty list counts as all selected because 0 equals 0.
            if (itemCount == getAdapter().data.size && !checkbox.isSelected)
                checkbox.isSelected = true
            else if (itemCount < getAdapter().data.size && checkbox.isSelected)
                checkbox.isSelected = false
        }
    }

    /**
     * Toggles one row's flag in place and recolors only that row's container instead of rebinding
     * it, then recounts.
     */
    class ItemSelectionListener(
        private val adapter: RestorableFragment.RestorableAdapter,
        private val fragment: RestoreMultiChooseFragment
    ) : BaseRecyclerAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, view: View) {
            // A null item at the position ends the click with no change.
            val transfer = adapter.getItem(position) as DriveTransfer? ?: return
            transfer.finished = !transfer.finished

            val colorId = if (transfer.finished) R.color.color_722E26_F6D8D1
            else R.color.color_23242A_FFFFFF

            ViewStyler.setBackgroundTint(
                colorId,
                view.findViewById<View>(R.id.rl_container)!!
            )

            fragment.updateSelectionCount()
        }
    }

    class DownloadActionListener(
        private val adapter: RestorableFragment.RestorableAdapter,
        private val fragment: RestoreMultiChooseFragment
    ) : BaseRecyclerAdapter.OnItemChildClickListener {
        override fun onItemChildClick(view: View?, id: Int, position: Int) {
            val transfer = adapter.getItem(position) as DriveTransfer? ?: return
            when {
                // A download is queued only when checkDownloadAllowed passes; otherwise the tap
                // does nothing. After queueing, the screen closes with the file's id.
                id == R.id.iv_download && RestorableFragment.RestorableAdapter.checkDownloadAllowed(fragment.viewModel) -> {
                    DriveDownloadWorker.DownloadQueue.enqueue(transfer)
                    fragment.forwardQueryToActivity(transfer.file.id)
                }

                id == R.id.iv_pause -> {
                    // The row is redrawn only when pauseDownload reports true.
                    if (DriveDownloadWorker.DownloadQueue.pauseDownload(transfer))
                        adapter.notifyDataItemChanged(position)
                }
            }

        }
    }
}
