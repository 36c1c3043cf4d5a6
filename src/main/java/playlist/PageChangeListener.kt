/*
 * Keeps the view model and toolbar in step with the category pager. Scroll activity is forwarded
 * to the shared scroll state. Each page selection updates the selected page, the select-all
 * checkbox and the visibility of the sort button, and may open a dialog in multi-choose mode.
 */
package playlist

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(private val playlistView: PlaylistView)  : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        // Idle is never written from here, so the stored value keeps the last non-idle state until
        // another writer changes it.
        if (state != ViewPager2.SCROLL_STATE_IDLE) {
            playlistView.mainViewModel.scrollState.value = state
        }
    }

    override fun onPageSelected(position: Int) {
        val viewModel = playlistView.mainViewModel
        viewModel.selectPage(position)
        val tags = viewModel.audioList()
        val binding = playlistView.activity.activityBinding
        val tabView = binding?.checkbox
        val sortView = binding?.ivSort
        if (tags.isNotEmpty()) {
            tabView?.visibility = View.VISIBLE
            sortView?.visibility = View.VISIBLE
            val mTagIdSet = viewModel.selectedIds.value
            // Checked only when every item id on this page is in the selected set.
            tabView?.isSelected = tags.all { mTagIdSet.contains(it.id) }
        } else {
            // INVISIBLE rather than GONE, so the toolbar keeps its layout space on an empty page.
            tabView?.visibility = View.INVISIBLE
            sortView?.visibility = View.INVISIBLE
        }
        if (viewModel.isMultiChoose()) {
            PlaylistView.showRenameDialog(playlistView.activity)
        }
    }
}
