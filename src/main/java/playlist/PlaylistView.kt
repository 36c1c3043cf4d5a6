/*
 * Turns the shared MainViewModel's audio data into the playlist screen. It inflates the layout,
 * puts a ViewPager2 of per-tag audio lists into it, and handles clicks from the header, the empty
 * state, the permission prompt and the multi-select bar. The companion functions take a
 * PlaylistView explicitly. They keep the pager and header count in step with the current tag,
 * scroll to a refreshed item and pulse it, start merge and search, and render DriveSync share-link
 * state into the header. initView must run before anything else, because it assigns activity,
 * binding and the lateinit views that most other methods read. Coroutines on the activity
 * lifecycleScope and pager callbacks call back into these methods, and companion fields such as
 * refreshId are static state shared by every instance.
 */
package playlist

import app.tasks.AudioListAdapter
import app.tasks.DispatchRunnable as ViewActionRunnable
import app.ads.ExporterA
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import app.callbacks2.MainActivityAction2
import app.callbacks2.SettingsDriveClickListener
import click.ClickGuard
import com.solnedex.x2c.X2CFactory
import ad.settings.RestoreDebugFragment
import app.dialog.ClickActionListener
import app.dialog.ClickDispatcher2
import app.dialog.ClickRouter
import app.dialog.CommonDialog2
import app.dialog.DeleteConfirmDialogFragment
import app.dialog.DeleteRestoreDialogFragment
import app.dialog.SortDialog
import E2.ActionRunnable
import format.Formatting
import app.dispatch.ActionFunction
import app.dispatch.DispatchFunction0
import app.dispatch.DispatchFunction2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.lambdas.UiActionRunner
import app.listeners.ConditionalTask
import java.util.Collections.singletonList as singletonListOf
import app.audio.chunk.AudioEntity
import app.popup.ActionClickListener
import app.popup.MultiChooseMorePopup
import runnables.SmoothScrollRunnable
import playlist.search.SearchAudioEntityFragment
import search.SearchClickListener
import app.drive.task.DriveUpdateTask
import app.drive.task.NetworkStateReceiver
import app.feedback.adapter.RunnableTask as DispatchRunnable
import transition.TransitionHelper
import app.update.MultiCallbackAdapter
import app.update.UpdateCallbackAdapter
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.MergeActivity
import voicerecorder.audiorecorder.voice.databinding.FragmentPlaylistBinding
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.tag.NoTag
import voicerecorder.audiorecorder.voice.tag.PresetTag
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.tag.header.MainTagHeaderFragment
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.ErrorLogger
import voicerecorder.audiorecorder.voice.util.EventLog
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.SettingKeyOne
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ShortMessages
import voicerecorder.audiorecorder.voice.util.ToastMessagesE
import voicerecorder.audiorecorder.voice.util.ToastMessagesF
import voicerecorder.audiorecorder.voice.view.ClearEditText
import voicerecorder.audiorecorder.voice.view.URTextView
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView

/**
 * Implements View.OnClickListener so a single onClick serves the empty-state, permission and
 * multi-select buttons that initView registers with this.
 */
class PlaylistView : ConstraintLayout, View.OnClickListener{
    /**
     * Instance shortcut to the companion showSearchPage, passing this view.
     */
    fun showSearchPage() = showSearchPage(this)

    /**
     * State here is static, so it survives across PlaylistView instances, and any instance can
     * read or clear what another set.
     */
    companion object {

        var isSearchFlagA = false
        @JvmField var needsRefresh = false
        @JvmField var searchFlag = false
        @JvmField var driveSyncActive = false
        // Id of the audio to scroll to and pulse, with 0 meaning none. scrollToRefreshItem
        // searches only when it is above 0, and runItemAnimation sets it back to 0 once the pulse
        // has run.
        var refreshId = 0L
        var lastClickTime = 0L
        var isTagFlagB = false
        var isTagFlagC = false
        var isTagFlagD = false
        var isTagFlagE = false
        // True while the header shows the multi-file layout. With one remaining uncopied link that
        // is not shared, it keeps updateDriveHeader on the multi-file branch instead of switching
        // to the single-file layout.
        var isEmptyTagDrive = false

        // A null tag does nothing. Otherwise the header count is refreshed from the current audio
        // list before the pager moves to the tag's page. For example, three audios whose first is
        // deleted give updateHeaderCount(3, true).
        fun scrollToTagPage(playlist: PlaylistView, tag: Tag?) {
            tag?.let {
                // Page index comes from the view model's tag ordering, so it matches the pager
                // adapter's pages only if both use that ordering.
                val index = playlist.mMainViewModel.indexOfTag(it)
                val audios = playlist.mMainViewModel.audioList()
                playlist.updateHeaderCount(audios.size, audios.firstOrNull()?.isDeleted == true)
                playlist.binding?.categoryAudioViewPager?.currentItem = index
            }
        }

        // Chooses the toast by comparing the current tag with each preset singleton in turn, and
        // the first match wins. A tag that is none of the presets shows message9 with its display
        // name, but only when the locale check returns true; otherwise nothing is shown.
        fun logCurrentTag(context: Context) {
            val currentTag = TagStateManager.getCurrentTag()
            when {
                currentTag == PresetTag.DefaultTag.getInstance() -> {
                    ToastMessagesF.showToast(ToastMessagesF.message2)
                }

                currentTag == NoTag.instance -> {
                    ToastMessagesF.showToast(ToastMessagesF.message3)
                }

                currentTag == PresetTag.FirstPresetTag.getInstance() -> {
                    ToastMessagesF.showToast(ToastMessagesF.message4)
                }

                currentTag == PresetTag.FourthPresetTag.getInstance() -> {
                    ToastMessagesF.showToast(ToastMessagesF.message5)
                }

                currentTag == PresetTag.SecondPresetTag.getInstance() -> {
                    ToastMessagesF.showToast(ToastMessagesF.message6)
                }

                currentTag == PresetTag.FifthPresetTag.getInstance() -> {
                    ToastMessagesF.showToast(ToastMessagesF.message7)
                }

                currentTag == PresetTag.ThirdPresetTag.getInstance() -> {
                    ToastMessagesF.showToast(ToastMessagesF.message8)
                }

                LocaleUtils.isLanguageUnsupported(context) -> {
                    ToastMessagesF.showToast(
                        ToastMessagesF.message9,
                        currentTag.getDisplayName(context)
                    )
                }
            }
        }

        // Pulses the list row at index once the row is on screen. The pending flag is cleared
        // first, so an early return still lets scrollToRefreshItem schedule again. The method
        // returns quietly when the layout manager is not linear or the holder at index is not
        // bound.
        fun runItemAnimation(index: Int, targetRecyclerView: RecyclerView, playlist: PlaylistView) {
            playlist.isAnimationPending = false
            val layoutManager =
                targetRecyclerView.layoutManager as? LinearLayoutManager ?: return
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val holder =
                targetRecyclerView.findViewHolderForAdapterPosition(index) ?: return
            // Reads the item from pagedList, not from the adapter. A null or shorter list yields
            // null and the log-and-return path below.
            val targetAudioEntity =
                (playlist.mMainViewModel.pagedList.value?.items ?: emptyList()).getOrNull(index)
            // The row may have changed during the posted delay. If refreshId is 42 and the item at
            // index still has id 42, the pulse runs. If a reload put id 17 there, the mismatch is
            // only logged and refreshId stays set for a later attempt.
            if (targetAudioEntity == null || refreshId != targetAudioEntity.id) {
                LogUtils2.logInfo(
                    "PlaylistView.runAnimation failed " + "holder = " + holder + "" +
                            targetAudioEntity?.id + " name = " + targetAudioEntity?.name + " refreshId=" + refreshId
                )
                return
            }
            // Each animator drives the row view from 1f to 1.1f and back to 1f over 500 ms, and
            // both start together.
            ObjectAnimator.ofFloat(holder.itemView, B6.A_2.p("", ""), 1f, 1.1f, 1f).setDuration(500)
                .start()
            ObjectAnimator.ofFloat(holder.itemView, B6.A_2.p("", ""), 1f, 1.1f, 1f).setDuration(500)
                .start()
            LogUtils2.logInfo(
                "PlaylistView.runAnimation " + holder.hashCode() + "_" +
                        holder.itemView.hashCode() + " " + index + " " + targetAudioEntity.name + " " + targetAudioEntity.createTime
            )
            // Cleared only after a successful pulse, so the same item is not found and animated
            // again by scrollToRefreshItem.
            refreshId = 0L
        }

        // Scrolls the current list toward index so the item can be animated. An index at or beyond
        // itemCount returns before anything is attached.
        fun startAudioAnimation(index: Int, targetRecyclerView: RecyclerView, playlist: PlaylistView) {
            LogUtils2.logInfo(B6.A_2.p("", ""))
            // Built before the bounds check, so an out-of-range index leaves this listener unused
            // and never attached.
            val idleScrollListener = IdleScrollListener(index, targetRecyclerView, playlist)
            if (index >= playlist.mMainViewModel.itemCount()) {
                LogUtils2.log(B6.A_2.p("", ""))
                return
            }
            LogUtils2.log(
                "startAudioAnimation addOnScrollListener " + "position=" + index
                        + " count = " + playlist.mMainViewModel.itemCount()
            )
            //滚动监听启动
            targetRecyclerView.addOnScrollListener(idleScrollListener)
            //启动滚动
            val smoothScroller = SlowSmoothScroller(playlist.activity)
            smoothScroller.targetPosition = index
            targetRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }

        // Hides the keyboard from the multi search field only when the activity binding exists,
        // then selects just this one audio. isJump is passed through to the view model.
        fun playAudio(playlist: PlaylistView, audioEntity: AudioEntity, isJump: Boolean) {
            if (playlist.activity.activityBinding != null) {
                RecorderUtils.hideKeyboard(playlist.activity.activityBinding!!.edtSearchMulti)
            }
            playlist.mMainViewModel.selectItems(singletonListOf(audioEntity), isJump)
        }

        fun isNotLoading(playlist: PlaylistView): Boolean {
            return !playlist.mMainViewModel.isLoading
        }

        // Schedules the pulse of item index 200 ms from now. If the current page's list is visible
        // from position 3 to 9, index 5 posts runItemAnimation directly, while index 12 posts
        // FormatListSupplier instead.
        fun postItemAnimation(playlist: PlaylistView, index: Int) {
            val targetRecyclerView = playlist.getCurrentRecyclerViewInViewPager()
            if (targetRecyclerView != null) {
                // Marked pending as soon as a target list exists, which makes scrollToRefreshItem
                // skip further scroll requests until runItemAnimation clears the flag.
                playlist.isAnimationPending = true
            }
            LogUtils2.logInfo("PlaylistView.runAnimation post action targetRecyclerView==null " + (targetRecyclerView == null))
            val layoutManager =
                targetRecyclerView?.layoutManager as? LinearLayoutManager
            if (targetRecyclerView != null && layoutManager != null) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Both visible-position bounds are inclusive. findFirstVisibleItemPosition returns
                // -1 when no item is visible, and then no non-negative index is in range.
                if (index <= lastVisibleItemPosition && firstVisibleItemPosition <= index) {
                    LogUtils2.logInfo(B6.A_2.p("", ""))
                    targetRecyclerView.postDelayed(
                        {
                            runItemAnimation(
                                index,
                                targetRecyclerView,
                                playlist
                            )
                        },
                        200
                    )
                } else {
                    LogUtils2.logInfo(B6.A_2.p("", ""))
                    targetRecyclerView.postDelayed(
                        FormatListSupplier(
                            index,
                            targetRecyclerView,
                            playlist
                        ), 200
                    )
                }
            }
        }

        // Returns false while selectedIds has no value yet, instead of throwing.
        fun isItemSelected(playlist: PlaylistView, audioId: Long): Boolean {
            return playlist.mMainViewModel.selectedIds.value?.contains(audioId) ?: false
        }

        // Checks the size limits on voiceList before opening MergeActivity. The total duration is
        // checked first, and the first limit that fails shows its message and toast and stops the
        // merge.
        fun startMerge(voiceList: ArrayList<AudioEntity>, playlist: PlaylistView) {
            var totalDuration = 0
            for (voice in voiceList) {
                totalDuration += voice.duration
            }
            // The limit is 10*60*60*1000 = 36,000,000 in the units of AudioEntity.duration. Three
            // clips of 12,000,000 each sum to 36,000,000 and are rejected because the check uses
            // >=.
            if (totalDuration >= 10 * 60 * 60 * 1000) {
                ShortMessages.showMessage(ShortMessages.messageTooLong)
                RecorderUtils.showNoticeToast(
                    playlist.activity.getString(2131887058, B6.A_2.p("", "")),
                    R.drawable.ic_notice_white,
                    0,
                    22,
                    false,
                    false
                )
                return
            }
            var totalSize: Long = 0
            for (voice in voiceList) {
                totalSize += voice.size
            }
            // The limit is 4L*1024*1024*1024 = 4,294,967,296 in the units of size. The Long
            // literal keeps the product from overflowing Int.
            if (totalSize >= 4L * 1024 * 1024 * 1024) {
                ShortMessages.showMessage(ShortMessages.messageTooLarge)
                RecorderUtils.showNoticeToast(
                    playlist.activity.getString(2131887059, B6.A_2.p("", "")),
                    R.drawable.ic_notice_white,
                    0,
                    22,
                    false,
                    false
                )
                return
            }
            val activity = playlist.activity
            // The ids placed in the intent come from the view model's current selection, not from
            // voiceList.
            val list = playlist.mMainViewModel.selectedAudios()
            val intent = Intent(activity, MergeActivity::class.java)
            val EXTRA_SELECTED_VOICES = B6.A_2.p("", "")
            activity.startActivity(
                intent.putExtra(EXTRA_SELECTED_VOICES, list.map { it.id }.toLongArray())
            )
        }

        fun canLoadMore(playlist: PlaylistView): Boolean {
            return playlist.mMainViewModel.hasMoreData()
        }

        // Opens search. It adds the search fragment into container_search, keeps the play
        // container's space but hides it (INVISIBLE), removes the normal header (GONE), marks the
        // activity as searching and switches the list filter to SearchAll.
        fun showSearchPage(playlist: PlaylistView) {
            val activity = playlist.activity
            activity.supportFragmentManager.commit {
                add(R.id.container_search, SearchAudioEntityFragment())
            }
            activity.activityBinding?.containerPlay?.visibility = View.INVISIBLE
            activity.headerBinding?.layoutNormal?.visibility = View.GONE
            activity.viewModel.isSearching = true
            EventLogger2.logAppEvent(B6.A_2.p("", ""), B6.A_2.p("", ""))
            playlist.mMainViewModel.setFilterMode(MainViewModel.FilterMode.SearchAll)
        }

        fun getSearchKeyword(playlist: PlaylistView): String {
            // Falls back to an empty keyword when filterOptions has no value.
            return playlist.mMainViewModel.filterOptions.value?.keyword ?: ""
        }

        // Shows or hides the empty state based on itemCount. When the list is empty and the bottom
        // panel is visible, search or selection mode is closed first, so the empty view does not
        // appear under a panel that acts on no items.
        fun updateEmptyView(playlist: PlaylistView) {
            if (playlist.mMainViewModel.itemCount() == 0) {
                val activity = playlist.activity
                if (activity.isBottomPanelVisible()) {
                    activity.closeSearchOrMode()
                }
                LogUtils2.log("PlaylistView showEmptyView data.version = " + playlist.mMainViewModel.audioList.value.version)
                playlist.showEmptyView()
            } else {
                LogUtils2.log("PlaylistView hideEmptyView data.version = " + playlist.mMainViewModel.audioList.value.version)
                playlist.hideEmptyView()
            }
        }

        fun showRenameDialog(activity: MainActivity) = activity.updateSelectionUi()

        // Returns "" for a null view, a view that is not a TextView, or null text.
        fun queryText(view: Any?) = (view as? TextView)?.text?.toString().orEmpty()

        fun getMainViewModel(playlist: PlaylistView): MainViewModel {
            return playlist.mMainViewModel
        }

        // Renders share-link state into the header. A nonzero RestoreDebugFragment.selectedIndex
        // forces one of the fixed states 1 to 8. Zero derives the state from DriveSync.links and
        // pushes the matching DriveStatus back into DriveSync. Every branch sets all five
        // indicators (ivInterrupt, progressBar, lottieRotate, tvCopy, tvView), so no earlier state
        // is left on screen. Returns at once while binding or the header is null.
        fun updateDriveHeader(playlist: PlaylistView) {
            val headerBinding = playlist.binding?.playListHeaderRoot ?: return
            val driveFiles = RestoreDebugFragment.selectedIndex
            val driveLayout = headerBinding.layoutShareLink
            val tvStatus = headerBinding.tvStatus
            val tvCopy = headerBinding.tvCopy
            val lottieRotate = headerBinding.lottieRotate
            val ivInterrupt = headerBinding.ivInterrupt
            val tvView = headerBinding.tvView
            val progressBar = headerBinding.progressBar
            // Fixed states: 1 is a spinner, 2 a spinner with half progress, 3 copy, 4 interrupt, 5
            // no network, 6 to 8 a view button. No DriveSync status is changed on this path.
            if (driveFiles != 0) {

                driveLayout.isVisible = true
                when (RestoreDebugFragment.selectedIndex) {
                    1 -> {
                        ivInterrupt.isVisible = false
                        progressBar.isVisible = false
                        lottieRotate.isVisible = true
                        tvCopy.isVisible = false
                        tvView.isVisible = false
                        tvStatus.text = playlist.getTextFromRes(2131886315)
                    }

                    2 -> {
                        ivInterrupt.isVisible = false
                        progressBar.isVisible = true
                        progressBar.progress = 50
                        lottieRotate.isVisible = true
                        tvCopy.isVisible = false
                        tvView.isVisible = false
                        tvStatus.text = playlist.getTextFromRes(2131886315)
                    }

                    3 -> {
                        ivInterrupt.isVisible = true
                        progressBar.isVisible = false
                        lottieRotate.isVisible = false
                        tvCopy.isVisible = true
                        tvView.isVisible = false
                        tvStatus.text = playlist.getTextFromRes(2131886885)
                    }

                    4 -> {
                        ivInterrupt.isVisible = true
                        progressBar.isVisible = false
                        lottieRotate.isVisible = false
                        tvCopy.isVisible = false
                        tvView.isVisible = false
                        tvStatus.text = playlist.getTextFromRes(2131886311)
                    }

                    5 -> {
                        // 网络不可用状态
                        ivInterrupt.isVisible = false
                        progressBar.isVisible = false
                        lottieRotate.isVisible = false
                        tvCopy.isVisible = false
                        tvView.isVisible = false
                        tvStatus.text = playlist.getTextFromRes(2131886772)
                    }

                    // For 6 and 7, updateSelectedCountText writes tvStatus with 2 of 4 or 1 of 1.
                    // For 8, a plain formatted string is used.
                    6, 7, 8 -> {
                        ivInterrupt.isVisible = false
                        progressBar.isVisible = false
                        lottieRotate.isVisible = false
                        tvCopy.isVisible = false
                        tvView.isVisible = true
                        when (RestoreDebugFragment.selectedIndex) {
                            6 -> {
                                playlist.updateSelectedCountText(2,4)
                            }

                            7 -> {
                                playlist.updateSelectedCountText(1,1)
                            }

                            else -> {
                                tvStatus.text = playlist.activity.getString(2131886854, B6.A_2.p("", ""))
                            }
                        }
                    }
                }
            } else {
                // Live state is drawn only once the view model reports no more data to load.
                // Before that the header is left as it was.
                if (!getMainViewModel(playlist).hasMoreData()) {
                    val linkFiles = DriveSync.links
                    // Only links not yet copied count. If all three links were copied, the list is
                    // empty and the header hides.
                    val sharedFiles = linkFiles.filter { !it.copied }
                    if (sharedFiles.isEmpty()) {
                        if (isEmptyTagDrive) {
                            isEmptyTagDrive = false
                        }
                        driveLayout.isVisible = false
                        DriveSync.updateStatus(DriveSync.DriveStatus.HIDE)
                    } else {
                        // Takes the multi-file branch for zero-or-many files, or for one unshared
                        // file while the multi layout is already showing. Two files, or one
                        // unshared file with isEmptyTagDrive true, go here, and one file otherwise
                        // goes to the single-file branch.
                        if (sharedFiles.size != 1 || isEmptyTagDrive && !sharedFiles
                                .first().shared
                        ) {
                            if (!isEmptyTagDrive) {
                                isEmptyTagDrive = true
                            }
                            if (!driveLayout.isVisible) {
                                // Logged only on the hidden-to-visible change, not on every
                                // refresh.
                                ErrorLogger.logWarning(ErrorLogger.textB)
                            }
                            driveLayout.isVisible = true
                            // While the worker is busy, the other counts are skipped and a spinner
                            // with MULTIPLE_CHECKING is shown.
                            if (DriveWorker.isBusy.get()) {
                                ivInterrupt.isVisible = false
                                progressBar.isVisible = false
                                lottieRotate.isVisible = true
                                tvCopy.isVisible = false
                                tvView.isVisible = false
                                tvStatus.text =
                                    playlist.getTextFromRes(2131886315)
                                DriveSync.updateStatus(DriveSync.DriveStatus.MULTIPLE_CHECKING)
                            } else {
                                // A file counts as ready when it has a link or is marked shared.
                                // With three files, two with links and one shared, countReady is
                                // 3, which equals the size, so the obtained layout is shown.
                                val countReadyForBackup = sharedFiles.count { it.link.isNotEmpty() }
                                val countHaveShared = sharedFiles.count { it.shared }
                                val countReady = countHaveShared + countReadyForBackup
                                //所有link都生成成功
                                if (countReady == sharedFiles.size) {
                                    // Animates the layout change only when moving from CREATING to
                                    // OBTAINED.
                                    if (DriveSync.getCurrentStatus() == DriveSync.DriveStatus.MULTIPLE_CREATING) {
                                        TransitionHelper.animateLayout(driveLayout, null)
                                    }
                                    ivInterrupt.isVisible = true
                                    progressBar.isVisible = false
                                    lottieRotate.isVisible = false
                                    tvCopy.isVisible = false
                                    // The record call fires only when tvView goes from hidden to
                                    // shown, so repeated refreshes record once.
                                    if (!tvView.isVisible) {
                                        SettingKeyOne
                                            .instance
                                            .record(B6.A_2.p("", ""))
                                    }
                                    tvView.isVisible = true
                                    // With at least one link, the header shows a bold count of
                                    // ready links out of the total; otherwise it shows a plain
                                    // status string.
                                    if (countReadyForBackup > 0) {
                                        playlist.updateSelectedCountText(countReadyForBackup,sharedFiles.size)
                                    } else {
                                        tvStatus.text =
                                            playlist.getTextFromRes(2131886311)
                                    }
                                    DriveSync.updateStatus(DriveSync.DriveStatus.MULTIPLE_OBTAINED)
                                } else {
                                    if (NetworkStateReceiver.isNetworkReady()) {
                                        val currentState: Boolean
                                        // Counts as still creating when mobile sync is not
                                        // allowed. Otherwise it counts as creating only when no
                                        // file lacks a link while also being unsynced; one such
                                        // file sends control to the network-error layout below.
                                        if (!NetworkStateReceiver.isMobileSyncAllowed() || sharedFiles.isEmpty()) {
                                            currentState = true
                                        } else {
                                            currentState = sharedFiles.none {
                                                it.link.isEmpty() && !it.audio.isSynced
                                            }
                                        }
                                        if (currentState) {
                                            ivInterrupt.isVisible = false
                                            progressBar.isVisible = false
                                            lottieRotate.isVisible = false
                                            tvCopy.isVisible = false
                                            if (!tvView.isVisible) {
                                                SettingKeyOne
                                                    .instance
                                                    .record(B6.A_2.p("", ""))
                                            }
                                            tvView.isVisible = true
                                            if (countReadyForBackup > 0) {
                                                playlist.updateSelectedCountText(countReadyForBackup,sharedFiles.size)
                                            } else {
                                                tvStatus.text =
                                                    playlist.activity.getString(
                                                        2131886854,
                                                        sharedFiles.size.toString()
                                                    )
                                            }
                                            DriveSync.updateStatus(
                                                DriveSync.DriveStatus.MULTIPLE_CREATING
                                            )
                                            // The return skips the network-error layout that
                                            // follows.
                                            return
                                        }
                                    }
                                    // Reached when the network is not ready, or when some file has
                                    // neither a link nor a sync. The result is the network-error
                                    // layout with MULTIPLE_NETWORK.
                                    ivInterrupt.isVisible = false
                                    progressBar.isVisible = false
                                    lottieRotate.isVisible = false
                                    tvCopy.isVisible = false
                                    if (!tvView.isVisible) {
                                        SettingKeyOne
                                            .instance
                                            .record(B6.A_2.p("", ""))
                                    }
                                    tvView.isVisible = true
                                    tvStatus.text = playlist.getTextFromRes(2131886772)
                                    // Records only when arriving from a status that is not already
                                    // one of the two network states.
                                    if (DriveSync.getCurrentStatus() != DriveSync.DriveStatus.SINGLE_NETWORK && DriveSync.getCurrentStatus() != DriveSync.DriveStatus.MULTIPLE_NETWORK) {
                                        SettingKeyOne
                                            .instance
                                            .record(B6.A_2.p("", ""))
                                    }
                                    DriveSync.updateStatus(DriveSync.DriveStatus.MULTIPLE_NETWORK)
                                }
                            }
                        } else {
                            val linkFile = sharedFiles.first()
                            isEmptyTagDrive = false
                            if (!driveLayout.isVisible) {
                                ErrorLogger.logWarning(ErrorLogger.textB)
                            }
                            driveLayout.isVisible = true
                            if (DriveWorker.isBusy.get()) {
                                ivInterrupt.isVisible = false
                                progressBar.isVisible = false
                                lottieRotate.isVisible = true
                                tvCopy.isVisible = false
                                tvView.isVisible = false
                                tvStatus.text =
                                    playlist.getTextFromRes(2131886315)
                                DriveSync.updateStatus(DriveSync.DriveStatus.SINGLE_CHECKING)
                            } else {
                                // Checks DriveSync's stored link for this audio id, not
                                // linkFile.link, to decide whether the copy button can be offered.
                                if (DriveSync.getShareLink(linkFile.audio.id).isNotEmpty()) {
                                    if (DriveSync.getCurrentStatus() == DriveSync.DriveStatus.SINGLE_CREATING) {
                                        TransitionHelper.animateLayout(driveLayout, null)
                                    }
                                    ivInterrupt.isVisible = true
                                    progressBar.isVisible = false
                                    lottieRotate.isVisible = false
                                    tvCopy.isVisible = true
                                    tvView.isVisible = false
                                    tvStatus.text =
                                        playlist.getTextFromRes(2131886885)
                                    DriveSync.updateStatus(DriveSync.DriveStatus.SINGLE_OBTAINED)
                                } else if (linkFile.shared) {
                                    ivInterrupt.isVisible = true
                                    progressBar.isVisible = false
                                    lottieRotate.isVisible = false
                                    tvCopy.isVisible = false
                                    tvView.isVisible = false
                                    tvStatus.text = playlist.getTextFromRes(2131886311)
                                    DriveSync.updateStatus(DriveSync.DriveStatus.SINGLE_DRIVE_FULL)
                                } else {
                                    // Creation is shown when the network is ready and mobile sync
                                    // is not allowed, or when the file already has a link or is
                                    // synced. Otherwise the network-error layout is used.
                                    if (NetworkStateReceiver.isNetworkReady() && (!NetworkStateReceiver.isMobileSyncAllowed() || linkFile.link.isNotEmpty() || linkFile.audio.isSynced)) {
                                        // Animates only when the progress bar is about to appear
                                        // during an ongoing SINGLE_CREATING.
                                        if (DriveSync.getCurrentStatus() == DriveSync.DriveStatus.SINGLE_CREATING && progressBar.isGone && linkFile.progress in 0..100) {
                                            TransitionHelper.animateLayout(driveLayout, null)
                                        }
                                        ivInterrupt.isVisible = false
                                        // Progress is shown only within 0..100 inclusive. A value
                                        // of 37 shows the bar at 37, and -1 or 150 hide it.
                                        if (linkFile.progress in 0..100) {
                                            progressBar.isVisible = true
                                            progressBar.progress = linkFile.progress
                                        } else {
                                            progressBar.isVisible = false
                                        }
                                        lottieRotate.isVisible = true
                                        tvCopy.isVisible = false
                                        tvView.isVisible = false
                                        tvStatus.text =
                                            playlist.getTextFromRes(2131886315)
                                        DriveSync.updateStatus(DriveSync.DriveStatus.SINGLE_CREATING)
                                    } else {
                                        ivInterrupt.isVisible = false
                                        progressBar.isVisible = false
                                        lottieRotate.isVisible = false
                                        tvCopy.isVisible = false
                                        tvView.isVisible = false
                                        tvStatus.text =
                                            playlist.getTextFromRes(2131886772)
                                        if (DriveSync.getCurrentStatus() != DriveSync.DriveStatus.SINGLE_NETWORK && DriveSync.getCurrentStatus() != DriveSync.DriveStatus.MULTIPLE_NETWORK) {
                                            SettingKeyOne
                                                .instance
                                                .record(B6.A_2.p("", ""))
                                        }
                                        DriveSync.updateStatus(DriveSync.DriveStatus.SINGLE_NETWORK)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Created on first access with no thread synchronisation (LazyThreadSafetyMode.NONE), so it
     * must be read from one thread. MainActivityAction2 is cast to the supplier type, and the cast
     * of context requires a MainActivity.
     */
    @Suppress("UNCHECKED_CAST")
    private val mMainViewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE, MainActivityAction2(context as MainActivity, 0) as () -> MainViewModel)
    @get:JvmName("mainViewModel")
    val mainViewModel get() = mMainViewModel

    fun getMainViewModel() = mMainViewModel

    private var rootView: View? = null
    /**
     * Null until initView binds the inflated layout, which is why most callers use ?. on it.
     */
    var binding: FragmentPlaylistBinding? = null
    private lateinit var layoutEmpty: LinearLayout
    private lateinit var ivEmptyTitle: ImageView
    private lateinit var tvEmptyTitle: TextView
    private lateinit var btnPlaylistEmpty: RoundTextView
    private lateinit var btnPlaylistRestore: URTextView
    private lateinit var btnPlaylistImport: URTextView
    private lateinit var layoutNoPermission: ConstraintLayout
    private lateinit var ivStorage: ImageView
    private lateinit var ivPhone: ImageView
    private lateinit var tvPermissionType: TextView
    private lateinit var tvPermissionTitle: TextView
    private lateinit var tvPermissionDesc: TextView
    private lateinit var btnAllow: RoundTextView
    private lateinit var permissionDivider: View
    /**
     * Assigned at the start of initView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: MainActivity
    /**
     * Set after every share-button click, whether or not anything was selected.
     */
    private var isShareClicked = false
    var permissionDialog: CommonDialog2? = null

    /**
     * Only the Context constructor exists. This view therefore cannot be inflated from XML, which
     * calls the (Context, AttributeSet) constructor.
     */
    constructor(context: Context) : super(context, null, 0)

    /**
     * Returns the inner list of the current pager page. ViewPager2 keeps its pages in an internal
     * RecyclerView at child 0. The page holder for currentItem is looked up there, and its
     * R.id.recyclerView is returned. The result is null when binding is null or the page is not
     * bound yet.
     */
    private fun getCurrentRecyclerViewInViewPager(): RecyclerView? {
        var targetRecyclerView: RecyclerView? = null
        if (binding != null) {
            val cb = binding?.categoryAudioViewPager!!
            val position: Int = cb.currentItem
            // The unchecked cast throws if child 0 is not a RecyclerView.
            val recyclerView = cb.getChildAt(0) as RecyclerView
            val targetHolder =
                recyclerView.findViewHolderForAdapterPosition(position)
            if (targetHolder != null && targetHolder.itemView != null) {
                val recyclerViewInViewPager = targetHolder.itemView.findViewById<RecyclerView>(
                    R.id.recyclerView
                )
                targetRecyclerView = recyclerViewInViewPager
            }
        }
        return targetRecyclerView
    }

    /**
     * Must be called once before any other instance method. It assigns activity, inflates
     * fragment_playlist into rootView, binds every lateinit view, installs the pager adapter and
     * click listeners, and launches the observer coroutines.
     */
    fun initView(rootView: ViewGroup) {
        activity = context as MainActivity
        // The loading dialog is shown only while data is loading and the permission is already
        // granted. Without the permission, the no-permission view set up below is what appears.
        if (mMainViewModel.isLoading) {
            if (RecorderUtils.hasPermission(
                    activity, RecorderConfig.getLazyStringQ()
                )
            ) {
                activity.showLoadingDialog()
            }
        }
        val className = B6.A_2.p("", "")
        val methodName = B6.A_2.p("", "")
        val startTime = System.currentTimeMillis()
        val view = X2CFactory.inflate(
            R.layout.fragment_playlist,
            context,
            rootView
        )
        // The inflated view goes into rootView, the ViewGroup passed in, and is then bound and
        // searched for ids.
        rootView.addView(view)
        // The tag header fragment is added with commit, so it attaches after this transaction runs
        // rather than at once.
        activity.supportFragmentManager.commit {
            add(R.id.tagContainer, MainTagHeaderFragment(), B6.A_2.p("", ""))
        }


        this.rootView = view
        binding = FragmentPlaylistBinding.bind(view)
        layoutEmpty = view.findViewById(R.id.layout_empty)
        ivEmptyTitle = view.findViewById(R.id.iv_empty_title)
        tvEmptyTitle = view.findViewById(R.id.tv_empty_title)
        btnPlaylistEmpty = view.findViewById(R.id.btn_playlist_empty)
        btnPlaylistRestore = view.findViewById(R.id.btn_playlist_restore)
        btnPlaylistImport = view.findViewById(R.id.btn_playlist_import)
        layoutNoPermission = view.findViewById(R.id.layout_no_permission)
        ivStorage = view.findViewById(R.id.iv_storage)
        ivPhone = view.findViewById(R.id.iv_phone)
        tvPermissionType = view.findViewById(R.id.tv_permission_type)
        tvPermissionTitle = view.findViewById(R.id.tv_permission_title)
        tvPermissionDesc = view.findViewById(R.id.tv_permission_desc)
        btnAllow = view.findViewById(R.id.btn_allow)
        permissionDivider = view.findViewById(R.id.view_)


        LogUtils2.log(
            "[" + className + "] " + methodName +
                    " finished. Time taken: " + (System.currentTimeMillis() - startTime)
        )
        // When the tablet flag stored in the view model differs from the current device, the pager
        // starts fully transparent.
        if (mMainViewModel.wasTablet != DeviceInfo.isTablet(App.instance)) {
            LogUtils2.logInfo(B6.A_2.p("", ""))
            binding?.categoryAudioViewPager?.alpha = 0f
        }
        // The header stays INVISIBLE, keeping its space, until updateHeaderCount sees a count
        // above 0.
        binding?.playListHeaderRoot?.root?.visibility = INVISIBLE

        FrameLayout(context).layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Must come after the permission views are assigned above, because it reads those lateinit
        // fields.
        updateNoPermissionView(true)
        binding?.categoryAudioViewPager?.adapter = AudioListAdapter(
            UpdateCallbackAdapter(this, 15),
            MultiCallbackAdapter(this, 20),
            RingtoneDialogCallback(this, 0),
            ResultHolder(this, 1),
            ActivityStateCallback(this, 0),
            ActionHolder(this, 1),
            DetailDialogCallback(this, 0),
            DispatchFunction2(this, 4),
            ActionFunction(this, 21),
            ResultHolder(this, 2)
        )
        binding?.categoryAudioViewPager?.apply {
            // 设置预加载策略
            offscreenPageLimit = 1
            // Places a 30 px gap between pages while swiping.
            setPageTransformer(MarginPageTransformer(30))
        }


        // All of these go through onClick and its 500 ms guard.
        layoutEmpty.setOnClickListener(this)
        btnPlaylistEmpty.setOnClickListener(this)
        btnPlaylistRestore.setOnClickListener(this)
        btnPlaylistImport.setOnClickListener(this)
        layoutNoPermission.setOnClickListener(this)
        btnAllow.setOnClickListener(this)
        // Header buttons use their own listener objects and bypass onClick, so they are not
        // covered by its click guard.
        binding?.playListHeaderRoot?.apply {
            ivPlaylistSearch.setOnClickListener(ActionClickListener(this@PlaylistView, 3))
            ivPlaylistSort.setOnClickListener(ClickActionListener(this@PlaylistView, 8))
            ivPlaylistChoose.setOnClickListener(ClickRouter(this@PlaylistView, 16))
            ivInterrupt.setOnClickListener(SearchClickListener(1))
            tvCopy.setOnClickListener(SettingsDriveClickListener(1))
            tvView.setOnClickListener(ClickDispatcher2(this@PlaylistView, 24))
        }
        binding?.layoutShare?.setOnClickListener(this)
        binding?.layoutDelete?.setOnClickListener(this)
        binding?.layoutBackup?.setOnClickListener(this)
        binding?.layoutMore?.setOnClickListener(this)
        // These coroutines run in the activity's lifecycleScope, so they last as long as the
        // activity and are not tied to this view.
        activity.lifecycleScope.launch(block = PlaylistInitObserver(this))
        activity.lifecycleScope.launch(block = PlaylistSelectionObserver(this))
        activity.lifecycleScope.launch(block = PlaylistDownloadObserver(this))
        activity.lifecycleScope.launch(block = TagFlowCollector(this))
        if (!Settings2.isFirstRun()) {
            // The ref lets the coroutine reach its own Job. element is filled only after launch
            // returns, so code at the very start of the block may still see null.
            val restoreStateRef = Ref.ObjectRef<Job?>()
            restoreStateRef.element =
                activity.lifecycleScope.launch(block = RestoreStateCoroutine(this, restoreStateRef))
        }
        //滚动状态监听
        binding?.categoryAudioViewPager?.
        registerOnPageChangeCallback(
            PageChangeListener(
                this
            )
        )
        // Posted so it runs after the pager has been attached and laid out.
        binding?.categoryAudioViewPager?.
        post(
            PlaylistPagerRunnable(
                this, 0
            )
        )
        activity.lifecycleScope.launch(block = DriveStateCollector(this))
        // On short screens the empty-state icon is sized from R.dimen.dp_112, and the title and
        // button top margins come from R.dimen.dp_24.
        if (DeviceInfo.isShortScreen(activity)) {
            for (view in arrayOf(
                ivEmptyTitle
            )) {
                val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = A2.j_2.b("", "", context, context, R.dimen.dp_112)
                layoutParams.height = A2.j_2.b("", "", context, context, R.dimen.dp_112)
                view.layoutParams = layoutParams
            }
            for (view in arrayOf(
                tvEmptyTitle,
                btnPlaylistEmpty
            )) {
                val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = A2.j_2.b("", "", context, context, R.dimen.dp_24)
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * Shows the loading dialog on the calling thread, then runs DriveUpdateTask on the drive
     * executor. The task receives this view and the new status.
     */
    fun processSelectedItems(voiceList: ArrayList<AudioEntity>, newStatus: Boolean) {
        activity.showLoadingDialog()
        val driveUpdateTask = DriveUpdateTask(
            voiceList,
            newStatus, this
        )
        BackgroundExecutors.driveScheduledExecutor.execute(driveUpdateTask)
    }

    fun getTextFromRes(resId: Int): String {
        return activity.getString(resId)
    }

    /**
     * Only a visible empty view is changed, so repeated calls do not trigger extra layout passes.
     */
    fun hideEmptyView() {
        A.d_2.r("", "", LogUtils2)
        if (layoutEmpty.visibility == View.VISIBLE) {
            layoutEmpty.visibility = View.GONE
        }
    }

    fun closeDialog() {
        activity.hideLoading()
    }

    /**
     * Sets the adapter's selection mode and redraws each position of a non-disabled item, in the
     * order of the list's values. Nothing is redrawn when every item is disabled, and the method
     * returns early when the adapter is not an AudioListAdapter.
     */
    fun refreshSelectionState(isSelecting: Boolean) {
        val adapter = binding?.categoryAudioViewPager?.adapter as? AudioListAdapter ?: return

        adapter.selectionMode = isSelecting
        mMainViewModel.audioList.value.items.values
            ?.mapIndexedNotNull { index, item -> if (!item.isDisabled) index else null }
            ?.takeIf { it.isNotEmpty() }
            ?.forEach { adapter.notifyItemChanged(it) }
    }

    fun selectAllItems(newStatus: Boolean) {
        ToastMessagesE.showToast(ToastMessagesE.message2)
        // Selects or deselects the whole current audio list in one call, depending on newStatus.
        mMainViewModel.selectItems(mMainViewModel.audioList(), newStatus)
    }

    /**
     * Opens the restore-style delete dialog when any of the voices is editable, and the plain
     * confirm dialog otherwise. isFromCompress sets a static flag on the chosen dialog class
     * before it is shown. The matching show flag is set after show.
     */
    fun showDeleteConfirm(
        voices: ArrayList<AudioEntity>,
        isFromCompress: Boolean
    ) {
        val isOldRecord = voices.any { it.isEditable() }

        if (isOldRecord) {
            if (isFromCompress) {
                DeleteRestoreDialogFragment.isCompressing = true
            }

            val callback = DeleteRestoreCallback(this, voices)
            val fragment = DeleteRestoreDialogFragment.create(voices, callback).apply {
                onDismissListener = ShareDialogCallback(this@PlaylistView, 0)
            }

            val fragmentManager = activity.supportFragmentManager
            fragment.show(
                fragmentManager,
                A.a_2.k("", "", fragmentManager, "", "")
            )
            showOldDeleteDialog = true
        } else {
            if (isFromCompress) {
                DeleteConfirmDialogFragment.pendingDelete = true
            }

            val callback = RestoreResultCallback(this, voices)
            val fragment = DeleteConfirmDialogFragment.create(voices, callback).apply {
                onDismissListener = { RingtoneDialogCallback(this@PlaylistView, 1)() }
            }

            val fragmentManager = activity.supportFragmentManager
            fragment.show(
                fragmentManager,
                A.a_2.k("", "", fragmentManager, "", "")
            )
            showNewDeleteDialog = true
        }
    }

    /**
     * Logs and posts ActionRunnable only on the change from hidden to visible. The runnable is
     * posted only when ExporterA is enabled.
     */
    fun showEmptyView() {
        A.d_2.r("", "", LogUtils2)
        if (layoutEmpty.visibility != View.VISIBLE) {
            layoutEmpty.visibility = View.VISIBLE
            if (ExporterA.instance.isEnabled()) {
                layoutEmpty.post(
                    ActionRunnable(
                        layoutEmpty, 25
                    )
                )
            }
            ErrorLogger.logWarning(ErrorLogger.textI)
        }
    }

    /**
     * The no-permission view is shown only when the permission is missing and isShow is true; in
     * every other case it is GONE. The texts depend on the storage mode. Modes 1 and 2 pick fixed
     * string sets. Any other mode picks the mode-2 set on Android 13 or later and the mode-1 set
     * on older versions.
     */
    fun updateNoPermissionView(isShow: Boolean) {
        val showNoPermissionView = !RecorderUtils.hasPermission(
            context, RecorderConfig.getLazyStringQ()
        ) && isShow
        LogUtils2.log("showNoPermissionView: $showNoPermissionView")
        layoutNoPermission.visibility = if (showNoPermissionView) VISIBLE else GONE
        if (showNoPermissionView) {
            // Mirrors the storage icon horizontally in right-to-left layouts.
            ivStorage.scaleX = if (RecorderUtils.isRtlLayout(activity)) -1f else 1f
            when (Settings2.getStorageMode()) {
                1 -> {
                    tvPermissionType.text = getTextFromRes(2131887428)
                    tvPermissionTitle.text =
                        getTextFromRes(2131887027)
                    tvPermissionDesc.text =
                        getTextFromRes(2131887026)
                }

                2 -> {
                    tvPermissionType.text = getTextFromRes(2131886847)
                    tvPermissionTitle.text =
                        getTextFromRes(2131886902)
                    tvPermissionDesc.text =
                        getTextFromRes(2131886153)
                }

                else -> {
                    if (DeviceInfo.isAndroid13OrLater()) {
                        tvPermissionType.text =
                            getTextFromRes(2131886847)
                        tvPermissionTitle.text =
                            getTextFromRes(2131886902)
                        tvPermissionDesc.text =
                            getTextFromRes(2131886153)
                    } else {
                        tvPermissionType.text =
                            getTextFromRes(2131887428)
                        tvPermissionTitle.text =
                            getTextFromRes(2131887027)
                        tvPermissionDesc.text =
                            getTextFromRes(2131887026)
                    }
                }
            }
            // Margins scale with screen height using integer division. A 2400 px screen gives a
            // spacer of 40, or 20 on a short screen. That spacer sets the phone top margin to 160
            // (or 80), the title bottom to 80 (or 40), and the description and button bottoms to
            // 120 (or 60).
            val screenHeight = DeviceInfo.getScreenHeight(activity)
            val spacer = if (DeviceInfo.isShortScreen(activity)) {
                screenHeight / 120
            } else {
                screenHeight / 60
            }
            val ivPhone1 = ivPhone.layoutParams as ConstraintLayout.LayoutParams
            ivPhone1.topMargin = spacer * 4
            ivPhone.layoutParams = ivPhone1
            val tvPermissionTitle1 = tvPermissionTitle.layoutParams as ConstraintLayout.LayoutParams
            tvPermissionTitle1.bottomMargin = spacer * 2
            tvPermissionTitle.layoutParams = tvPermissionTitle1
            val tvPermissionDesc1 = tvPermissionDesc.layoutParams as ConstraintLayout.LayoutParams
            tvPermissionDesc1.bottomMargin = spacer * 3
            tvPermissionDesc.layoutParams = tvPermissionDesc1
            val btnAllow1 = btnAllow.layoutParams as ConstraintLayout.LayoutParams
            btnAllow1.bottomMargin = tvPermissionDesc1.bottomMargin
            btnAllow.layoutParams = btnAllow1
            val permissionDivider1 = permissionDivider.layoutParams as ConstraintLayout.LayoutParams
            permissionDivider1.height = RecorderUtils.getDimensionPixels(R.dimen.dp_40, activity)
            permissionDivider.layoutParams = permissionDivider1
        }
    }

    /**
     * isAscending only picks a toast or an event log and is passed to the dismiss task. The dialog
     * opened is always SortDialog, with a sort-change listener and a dismiss task.
     */
    fun showSignInDialog(isAscending: Boolean) {
        if (isAscending) {
            ToastMessagesE.showToast(ToastMessagesE.message5)
        } else {
            EventLogger2.logEvent(
                activity, B6.A_2.p("", ""), B6.A_2.p("", "")
            )
        }

        val j0_ =
            SortDialog().apply {
                onSortChanged = SortChangeListener(this@PlaylistView, 0)
                onDismissListener = {
                    ConditionalTask(this@PlaylistView, isAscending, 1).invoke()
                }
            }

        val fragmentManager = activity.supportFragmentManager
        j0_.show(
            fragmentManager, A.a_2.k("", "", fragmentManager, "", "")
        )
        // Set after show and not cleared in this method.
        showSortDialog = true
    }

    /**
     * Smooth-scrolls to the item whose id is refreshId, but only while the pager is on page 0. If
     * refreshId is 42 and item 7 has id 42, a SmoothScrollRunnable for index 7 is posted. A
     * refreshId of 0, or an id not in the list, only logs.
     */
    fun scrollToRefreshItem() {
        var targetIndex = -1
        if (refreshId > 0L) {
            for ((index, item) in (mMainViewModel.pagedList.value?.items
                ?: emptyList()).withIndex()) {
                if (item.id == refreshId) {
                    targetIndex = index
                    break
                }
            }
        }
        // Any other page means the target list is not on screen, so nothing is scrolled.
        if (binding?.categoryAudioViewPager?.currentItem != 0) {
            return
        }
        val isInLayout = binding?.categoryAudioViewPager?.isInLayout
        val isLayoutRequested = binding?.categoryAudioViewPager?.isLayoutRequested
        val info = "Debug isInLayout = $isInLayout isLayoutRequested=$isLayoutRequested"
        LogUtils2.logInfo(info)
        if (targetIndex > -1) {
            // An animation is already scheduled, so a second scroll request is skipped.
            if (isAnimationPending) {
                return
            }

            LogUtils2.logInfo("PlaylistView.runAnimation setListData aim position $targetIndex found trigger smooth scroll")
            LogUtils2.log("setListData aim position $targetIndex found trigger smooth scroll")
            binding?.categoryAudioViewPager?.post(
                SmoothScrollRunnable(
                    targetIndex,
                    4,
                    this
                )
            )
        } else {
            LogUtils2.log(B6.A_2.p("", ""))
        }
    }

    fun updateHeader(count: Int, hasDeleted: Boolean) = updateHeaderCount(count, hasDeleted)
    fun applyTag(tag: Tag?) = scrollToTagPage(this, tag)
    fun refreshTags() = scrollToTagPage(this, mMainViewModel.tagState.value)
    fun onFirstLoad() = activity.hideLoadingDialog()

    /**
     * The header is visible only when count is above 0. The action group is hidden when the only
     * item is deleted. Counts above 1 use the plural string; 0 and 1 use the other, for example
     * count 0 gives an invisible header with the singular text.
     */
    fun updateHeaderCount(count: Int, hasDeleted: Boolean) {
        binding?.playListHeaderRoot?.root?.visibility =
            if (count > 0) View.VISIBLE else View.INVISIBLE
        binding?.playListHeaderRoot?.actionGroup?.visibility =
            if (count == 1 && hasDeleted) View.GONE else View.VISIBLE
        val tvCount: TextView? = binding?.playListHeaderRoot?.tvPlaylistRecordLabel

        if (count > 1) {
            tvCount?.text =
                context.getString(2131887336, count.toString())
        } else {
            tvCount?.text =
                context.getString(2131887346, count.toString())
        }
    }

    /**
     * Drops any click within 500 ms of the last accepted one. elapsedRealtime is used, so
     * wall-clock changes do not affect the check. With ClickGuard shared, an accepted click at
     * 10,000 makes a click at 10,300 ignored and one at 10,600 accepted.
     */
    override fun onClick(v: View?) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - ClickGuard.lastClickTime < 500) {
            A.d_2.r("", "", LogUtils2)
            return
        }
        // Updated only for accepted clicks, so ignored clicks do not extend the window.
        ClickGuard.lastClickTime = currentTime


        when (v?.id) {
            R.id.btn_playlist_empty -> {
                ErrorLogger.logWarning(ErrorLogger.textJ)
                activity.switchTab(0)
            }

            R.id.btn_playlist_restore -> {
                ErrorLogger.logWarning(ErrorLogger.textL)
                if (!NetworkStateReceiver.isNetworkReady()) {
                    ErrorLogger.logWarning(ErrorLogger.textM)
                }
                activity.openGoogleManage(7)
            }

            R.id.btn_playlist_import -> {
                ErrorLogger.logWarning(ErrorLogger.textK)
                activity.showPermissionDialog(false)
            }

            R.id.btn_search_import -> {
                findViewById<ClearEditText>(R.id.edt_search_multi)?.clearFocus()
                AppLogger.logInfo(AppLogger.searchImport)
                activity.showPermissionDialog(false)
            }

            R.id.btn_allow -> {
                activity.openRecordPage()
                EventLogger2.logEvent(
                    App.instance, B6.A_2.p("", ""), B6.A_2.p("", "")
                )
            }

            // The share runnable runs on the drive executor only when something is selected.
            R.id.layout_share -> {
                ToastMessagesE.showToast(ToastMessagesE.message3)
                mMainViewModel.selectedAudios()
                    .takeIf {it.isNotEmpty()}
                    ?.let {
                        DispatchRunnable(
                            18, this, it
                        ).let(BackgroundExecutors.driveScheduledExecutor::execute)
                    }
                isShareClicked = true
            }

            // The selection is copied into an ArrayList because showDeleteConfirm takes one. true
            // marks the request as coming from this bar.
            R.id.layout_delete -> {
                mMainViewModel.selectedAudios()
                    .takeIf { it.isNotEmpty() }
                    ?.also { showDeleteConfirm(ArrayList(it), true) }
            }

            R.id.layout_backup -> {
                ToastMessagesE.showToast(ToastMessagesE.message6)
                // When not signed in, an event is logged first, followed by a second event that
                // depends on network readiness. The sync call is made either way.
                if (!DriveSyncUtils.isSignedIn()) {
                    EventLog.logEvent(EventLog.constantM)
                    if (NetworkStateReceiver.isNetworkReady()) {
                        EventLog.logEvent(EventLog.constantS)
                    } else {
                        EventLog.logEvent(EventLog.constantP)
                    }
                }
                mMainViewModel.selectedAudios()
                    .takeIf { it.isNotEmpty() }
                    ?.also {
                        DriveSyncUtils.syncAudioList(
                            activity, it, true
                        )
                        // Selection mode is closed only when the user is signed in and the network
                        // is restricted.
                        if (DriveSyncUtils.isSignedIn() && NetworkStateReceiver.isNetworkRestricted()) {
                            activity.closeSearchOrMode()
                        }
                    }
            }

            R.id.layout_more -> {
                ToastMessagesE.showToast(ToastMessagesE.message7)
                // Returns without a popup when the binding is gone or nothing is selected.
                val moreView = binding?.layoutMore ?: return
                val selectedAudios = mMainViewModel.selectedAudios()
                    .takeIf { it.isNotEmpty() } ?: return

                val popup = MultiChooseMorePopup(
                    activity,
                    selectedAudios,
                    UiActionRunner(
                        12, selectedAudios, this
                    ),
                    DispatchFunction0(
                        6, selectedAudios, this
                    )
                )
                // 获取弹窗实际尺寸
                val popupContentView = popup.contentView.apply {
                    // Measured with UNSPECIFIED so its natural size is known before it is shown,
                    // since the offsets below depend on it.
                    measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                }
                val popupWidth = popupContentView.measuredWidth
                val popupHeight = popupContentView.measuredHeight

                // 关键：计算锚点在屏幕上的绝对位置
                val anchorLocation = IntArray(2)
                moreView.getLocationOnScreen(anchorLocation)

                // 水平位置：右对齐锚点
                val xOffset =
                    if (moreView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        // Left to right, the popup's right edge lines up with the anchor's: anchor
                        // x 800, width 200 and popup width 300 give x 700. In right-to-left
                        // layouts, the left edges line up.
                        anchorLocation[0] // 靠左对齐
                    } else {
                        anchorLocation[0] + moreView.width - popupWidth // 靠右对齐
                    }

                // 垂直位置：锚点上方
                val yOffset = anchorLocation[1] - popupHeight

                popup.showAtLocation(
                    moreView, Gravity.NO_GRAVITY, xOffset, yOffset
                )
            }
        }
    }

    /**
     * Entering multi-choose mode hides the share-link header. Leaving it removes the DriveSync
     * status listener. The bar, guide line, divider and shadow follow the mode. The view model
     * filter switches to match, and a toast for the current tag follows.
     */
    fun setIfMultiChooseMode(multiChooseMode: Boolean) {
        if (multiChooseMode) {
            binding?.playListHeaderRoot?.layoutShareLink?.visibility = GONE
        } else {
            DriveSync.setStatusListener(null)
        }
        binding?.apply {

            layoutMultiOperate.visibility =
                if (multiChooseMode) View.VISIBLE else View.GONE
            guideLine.visibility = if (multiChooseMode) View.VISIBLE else View.GONE
            divideLine.visibility = if (multiChooseMode) View.VISIBLE else View.GONE
            shadow.visibility = if (multiChooseMode) View.VISIBLE else View.GONE
            if (multiChooseMode) {
                // Each bar label gets ViewActionRunnable posted, so it runs after the bar becomes
                // visible and is laid out.
                tvShare.post(
                    ViewActionRunnable(
                        tvShare, 25
                    )
                )
                tvDelete.post(
                    ViewActionRunnable(
                        tvDelete, 25
                    )
                )
                tvBackup.post(
                    ViewActionRunnable(
                        tvBackup, 25
                    )
                )
                tvMore.post(
                    ViewActionRunnable(
                        tvMore, 25
                    )
                )
            }
            if (multiChooseMode) {
                val isRtlLayout = RecorderUtils.isRtlLayout(activity)
                val moreLayout = layoutMore
                val shareLayout = layoutShare
                // The corner drawables are swapped in right-to-left layouts, so the rounded top
                // corners stay on the bar's outer ends.
                if (isRtlLayout) {
                    shareLayout.setBackgroundResource(
                        R.drawable.ripple_multi_top_right_corner20
                    )
                    moreLayout.setBackgroundResource(R.drawable.ripple_multi_top_left_corner20)
                } else {
                    shareLayout.setBackgroundResource(R.drawable.ripple_multi_top_left_corner20)
                    moreLayout.setBackgroundResource(R.drawable.ripple_multi_top_right_corner20)
                }
            }
        }

        mMainViewModel.setFilterMode(
            if (multiChooseMode) MainViewModel.FilterMode.MultiChoose else MainViewModel.FilterMode.Normal
        )
        logCurrentTag(activity)
    }

    fun setShowCompressDialog(newStatus: Boolean) {
    }

    /**
     * These setters write the matching dialog flag declared below.
     */
    fun setShowDetailDialog(b: Boolean) {
        showDetailDialog = b
    }

    fun setShowMoreDialog(newStatus: Boolean) {
        showMoreDialog = newStatus
    }

    fun setShowNewDeleteDialog(newStatus: Boolean) {
        showNewDeleteDialog = newStatus
    }

    fun setShowOldDeleteDialog(newStatus: Boolean) {
        showOldDeleteDialog = newStatus
    }

    fun setShowRenameDialog(newStatus: Boolean) {
        showRenameDialog = newStatus
    }

    fun setShowRingtone2Dialog(b: Boolean) {
        showRingtone2Dialog = b
    }

    fun setShowRingtoneDialog(newStatus: Boolean) {
        showRingtoneDialog = newStatus
    }

    fun setShowShareDialog(newStatus: Boolean) {
        showShareDialog = newStatus
    }

    fun setShowSignInGoogleDialog(newStatus: Boolean) {
        showSignInGoogleDialog = newStatus
    }

    fun setShowSortDialog(newStatus: Boolean) {
        showSortDialog = newStatus
    }

    /**
     * Record which dialogs have been shown. showDeleteConfirm and showSignInDialog set their flags
     * to true, and the setters above change them.
     */
    private var showMoreDialog = false
    private var showNewDeleteDialog = false
    private var showOldDeleteDialog = false
    private var showRenameDialog = false
    private var showRingtoneDialog = false
    private var showRingtone2Dialog = false
    private var showDetailDialog = false
    private var showSortDialog = false
    private var showSignInGoogleDialog = false
    private var showShareDialog = false
    /**
     * Set by postItemAnimation and cleared by runItemAnimation. While true, scrollToRefreshItem
     * posts no new scroll.
     */
    var isAnimationPending = false

    /**
     * Builds the tvStatus text with a bold count and a smaller total. The singular string is used
     * only for 1 of 1, and every other pair uses the plural one. Both marker strings must be
     * present; otherwise it returns and the previous text stays.
     */
    fun updateSelectedCountText(
        selectedCount: Int,
        totalCount: Int
    ) {
        val context = activity
        val fullText = if (selectedCount == 1 && totalCount==1) {
            context.getString(2131887448,  selectedCount.toString(), totalCount.toString())
        } else {
            context.getString(2131887449,  selectedCount.toString(), totalCount.toString())
        }


        // 查找关键字位置
        var startIndex = fullText.indexOf(B6.A_2.p("", ""))
        var endIndex = fullText.indexOf(B6.A_2.p("", ""))
        if (startIndex < 0 || endIndex < 0) return

        // Both markers are removed, so the indices measured in fullText must be moved before they
        // are used on cleanedText.
        val cleanedText = fullText.replace(B6.A_2.p("", ""), "").replace(B6.A_2.p("", ""), "")

        val spannable = SpannableString(cleanedText)
        // The end found in fullText is shifted left by 3 before it bounds the bold span in
        // cleanedText.
        endIndex -= 3
        spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, 33)

        // 找到totalCount字符位置
        startIndex = cleanedText.indexOf(
            totalCount.toString(),
            endIndex,
            false
        )

        // The total is searched for from the end of the bold part, so the count inside the bold
        // part is not matched. For 2 of 12, "12" is searched after the bold text. No match leaves
        // the old text.
        if (startIndex < 0) return

        // 设置大小样式
        val textSize = RecorderUtils.getDimensionPixels(R.dimen.sp_12, activity)
        // The end of the size span comes from Formatting.computeEnd, using totalCount and the
        // found start.
        spannable.setSpan(
            AbsoluteSizeSpan(textSize),
            startIndex,
            Formatting.computeEnd(totalCount, startIndex),
            33
        )

        // 更新UI
        binding?.playListHeaderRoot?.tvStatus?.text = spannable
    }
}
