/*
 * Shows recorded audio items in a RecyclerView through the inner MyAdapter, and switches between
 * an empty-state group and the normal list group. Each bound row shows the name, tag, duration,
 * date, size and type, and the row whose id matches the shared highlightId pulses once. The header
 * icons and the empty-state button each get a listener built from this fragment. onResume carries
 * on a ringtone flow: if the confirm dialog is open and write-settings permission is now granted,
 * it offers to set the item at selectedPosition as the ringtone and logs each step.
 */
package voicerecorder.audiorecorder.voice.fragment

import analytics.EventLogger
import android.animation.ObjectAnimator
import android.provider.Settings
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.c_2
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_mine.*
import listener.ChooseClickListener
import listener.EmptyClickListener
import listener.SearchClickListener
import listener.SortClickListener
import model.AudioItem
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.base.BaseActivity
import voicerecorder.audiorecorder.voice.base.BaseAdapter
import voicerecorder.audiorecorder.voice.base.BaseFragment
import voicerecorder.audiorecorder.voice.base.BaseViewHolder
import voicerecorder.audiorecorder.voice.view.CommonDialog
import util.LogUtils
import util.ThreadUtil
import util.canCheckWriteSettings
import util.formatDate
import util.formatDuration
import util.formatFileSize
import util.getDimenPx
import util.getTagMaxWidth
import util.setAsRingtone

class PlaylistFragment: BaseFragment() {

    companion object {
        const val defaultValue: Int = 0
        /**
         * This value is shared across instances; bindItem animates the row with this id and then
         * resets it to 0, so each highlight plays once.
         */
        var highlightId = 0L
    }

    /**
     * When this list is non-empty, bindItem shows its entries instead of plain names, indexed by
     * adapter position, so it needs an entry for every bound position.
     */
    var spannedNames: List<SpannableString> = ArrayList()
    var items: List<AudioItem>? = null

    /**
     * onResume uses this adapter position to look up the item it offers as a ringtone.
     */
    var selectedPosition = 0

    var confirmDialog: CommonDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_mine


    override fun initViews() {
        recyclerView.run {
            clipToPadding = false
            layoutManager = LinearLayoutManager(activityContext)
            adapter = listAdapter
        }

        // The list's original top margin is kept in the tag, or 0 when the layout params carry no
        // margins.
        recyclerView.tag = (recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    }

    override fun initData() {
        // Each header listener receives this fragment and the value 1.
        iv_playlist_search.setOnClickListener(SearchClickListener(this, 1))
        iv_playlist_sort.setOnClickListener(SortClickListener(this, 1))
        iv_playlist_choose.setOnClickListener(ChooseClickListener(this, 1))
        btn_playlist_empty.setOnClickListener(EmptyClickListener(this, 1))

        // The empty listener makes the search-result layout clickable, so taps on it are consumed
        // instead of reaching the views behind it.
        layout_search_result.setOnClickListener{}
    }

    override fun initListeners() {
    }

    override fun onViewsReady() {
        // The empty state uses a 112dp square image placed 30% down its vertical constraints, with
        // 24dp top margins for the title and the button.
        var params = iv_empty_title.layoutParams as ConstraintLayout.LayoutParams
        params.width = activityContext.getDimenPx(R.dimen.dp_112)
        params.height = activityContext.getDimenPx(R.dimen.dp_112)
        params.verticalBias = 0.3f
        iv_empty_title.layoutParams = params
        arrayOf(
            tv_empty_title,
            btn_playlist_empty
        ).forEach {
            params = it.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = activityContext.getDimenPx(R.dimen.dp_24)
            it.layoutParams = params
        }


    }


    override fun onResume() {
        super.onResume()
        // The flow continues only if the dialog is still showing and write-settings permission can
        // be checked and is granted; otherwise nothing changes.
        if (confirmDialog?.dialog?.isShowing == true
            && canCheckWriteSettings()
            && Settings.System.canWrite(activityContext)
        ) {
            confirmDialog?.dismiss()

            val item = listAdapter.getItem(selectedPosition)
            // If no item comes back for selectedPosition, the old dialog is still dismissed but no
            // new one is shown.
            if (item != null) {
                CommonDialog.newInstance(
                    getString(R.string.urecorder_set_ringtone, item.name),
                    "",
                    "",
                    getString(R.string.cancel),
                    getString(R.string.btn_allow)
                ) { allow ->
                    val action: String
                    // Only Allow sets the ringtone; both choices log an event, and showing the
                    // dialog logs SetConfirm_PV.
                    if (allow) {
                        activityContext.setAsRingtone(item)
                        action = "SetConfirm_Allow"
                    } else {
                        action = "SetConfirm_Cancel"
                    }
                    EventLogger.logEvent(context, "Ringtone", action)
                }.show((activityContext as BaseActivity).supportFragmentManager, "ringtone")
                EventLogger.logEvent(context, "Ringtone", "SetConfirm_PV")
            }

        }
    }



    fun refresh() {
        LogUtils.d("PlaylistFragment::refresh()")
        ThreadUtil.execute(c_2(this, 2))
    }

    // 切换空列表与正常列表的显示
    fun showEmptyView(empty: Boolean) {
        // Each branch changes visibility only when its target group is hidden, so repeated calls
        // with the same value leave the views alone.
        if (empty) {
            if (!group_empty.isVisible) {
                group_normal.isVisible = false
                group_empty.isVisible = true
                return
            }
        }
        if (!empty) {
            if (!group_normal.isVisible) {
                group_normal.isVisible = true
                group_empty.isVisible = false
            }
        }
    }

    /**
     * The adapter is built on first use, in initViews. The more icon is registered as a child
     * click view so that MoreClickListener receives its taps, and rows get separate click and
     * long-click listeners.
     */
    val listAdapter: MyAdapter by lazy {
        MyAdapter().apply {
            onItemChildClickListener = MoreClickListener(this, this@PlaylistFragment)
            addChildClickViewId(R.id.iv_more)
            onItemClickListener = ItemClickListener(this@PlaylistFragment, this)
            onItemLongClickListener = ItemLongClickListener(this@PlaylistFragment)
        }
    }

    inner class MyAdapter : BaseAdapter<AudioItem>(R.layout.listitem_playlist) {

        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val item = getItem(position)

            if (item != null) {
                holder.text(R.id.tv_name,
                    if (spannedNames.isEmpty()) item.name else spannedNames[position])

                holder.text(R.id.tv_tag, item.tag)
                // The tag is hidden when it is empty, and its width is capped by getTagMaxWidth.
                holder.visible(R.id.tv_tag, item.tag.isNotEmpty())
                holder.findView<TextView>(R.id.tv_tag).maxWidth = getTagMaxWidth()

                // The duration is divided by 1000 before formatting; for example, 65000 becomes
                // 65.
                holder.text(R.id.tv_duration, formatDuration(item.duration / 1000))
                holder.text(R.id.tv_create_date, formatDate(item.createDate))
                holder.text(R.id.tv_size, formatFileSize(item.size))

                holder.text(R.id.tv_type, item.type.uppercase())

                // The row scales up by 10% and back over 500ms on both axes, then highlightId is
                // cleared so that rebinding the row does not replay the animation.
                if (highlightId == item.id) {
                    val scaleX = ObjectAnimator.ofFloat(holder.itemView, "scaleX", 1f, 1.1f, 1f)
                        .apply {
                            duration = 500
                        }
                    val scaleY = ObjectAnimator.ofFloat(holder.itemView, "scaleY", 1f, 1.1f, 1f)
                        .apply {
                            duration = 500
                        }

                    scaleX.start()
                    scaleY.start()
                    highlightId = 0
                }
            }
        }
    }
}
