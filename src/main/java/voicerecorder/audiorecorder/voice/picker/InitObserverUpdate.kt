/*
 * Applies one emitted folder state to the picker screen by choosing the loading view, the empty
 * view or the list. Settings2.pickerDisplayState can force loading or empty before the state is
 * read. Otherwise, updateTime 0 means still loading, and a missing or empty list under the decoded
 * default key means there is no audio. With data, it repairs the current folder key, reapplies a
 * visible search keyword, fills the adapter and ends any refresh indicator with a toast.
 */
package voicerecorder.audiorecorder.voice.picker

import StringLookup.StringDecoder
import androidx.core.view.isVisible
import audio.picker.FolderState
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

class InitObserverUpdate(val activity: AudioPickerActivity) {
    fun init(state: FolderState) {
        with(activity) {
            // Without a binding there are no views yet, so the state is skipped.
            val binding = binding ?: return
            val displayState = Settings2.pickerDisplayState
            // Display state 1 shows loading and hides search. Display state 2 clears search, shows
            // the empty view and empties the adapter. Both return before the folder state is read.
            if (displayState == 1) {
                binding.llLoading.isVisible = true
                binding.tvHeaderTitle.isVisible = true
                binding.edtSearch.isVisible = false
                binding.ivSearch.isVisible = false
                binding.llEmpty.isVisible = false
                return
            }
            if (displayState == 2) {
                binding.llLoading.isVisible = false
                binding.tvHeaderTitle.isVisible = true
                binding.edtSearch.setText("")
                RecorderUtils.hideKeyboard(binding.edtSearch)
                binding.edtSearch.isVisible = false
                binding.ivSearch.isVisible = false
                binding.llEmpty.isVisible = true
                adapter.setData(ArrayList())
                return
            }
            // The reset state set in onDestroy has updateTime 0, so it is drawn as loading, not as
            // empty.
            if (state.updateTime == 0L) {
                binding.llLoading.isVisible = true
                binding.tvHeaderTitle.isVisible = true
                binding.edtSearch.isVisible = false
                binding.ivSearch.isVisible = false
                binding.llEmpty.isVisible = false
                return
            } else {
                binding.llLoading.isVisible = false
            }
            val allData = state.folders[StringDecoder.decode("", "")]
            if (allData.isNullOrEmpty()) {
                binding.tvHeaderTitle.isVisible = true
                binding.edtSearch.setText("")
                RecorderUtils.hideKeyboard(binding.edtSearch)
                binding.edtSearch.isVisible = false
                binding.ivSearch.isVisible = false
                binding.llEmpty.isVisible = true
                // The empty event is tracked at most once per start, and only for a state updated
                // after onStart, so an empty state from before this start is not counted.
                if (firstLoad) {
                    if (state.updateTime > startTimeMillis) {
                        firstLoad = false
                        EventTracker.track(EventTracker.PICKER_EMPTY)
                    }
                }
                return
            }
            // 到这里allData一定有值
            binding.llEmpty.isVisible = false
            // While the search bar is open, the title and search icon stay hidden.
            if (!binding.edtSearch.isVisible) {
                binding.tvHeaderTitle.isVisible = true
                binding.ivSearch.isVisible = true
            }
            // If the viewed folder vanished in a reload, the screen falls back to the decoded
            // default key before the label is updated.
            if (!state.folders.containsKey(currentPath)) {
                currentPath = StringDecoder.decode("", "")
            }
            updatePathText()
            // A keyword in a visible search field is reapplied, so a reload keeps the user's
            // filter; a hidden field means no filter.
            val keyword = if (binding.edtSearch.isVisible) {
                binding.edtSearch.text?.toString()?.ifEmpty { null } ?: ""
            } else ""

            val data = if (keyword.isNotEmpty()) {
                state.folders[currentPath]?.filter {
                    it.name.contains(
                        keyword,
                        ignoreCase = true
                    )
                }
            } else state.folders[currentPath]
            // An open folder popup is dismissed when the item count changes; an equal count leaves
            // it open.
            if (data?.size != adapter.itemCount) {
                popupWindow?.takeIf { it.isShowing }?.dismiss()
            }
            adapter.keyword = keyword
            adapter.setData(data)
            // Null data leaves both buttons visible.
            binding.ivSort.isVisible = data?.isNotEmpty() ?: true
            binding.ivRefresh.isVisible = data?.isNotEmpty() ?: true
            // The new state is what ends a refresh. Pull-to-refresh and the animated refresh icon
            // are each stopped here, and each shows a success toast.
            if (binding.pullRefreshLayout.isRefreshing) {
                binding.pullRefreshLayout.isRefreshing = false
                RecorderUtils.showToast(
                    getString(R.string.refresh_success),
                    0,
                    0,
                    30,
                    false,
                    false
                )
            }
            activity.binding?.let {
                if (it.ivRefresh.animation != null) {
                    it.ivRefresh.clearAnimation()
                    RecorderUtils.showToast(
                        getString(R.string.refresh_success),
                        0,
                        0,
                        30,
                        false,
                        false
                    )
                }
            }
        }
    }
}
