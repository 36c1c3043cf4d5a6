/*
 * Shows the list of saved recordings as a ConstraintLayout that inflates its own layout into a
 * given container and sends its toolbar, empty-state and row actions to MainActivity. The list
 * flows in from outside: checkFreeSpace posts mActivity.refreshPlaylist(this), search filters
 * allData, and showSearchResults builds highlighted names that line up with the list before
 * passing it to the adapter. The three companion flags are set elsewhere and used up here, each
 * reset to its idle value once acted on. initViews must run before any other method, because every
 * view field is lateinit, and allData must be assigned before search or the edit button is used.
 */
package voicerecorder.audiorecorder.voice.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.Locale
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.base.BaseActivity
import voicerecorder.audiorecorder.voice.base.BaseAdapter
import voicerecorder.audiorecorder.voice.base.BaseViewHolder
import voicerecorder.audiorecorder.voice.view.CommonDialog
import voicerecorder.audiorecorder.voice.view.FreeSpaceDialog
import model.AudioItem
import analytics.Analytics
import utils.ScreenUtil
import utils.FormatUtils
import utils.DebugFlags
import utils.ThreadUtil

/**
 * Construction alone builds no children; views exist only after initViews inflates the layout into
 * a container.
 */
class PlaylistView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The context cast to MainActivity in initViews; hosting this view in any other context throws
     * ClassCastException there.
     */
    lateinit var mActivity: MainActivity
    lateinit var mRecyclerView: RecyclerView
    lateinit var mTvRecordNum: TextView
    lateinit var mIvSearch: ImageView
    lateinit var mIvSort: ImageView
    lateinit var mIvChoose: ImageView
    lateinit var mSearchResultLayout: FrameLayout
    lateinit var mIvEmptyTitle: ImageView
    lateinit var mTvEmptyTitle: TextView
    lateinit var mBtnEmpty: Button
    lateinit var mNormalGroup: Group
    lateinit var mEmptyGroup: Group
    /**
     * The full, unfiltered list that search filters and the edit button checks; it is never
     * assigned in this class.
     */
    lateinit var allData: List<AudioItem>
    /**
     * Holds one entry per item of the list last shown, in the same order; it is left empty when
     * there is no keyword, and bindItem then shows plain names.
     */
    var highlightedNames = mutableListOf<SpannableString>()
    /**
     * Holds the ringtone dialog shown last, either the write-settings request or the confirm
     * dialog; onResume checks whether it is still showing.
     */
    var commonDialog: CommonDialog? = null
    /**
     * Adapter position of the last ringtone tap, read back in onResume to find the item to offer
     * as a ringtone.
     */
    var selectedPosition: Int = 0
    /**
     * Chooses the folder id passed to startPlay, the ItemEditDialog mode and which page-view event
     * onResume logs.
     */
    var isMore: Boolean = false

    fun initViews(container: ViewGroup) {
        mActivity = context as MainActivity
        // With a non-null root, inflate attaches the layout to container and returns container, so
        // the lookups below search inside it.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_mine, container)
        mRecyclerView = view.findViewById(R.id.recyclerView)
        mTvRecordNum = view.findViewById(R.id.tv_playlist_record_num)
        mIvSearch = view.findViewById(R.id.iv_playlist_search)
        mIvSort = view.findViewById(R.id.iv_playlist_sort)
        mIvChoose = view.findViewById(R.id.iv_playlist_choose)
        mSearchResultLayout = view.findViewById(R.id.layout_search_result)
        mIvEmptyTitle = view.findViewById(R.id.iv_empty_title)
        mTvEmptyTitle = view.findViewById(R.id.tv_empty_title)
        mBtnEmpty = view.findViewById(R.id.btn_playlist_empty)
        mNormalGroup = view.findViewById(R.id.group_normal)
        mEmptyGroup = view.findViewById(R.id.group_empty)

        mRecyclerView.clipToPadding = false
        mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context)
        // Reading mAdapter here creates the lazy adapter and its click handler.
        mRecyclerView.adapter = mAdapter
        // Keep the original top margin; animateRecyclerPadding reads it back from the tag
        val marginParams = mRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams
        // If the layout params carry no margins, 0 is stored, and animateRecyclerPadding then
        // animates from 0 to 0.
        mRecyclerView.tag = marginParams?.topMargin ?: 0

        mIvSearch.setOnClickListener {
            // The margin animates toward 0 and the header group is hidden before the activity
            // opens its search bar.
            animateRecyclerPadding(true)
            mNormalGroup.isGone = true
            mActivity.setExpandSearch(true)
        }

        mIvSort.setOnClickListener {
            Analytics.logEvent(context, "PV", "Sort")
            val sortDialog = SortDialog.createInstance { sortType ->
                Analytics.logEvent(context, "Sort", "Sort_" + sortType)
                // Re-sorting is left to the activity; this view only shows whatever list the
                // activity hands back.
                mActivity.sortData(sortType)
            }
            val fragmentManager = (context as BaseActivity).supportFragmentManager
            sortDialog.show(fragmentManager, "sort")
        }

        mIvChoose.setOnClickListener {
            Analytics.logEvent(context, "PV", "List_Edit")
            // Editing is refused when there are no recordings, so the edit mode never opens on an
            // empty list.
            if (allData.isEmpty()) {
                Tip.showToast(mActivity, R.string.no_data_do_not_edit)
            } else {
                mActivity.setExpandEdit(true)
            }
        }

        mBtnEmpty.setOnClickListener {
            Analytics.logEvent(context, "PV", "EmptyListClick")
            mActivity.switchTab(TabConst.TabRecord)
        }

        mSearchResultLayout.setOnClickListener {
            // Swallows clicks on the search result overlay
        }

        // On compact layouts the empty-state image shrinks to 112dp and sits higher (vertical bias
        // 0.3), and the title and button get 24dp top margins.
        if (DebugFlags.isCompactLayout()) {
            var params = mIvEmptyTitle.layoutParams as ConstraintLayout.LayoutParams
            params.width = FormatUtils.getDimenPx(context, R.dimen.dp_112)
            params.height = FormatUtils.getDimenPx(context, R.dimen.dp_112)
            params.verticalBias = 0.3f
            mIvEmptyTitle.layoutParams = params
            listOf(mTvEmptyTitle, mBtnEmpty).forEach {
                params = it.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = FormatUtils.getDimenPx(context, R.dimen.dp_24)
                it.layoutParams = params
            }
        }

        // Runs last, so the posted refresh and any free-space dialog find the views and adapter
        // already set up.
        checkFreeSpace()
    }

    fun onResume(isVisible: Boolean) {
        // Detects a return from the system write-settings screen: if the ringtone dialog is still
        // up and write permission is now granted, it is dismissed and replaced by a confirm dialog
        // for the item at selectedPosition.
        if (commonDialog?.dialog?.isShowing == true && DebugFlags.isRingtoneEnabled() && Settings.System.canWrite(context)) {
            commonDialog?.dismiss()
            val selectedItem = mAdapter.getItem(selectedPosition)
            // If selectedPosition no longer maps to an item, the dialog is dismissed and nothing
            // is shown in its place.
            selectedItem?.let { audioItem ->
                val message = mActivity.getString(R.string.urecorder_set_ringtone, audioItem.name)
                val negativeText = mActivity.getString(R.string.cancel)
                val positiveText = mActivity.getString(R.string.btn_allow)
                val dialog = CommonDialog.createDialog(message, "", "", negativeText, positiveText) { granted ->
                    val eventName = if (granted) {
                        FormatUtils.setRingtone(context, audioItem)
                        "SetConfirm_Allow"
                    } else {
                        "SetConfirm_Cancel"
                    }
                    Analytics.logEvent(context, "Ringtone", eventName)
                }
                val fragmentManager = (context as BaseActivity).supportFragmentManager
                dialog.show(fragmentManager, "ringtone")
                Analytics.logEvent(context, "Ringtone", "SetConfirm_PV")
            }
        }

        if (needRefresh) {
            // Cleared before the check, so one request set from outside triggers exactly one
            // refresh.
            needRefresh = false
            checkFreeSpace()
        }

        // Page-view events are logged only when the caller reports this view as visible.
        if (isVisible) {
            if (isMore) {
                Analytics.logEvent(context, "More", "More_PV")
            } else {
                Analytics.logEvent(context, "PV", "Playlist")
            }
        }
    }

    /**
     * An empty keyword restores the full list with no highlights, and any other keyword keeps
     * names that contain it, ignoring case; for example, "rec" keeps "My Record".
     */
    fun search(keyword: String) {
        if (keyword.isEmpty()) {
            showSearchResults(allData, "")
        } else {
            val filteredList = allData.filter {
                it.name.contains(keyword, true)
            }
            showSearchResults(ArrayList(filteredList), keyword)
        }
    }

    /**
     * Clears the old highlights first, so a search with an empty keyword leaves highlightedNames
     * empty and the rows show plain names.
     */
    fun showSearchResults(searchResults: List<AudioItem>, keyword: String) {
        highlightedNames.clear()
        if (keyword.isNotEmpty()) {
            searchResults.forEach { item ->
                val spannableString = SpannableString(item.name)
                val color = ContextCompat.getColor(mActivity, R.color.font_red)
                val foregroundColorSpan = ForegroundColorSpan(color)
                // The match is found again on names lowercased with Locale.ROOT; for "My Record"
                // and "rec" this gives index 3, and the span covers 3 to 6.
                val startIndex = item.name.lowercase(Locale.ROOT).indexOf(keyword.lowercase(Locale.ROOT))
                // The contains filter and this lowercase search can disagree, so the span is set
                // only when a match lies fully inside the name.
                if (startIndex >= 0 && keyword.length + startIndex <= spannableString.length) {
                    spannableString.setSpan(foregroundColorSpan, startIndex, keyword.length + startIndex, 33)
                }
                // Added even when no span was set, so the list stays index-aligned with
                // searchResults for bindItem.
                highlightedNames.add(spannableString)
            }
        }
        // Set after the highlights are built, so every bind sees names that match the new list.
        mAdapter.setData(searchResults)
        // The no-results overlay appears only when a non-empty keyword matched nothing; an empty
        // full list does not trigger it.
        mSearchResultLayout.isVisible = searchResults.isEmpty() && keyword.isNotEmpty()
    }

    /**
     * Always posts a playlist refresh through ThreadUtil, and shows the low-storage dialog at most
     * once for each time needShowFreeSpace is set.
     */
    fun checkFreeSpace() {
        ThreadUtil.post { mActivity.refreshPlaylist(this) }
        if (needShowFreeSpace) {
            needShowFreeSpace = false
            val freeSpaceDialog = FreeSpaceDialog.newInstance(false) { freeAction ->
                if (!freeAction) {
                    Analytics.logEvent(context, "Permission", "SpaceRecording_Free")
                    mActivity.startActivity(Intent("android.settings.INTERNAL_STORAGE_SETTINGS"))
                } else {
                    Analytics.logEvent(context, "Permission", "SpaceRecording_OK")
                }
            }
            freeSpaceDialog.setDismissCallback {
                Analytics.logEvent(context, "Permission", "SpaceRecording_Close")
            }
            val fragmentManager = (context as BaseActivity).supportFragmentManager
            freeSpaceDialog.show(fragmentManager, "space")
            Analytics.logEvent(context, "Permission", "SpaceRecording_PV")
        }
    }

    /**
     * Swaps between the normal and empty groups and returns early when already in the requested
     * state; the hidden group becomes invisible, not gone, so it still takes up layout space.
     */
    fun updateEmptyState(showEmpty: Boolean) {
        if (showEmpty) {
            if (mEmptyGroup.isVisible) return
            mNormalGroup.isInvisible = true
            mEmptyGroup.isVisible = true
        } else if (!mNormalGroup.isVisible) {
            mNormalGroup.isVisible = true
            mEmptyGroup.isInvisible = true
        }
    }

    /**
     * Animates the top margin, not the padding, over 250ms between the value stored in the tag and
     * 0; for a stored 48, show=true runs 48→0 and show=false runs 0→48.
     */
    fun animateRecyclerPadding(show: Boolean) {
        // Depends on initViews having stored an Int in the tag; calling this earlier fails.
        val topPadding = mRecyclerView.tag.toString().toInt()
        val startPadding = if (show) topPadding else 0
        val endPadding = if (show) 0 else topPadding
        ValueAnimator.ofInt(startPadding, endPadding).apply {
            duration = 250L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                val params = mRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = animatedValue
                mRecyclerView.layoutParams = params
            }
            start()
        }
    }

    /**
     * Created on first access. Clicks are routed by view id, and each clicked view's tag must hold
     * its AudioItem, or most branches do nothing.
     */
    private val mAdapter by lazy {
        MyAdapter().apply {
            onItemClickListener = { position, v ->
                val audioItem = v.tag as? AudioItem
                if (v.id == R.id.layout_list) {
                    if (audioItem != null) {
                        // The record-count header being visible marks normal mode, where a tap
                        // plays; otherwise the list is in edit mode and a tap toggles selection.
                        if (mTvRecordNum.isVisible) {
                            Analytics.logEvent(context, "PV", "ListPlay")
                            val folderId = if (isMore) Config.ID_UNBOXED else Config.ID_ALL
                            mActivity.startPlay(audioItem, folderId)
                        } else {
                            if (isItemSelected(audioItem)) {
                                removeSelected(audioItem)
                            } else {
                                addSelected(audioItem)
                            }
                            // The row is rebound to show its new selection state, and the activity
                            // recounts selected items for its edit title.
                            notifyItemChanged(position)
                            mActivity.updateEditTitle()
                        }
                    }
                } else if (v.id == R.id.iv_ringtone) {
                    // Saved before the null check, so onResume can find the item after a trip to
                    // the write-settings screen.
                    selectedPosition = position
                    audioItem?.let {
                        if (DebugFlags.isRingtoneEnabled()) {
                            // Without write-settings permission, asks the user to open the system
                            // screen for this package; the ringtone itself is offered later by
                            // onResume.
                            if (!Settings.System.canWrite(context)) {
                                val message = mActivity.getString(R.string.urecorder_give_change_settings)
                                val negativeText = mActivity.getString(R.string.cancel)
                                val positiveText = mActivity.getString(R.string.btn_allow)
                                commonDialog = CommonDialog.createDialog(message, "", "", negativeText, positiveText) { granted ->
                                    Analytics.logEvent(context, "Ringtone", if (granted) "Allow_PV" else "Cancel_PV")
                                    if (granted) {
                                        mActivity.startActivity(
                                            Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.packageName))
                                        )
                                    }
                                } as CommonDialog
                                val fragmentManager = (context as BaseActivity).supportFragmentManager
                                commonDialog?.show(fragmentManager, "ringtone")
                                Analytics.logEvent(context, "Ringtone", "Allow_Pop_PV")
                                // Ends this tap here, so the set-ringtone confirm dialog below is
                                // not shown in the same tap.
                                return@let
                            }
                            // With permission already granted, asks the user to confirm setting
                            // this item as the ringtone.
                            val message = mActivity.getString(R.string.urecorder_set_ringtone, it.name)
                            val negativeText = mActivity.getString(R.string.cancel)
                            val positiveText = mActivity.getString(R.string.btn_confirm)
                            commonDialog = CommonDialog.createDialog(message, "", "", negativeText, positiveText) { granted ->
                                if (granted) {
                                    FormatUtils.setRingtone(context, it)
                                    Analytics.logEvent(context, "Ringtone", "SetConfirm_PV")
                                }
                            } as CommonDialog
                            val fragmentManager = (context as BaseActivity).supportFragmentManager
                            commonDialog?.show(fragmentManager, "ringtone")
                            Analytics.logEvent(context, "Ringtone", "SetPop_PV")
                        }
                    }
                } else if (v.id == R.id.iv_info) {
                    Analytics.logEvent(context, "PV", "Info")
                    audioItem?.let {
                        InfoDialog.show(it, (context as BaseActivity).supportFragmentManager)
                    }
                } else if (v.id == R.id.iv_more) {
                    Analytics.logEvent(context, "PV", "Edit")
                    audioItem?.let {
                        ItemEditDialog.show((context as BaseActivity).supportFragmentManager, it, isMore)
                    }
                }
            }
        }
    }

    /**
     * An inner class, so bindItem reads the enclosing view's highlightedNames.
     */
    inner class MyAdapter : BaseAdapter<AudioItem>(R.layout.listitem_playlist) {
        override fun bindItem(helper: BaseViewHolder, position: Int) {
            val item = getItem(position)
            if (item != null) {
                // A non-empty list means a keyword search is showing, and its entries line up with
                // the adapter positions.
                val displayText = if (highlightedNames.isNotEmpty()) {
                    highlightedNames[position]
                } else {
                    item.name
                }
                helper.setText2(R.id.tv_name, displayText)
                helper.setText2(R.id.tv_tag, item.tag)
                helper.setVisible(R.id.tv_tag, item.tag.isNotEmpty())
                helper.findView<TextView>(R.id.tv_tag).maxWidth = ScreenUtil.getTagMaxWidth()
                // The duration is divided by 1000 before formatting; for example, 65000 becomes
                // 65.
                val formattedDuration = FormatUtils.formatDuration(item.duration / 1000)
                helper.setText2(R.id.tv_duration, formattedDuration)
                val formattedDate = FormatUtils.formatDate(item.createDate)
                helper.setText2(R.id.tv_create_date, formattedDate)
                val formattedSize = FormatUtils.formatSize(item.size)
                helper.setText2(R.id.tv_size, formattedSize)
                val formatUpperCase = item.format.uppercase(Locale.ROOT)
                helper.setText2(R.id.tv_type, formatUpperCase)
                // A one-time pulse scales the row to 1.1 and back over 500ms; highlightId is then
                // reset to 0, so only the first bind of that item animates.
                if (highlightId == item.id) {
                    ObjectAnimator.ofFloat(helper.itemView, "scaleX", 1.0f, 1.1f, 1.0f).setDuration(500).start()
                    ObjectAnimator.ofFloat(helper.itemView, "scaleY", 1.0f, 1.1f, 1.0f).setDuration(500).start()
                    highlightId = 0L
                }
            }
        }
    }

    /**
     * Static flags shared by all instances, set by other code and reset here once handled.
     */
    companion object {
        @JvmField
        var needShowFreeSpace = false
        @JvmField
        var highlightId: Long = 0L
        @JvmField
        var needRefresh = false
    }
}
