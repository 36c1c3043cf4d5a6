/*
 * Shows the Drive transfers that are not yet finished, with per-row download, pause, search and
 * multi-select controls, inside the hosting GoogleRestoreActivity. initViews collects
 * DownloadStateManager.downloadState; each emission either forces an empty screen from
 * RestoreDebugFragment.restoreMode, shows looping placeholder rows while the worker runs, or
 * rebuilds the adapter from DriveDownloadWorker.driveFiles and hands the same list to the
 * activity. RestorableAdapter draws progress, buttons and a highlighted name per row, and its
 * listeners act through DriveDownloadWorker.DownloadQueue once checkDownloadAllowed passes. The
 * binding is created in onPreInit, and until then every binding?. call is skipped.
 */
package voicerecorder.audiorecorder.voice.fragment

import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseLayoutFragment
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import click.ClickGate
import com.airbnb.lottie.LottieAnimationView
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import permission.AppUtils
import ad.settings.RestoreDebugFragment
import voicerecorder.audiorecorder.voice.util.KeyedConstantD
import app.drive.task.DownloadState
import app.drive.task.DriveRestoreChecker
import app.drive.task.DriveTransfer
import app.drive.task.NetworkStateReceiver
import app.drive.task.WorkerState
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.GoogleRestoreActivity
import voicerecorder.audiorecorder.voice.databinding.FragmentRestorableBinding
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.FragmentLogger
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils

/**
 * Registers itself as the click listener for the header icons and the empty and refresh layouts,
 * so all of them are routed through one debounced onClick.
 */
class RestorableFragment : BaseLayoutFragment(), View.OnClickListener {

    /**
     * Null until onPreInit binds the inflated rootView, which is why every view access goes
     * through a safe call.
     */
    var binding: FragmentRestorableBinding? = null
    /**
     * Both accessors return the same lazily built adapter instance.
     */
    fun getRecordAdapter() = restorableAdapter
    fun getAdapter() = restorableAdapter
    /**
     * Built once on first use with selectEnabled false, so selected rows are never highlighted
     * here; childIds lets the child listener receive taps on the pause and download buttons.
     */
    val restorableAdapter by lazy {
        RestorableAdapter(false) {}.also {
            it.childIds = intArrayOf(
                R.id.iv_pause,
                R.id.iv_download,
            )
            it.childClickListener = (
                DownloadPauseClickListener(
                    it,
                    this
                )
            )
            it.itemLongClickListener = (
                ItemLongClickListener(
                    it,
                    this
                )
            )
        }
    }
    var viewHolder: BaseViewHolder? = null
    val progressHolder get() = viewHolder
    /**
     * Lazy so that placeholderItems, declared below, is already initialized when this adapter is
     * first built in initData; an eager initializer here would run before it and receive null.
     */
    private val placeholderAdapter by lazy {
        LottieHeaderAdapter(
            R.layout.layout_place_holder,
            placeholderItems
        )
    }

    /**
     * Only the count matters: bindItem ignores each Int, so these five values give five
     * placeholder rows.
     */
    val placeholderItems: ArrayList<Int> = ArrayList<Int>(5).apply {
        repeat(5) { add(it) }
    }

    /**
     * Set once the loading placeholders have been shown; later emissions restore the header only
     * if this is true.
     */
    var headerShown = false

    override fun getLayoutResId() = R.layout.fragment_restorable
    override fun initData() {
        binding?.let {
            it.recyclerView.layoutManager = LinearLayoutManager(it.recyclerView.context)
            it.recyclerView.adapter = restorableAdapter
        }
        binding?.let {
            // Vertical scrolling is disabled so the placeholder rows stay fixed while they
            // animate.
            it.recyclerViewLoading.layoutManager =
                object : LinearLayoutManager(activity) {
                    override fun canScrollVertically(): Boolean = false
                }
            it.recyclerViewLoading.adapter = placeholderAdapter
        }
    }

    override fun initListeners() {
        // refreshDownloads stops the spinner itself, so the swipe indicator clears right away
        // instead of waiting for results.
        binding?.swipeView?.setOnRefreshListener {
            refreshDownloads()
        }
        binding?.layoutEmpty?.setOnClickListener(this)
        binding?.layoutRefresh?.setOnClickListener(this)
        binding?.viewHeader?.ivSearch?.setOnClickListener(this)
        binding?.viewHeader?.ivMultiChoose?.setOnClickListener(this)
        binding?.viewHeader?.ivRefresh?.setOnClickListener(this)
    }

    override fun initViews() {
        // The collector runs in the lifecycle's coroutine scope, and collectLatest cancels an
        // unfinished block when a newer state arrives, so only the latest state is rendered.
        lifecycle.coroutineScope.launch {
            DownloadStateManager.downloadState.collectLatest { downloadState ->
                FragmentLogger.e("RestorableFragment download state collectLatest ${downloadState.code}")
                // Modes 1, 2 and 3 force one of the three empty screens regardless of the real
                // download state; any other value falls through to the real state.
                val restoreMode = RestoreDebugFragment.restoreMode
                if (restoreMode == 1) {
                    binding?.let {
                        it.layoutEmpty.visibility = View.VISIBLE
                        it.ivEmpty.setImageResource(R.drawable.ic_drive_folder_empty)
                    }
                    binding?.tvEmpty?.text =
                        getString(R.string.label_no_files_found, KeyedConstantD.of("", ""))
                } else if (restoreMode == 2) {
                    binding?.let {
                        it.layoutEmpty.visibility = View.VISIBLE
                        it.ivEmpty.setImageResource(R.drawable.ic_drive_recoverable_empty)
                    }
                    binding?.tvEmpty?.text = getString(R.string.label_no_valid_files)
                } else if (restoreMode == 3) {
                    binding?.layoutEmpty?.visibility = View.VISIBLE
                    binding?.ivEmpty?.setImageResource(R.drawable.ic_drive_recover_complete)
                    binding?.tvEmpty?.text = getString(R.string.restore_complete)
                } else if (downloadState.code == 6 || DriveDownloadWorker.working) {
                    binding?.layoutEmpty?.visibility = View.GONE
                    binding?.recyclerViewLoading?.visibility = View.VISIBLE
                    if (RecorderUtils.isRtlLayout(requireActivity())) {
                        binding?.recyclerViewLoading?.scaleX = -1f
                    }
                    headerShown = true
                } else {
                    binding?.let {
                        if (headerShown) {
                            if (it.viewHeader.root.visibility != View.VISIBLE) {
                                it.viewHeader.root.visibility = View.VISIBLE
                            }
                        }
                        it.recyclerViewLoading.visibility = View.GONE
                    }
                    // Copies only unfinished transfers into a new list; for example three Drive
                    // files with one finished give two rows and the count text "2".
                    val filteredList =
                        DriveDownloadWorker.driveFiles.filterTo(ArrayList()) { it.finished.not() }
                    binding?.viewHeader?.tvRecordingsNum?.text =
                        getString(R.string.label_recordings_to_fix, filteredList.size.toString())

                    restorableAdapter.setData(filteredList)

                    (activity as GoogleRestoreActivity).let {
                        // The activity receives the same filtered list for its search results and
                        // selection, with a scroll offset of 0.
                        it.showSearchResults(filteredList)
                        it.updateSelection(0, filteredList)
                    }
                    // With no rows, the empty layout is shown unless the worker state is Other;
                    // Other also leaves the icon and text unchanged, while NoFile, NoValidFile and
                    // AllRestored each pick their own.
                    if (restorableAdapter.data.size == 0) {
                        if (DriveDownloadWorker.state != WorkerState.Other) {
                            binding?.layoutEmpty?.visibility = View.VISIBLE
                        }
                        when (DriveDownloadWorker.state) {
                            WorkerState.NoFile -> {
                                binding?.ivEmpty?.setImageResource(R.drawable.ic_drive_folder_empty)
                                binding?.tvEmpty?.text = getString(
                                    R.string.label_no_files_found, KeyedConstantD.of("", "")
                                )
                            }

                            WorkerState.NoValidFile -> {
                                binding?.ivEmpty?.setImageResource(R.drawable.ic_drive_recoverable_empty)
                                binding?.tvEmpty?.text = getString(R.string.label_no_valid_files)
                            }

                            WorkerState.AllRestored -> {
                                binding?.ivEmpty?.setImageResource(R.drawable.ic_drive_recover_complete)
                                binding?.tvEmpty?.text = getString(R.string.restore_complete)
                            }

                            else -> {}
                        }
                    } else {
                        // Rows exist, so an empty layout left visible by an earlier emission is
                        // hidden.
                        binding?.let {
                            if (it.layoutEmpty.visibility == View.VISIBLE) {
                                it.layoutEmpty.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
        // On a true value the adapter's data is replaced with an empty list, setData(null) runs
        // straight after, and the full redraw is posted 200 ms later on the list view.
        LiveEventBus.get(KeyedConstantD.of("", "")).observe(this) { shouldShow ->
            if (shouldShow == true) {
                restorableAdapter.clearItems()
                binding?.recyclerView?.postDelayed({
                    restorableAdapter.notifyDataSetChanged()
                }, 200)
                restorableAdapter.setData(null)
            }
        }
        // Any value posted on this key, null included, triggers a refresh.
        LiveEventBus.get(KeyedConstantD.of("", "")).observe(this) {
            refreshDownloads()
        }
    }

    /**
     * Binds to the already inflated rootView; the multi-choose icon shows only when the flag is
     * off, matching ItemLongClickListener, which ignores long presses when the flag is on.
     */
    override fun onPreInit() {
        rootView?.let { binding = FragmentRestorableBinding.bind(it) }
        binding?.viewHeader?.ivMultiChoose?.visibility =
            if (Settings2.isFlagEnabled().not()) View.VISIBLE else View.GONE
    }


    /**
     * Binds every placeholder row the same way, applying the theme animation to its lottie view;
     * the no-argument constructor passes layout id 0.
     */
    inner class LottieHeaderAdapter : BaseRecyclerAdapter<Int> {
        constructor(layoutResId: Int, data: List<Int>) : super(layoutResId, data)
        constructor() : super(0)
        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val view = holder.getViewOrThrow<LottieAnimationView>(R.id.lottie)
            AppUtils.setThemeAnimation(
                view,
                KeyedConstantD.of("", ""),
                KeyedConstantD.of("", "")
            )
        }
    }


    /**
     * The gate time is updated only by accepted clicks: after one at 1000 ms, a click at 1300 ms
     * is dropped (300 < 500), and one at 1550 ms is accepted because 550 ms have passed since
     * 1000.
     */
    override fun onClick(v: View?) {
        // Ignore clicks that follow the previous one within 500 ms
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
            FragmentLogger.d(KeyedConstantD.of("", ""))
            return
        }
        ClickGate.lastClickTime = elapsedRealtime
        when (v?.id) {
            // Opens the multi-choose fragment, then passes the list's current vertical scroll
            // offset (0 when the binding is null) together with the adapter's data.
            R.id.iv_multi_choose -> {
                val activity = this.activity as GoogleRestoreActivity
                activity.showMultiChooseFragment()
                val list = restorableAdapter.data
                activity.updateSelection(
                    binding?.recyclerView?.computeVerticalScrollOffset() ?: 0,
                    list
                )
            }

            R.id.layout_empty -> {
            }

            R.id.layout_refresh, R.id.iv_refresh -> {
                LogUtils2.log(KeyedConstantD.of("", ""))
                refreshDownloads()
            }

            // The search fragment is added to layout_panel only when the tagged fragment is not
            // already a RestoreSearchFragment, so repeated taps do not stack copies; the results
            // are pushed to the activity either way.
            R.id.iv_search -> {
                val activity = this.activity as GoogleRestoreActivity
                if (activity.supportFragmentManager.findFragmentByTag(KeyedConstantD.of("", ""))
                        .let {
                            it !is RestoreSearchFragment
                        }) {
                    val fragment = RestoreSearchFragment()
                    activity.supportFragmentManager.beginTransaction()
                        .add(R.id.layout_panel, fragment, KeyedConstantD.of("", ""))
                        .commit()
                    LogUtils2.log(KeyedConstantD.of("", ""))
                }

                activity.showSearchResults(restorableAdapter.data)
            }
        }
    }

    /**
     * Stops the swipe spinner first, then runs DriveRestoreChecker(true) on the background
     * executor when the network is ready, or shows the network-issue toast otherwise.
     */
    fun refreshDownloads() {
        LogUtils2.log(KeyedConstantD.of("", ""))
        binding?.swipeView?.isRefreshing = false
        if (NetworkStateReceiver.isNetworkReady()) {
            BackgroundExecutors.backgroundExecutor.execute(DriveRestoreChecker(true))
        } else {
            RecorderUtils.showToast(
                    getString(R.string.toast_network_issue),
                    R.drawable.ic_notice_white
                )
        }

    }

    /**
     * Ignores positions without an item; a download is enqueued only when checkDownloadAllowed
     * passes, and a pause redraws the row only when pauseDownload returns true.
     */
    class DownloadPauseClickListener(
        private val adapter: RestorableAdapter,
        private val fragment: RestorableFragment
    ) : BaseRecyclerAdapter.OnItemChildClickListener {
        override fun onItemChildClick(view: View?, viewId: Int, position: Int) {
            val item = adapter.getItem(position) ?: return
            if (viewId == R.id.iv_download) {
                if (RestorableAdapter.checkDownloadAllowed(fragment.requireActivity())) {
                    DriveDownloadWorker.DownloadQueue.enqueue(item)
                    adapter.notifyDataItemChanged(position)
                }
            } else if (viewId == R.id.iv_pause) {
                if (DriveDownloadWorker.DownloadQueue.pauseDownload(item)) {
                    adapter.notifyDataItemChanged(position)
                }
            }
        }

    }

    /**
     * selectEnabled decides whether selected items get the highlight background; onBindItem is
     * invoked only for rows whose status is DOWNLOADING.
     */
    class RestorableAdapter(
        private val selectEnabled: Boolean,
        private val onBindItem: (holder: BaseViewHolder) -> Unit
    ) : BaseRecyclerAdapter<DriveTransfer>(R.layout.listitem_restorable) {
        /**
         * Empty means names are shown plain; otherwise the first case-insensitive match in each
         * name is drawn in red.
         */
        var searchKeyword = ""
        val items get() = data
        fun refreshItem(position: Int) = notifyDataItemChanged(position)

        fun clearItems() {
            data = emptyList()
        }

        /**
         * Each bind resets the background and every button and label visibility, so a recycled
         * holder never keeps state from the row it showed before.
         */
        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val item = getItem(position) ?: return
            val context = holder.itemView.context
            if (selectEnabled && item.selected) {
                holder.setBackgroundById(R.id.rl_container, R.color.color_722E26_F6D8D1)
            } else {
                holder.setBackgroundById(R.id.rl_container, R.color.color_23242A_FFFFFF)
            }
            val status = item.status
            val file = item.file
            // Progress UI is shown for the downloading state and both paused states; the bar is
            // measured in units of 1024 bytes.
            if (status == DownloadState.DOWNLOADING || status == DownloadState.PAUSE_NOT_MANUAL || status == DownloadState.PAUSE_MANUAL) {
                holder.setVisibilityOptional(R.id.layout_download, true)
                val proPrgressBar = holder.getViewOrThrow<ProgressBar>(R.id.progress_bar)
                // For example a 2,097,152-byte file with an offset of 524,288 gives max 2048 and
                // progress 512.
                val totalMax = (file.size / 1024).toInt()
                proPrgressBar.max = totalMax
                val progress = (item.offset / 1024).toInt()
                proPrgressBar.progress = progress
                if (item.status == DownloadState.DOWNLOADING) {
                    onBindItem.invoke(holder)
                    holder.setVisibilityOptional(R.id.tv_progress, true)
                    holder.setVisibilityOptional(R.id.tv_duration_left, true)
                    // With those numbers the percent is 524,288 × 100 / 2,097,152 = 25.0;
                    // Locale.US keeps the number format independent of the device locale.
                    val percent = item.offset * 100.0f / file.size
                    holder.setTextById(R.id.tv_progress, String.format(Locale.US, KeyedConstantD.of("", ""), percent))
                    // A positive remaining duration from Settings2 is shown as is; otherwise the
                    // time is estimated as remaining bytes divided by DriveSyncUtils.scale, e.g.
                    // 1,572,864 bytes at scale 524,288 gives 3.0, and it is left blank when scale
                    // is exactly 1.0.
                    if (Settings2.remainingDuration() > 0) {
                        holder.setTextById(
                            R.id.tv_duration_left,
                            RecorderUtils.formatDuration(
                                context,
                                Settings2.remainingDuration().toDouble()
                            )
                        )
                    } else {
                        if (DriveSyncUtils.scale == 1.0) {
                            holder.setTextById(R.id.tv_duration_left, "")
                        } else {
                            holder.setTextById(
                                R.id.tv_duration_left,
                                RecorderUtils.formatDuration(
                                    context,
                                    (file.size - item.offset) / DriveSyncUtils.scale
                                )
                            )
                        }
                    }
                } else {
                    // Paused rows keep the progress bar but hide the percent and time labels.
                    holder.setVisibilityOptional(R.id.tv_progress, false)
                    holder.setVisibilityOptional(R.id.tv_duration_left, false)
                }
            } else {
                holder.setVisibilityById(R.id.layout_download, true)
            }
            // With the flag on and the network restricted, both buttons are hidden and every row
            // not downloading shows the pending icon and text in place of size, type and date;
            // unrestricted, every row shows the download button only.
            if (Settings2.isFlagEnabled()) {
                if (NetworkStateReceiver.isNetworkRestricted()) {
                    holder.setVisibilityOptional(R.id.iv_download, false)
                    holder.setVisibilityOptional(R.id.iv_pause, false)
                    val pending = status != DownloadState.DOWNLOADING
                    holder.setVisibilityOptional(R.id.iv_pending, pending)
                    holder.setVisibilityOptional(R.id.tv_size, !pending)
                    holder.setVisibilityOptional(R.id.tv_type, !pending)
                    holder.setVisibilityOptional(R.id.tv_create_date, !pending)
                    holder.setVisibilityOptional(R.id.tv_pending, pending)
                } else {
                    holder.setVisibilityOptional(R.id.iv_download, true)
                    holder.setVisibilityOptional(R.id.iv_pause, false)
                    holder.setVisibilityOptional(R.id.iv_pending, false)
                    holder.setVisibilityOptional(R.id.tv_size, true)
                    holder.setVisibilityOptional(R.id.tv_type, true)
                    holder.setVisibilityOptional(R.id.tv_create_date, true)
                    holder.setVisibilityOptional(R.id.tv_pending, false)
                }
            } else {
                // With the flag off and the network restricted, the view follows status: PENDING
                // shows the pending view, DOWNLOADING the pause button, and every other status the
                // download button; unrestricted, all rows show the download button.
                if (NetworkStateReceiver.isNetworkRestricted()) {
                    when (status) {
                        DownloadState.PENDING -> {
                            holder.setVisibilityOptional(R.id.iv_download, false)
                            holder.setVisibilityOptional(R.id.iv_pause, false)
                            holder.setVisibilityOptional(R.id.iv_pending, true)
                            holder.setVisibilityOptional(R.id.tv_size, false)
                            holder.setVisibilityOptional(R.id.tv_type, false)
                            holder.setVisibilityOptional(R.id.tv_create_date, false)
                            holder.setVisibilityOptional(R.id.tv_pending, true)
                        }

                        DownloadState.DOWNLOADING -> {
                            holder.setVisibilityOptional(R.id.iv_download, false)
                            holder.setVisibilityOptional(R.id.iv_pause, true)
                            holder.setVisibilityOptional(R.id.iv_pending, false)
                            holder.setVisibilityOptional(R.id.tv_size, true)
                            holder.setVisibilityOptional(R.id.tv_type, true)
                            holder.setVisibilityOptional(R.id.tv_create_date, true)
                            holder.setVisibilityOptional(R.id.tv_pending, false)
                        }

                        else -> {
                            holder.setVisibilityOptional(R.id.iv_download, true)
                            holder.setVisibilityOptional(R.id.iv_pause, false)
                            holder.setVisibilityOptional(R.id.iv_pending, false)
                            holder.setVisibilityOptional(R.id.tv_size, true)
                            holder.setVisibilityOptional(R.id.tv_type, true)
                            holder.setVisibilityOptional(R.id.tv_create_date, true)
                            holder.setVisibilityOptional(R.id.tv_pending, false)
                        }
                    }
                } else {
                    holder.setVisibilityOptional(R.id.iv_download, true)
                    holder.setVisibilityOptional(R.id.iv_pause, false)
                    holder.setVisibilityOptional(R.id.iv_pending, false)
                    holder.setVisibilityOptional(R.id.tv_size, true)
                    holder.setVisibilityOptional(R.id.tv_type, true)
                    holder.setVisibilityOptional(R.id.tv_create_date, true)
                    holder.setVisibilityOptional(R.id.tv_pending, false)
                }
            }

            val fileName = RecorderUtils.getFileBaseName(file.name)
            if (searchKeyword.isEmpty()) {
                holder.setTextById(R.id.tv_name, fileName)
            } else {
                val spannableString = SpannableString(fileName)
                val color =
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_red))
                val start = fileName.indexOf(searchKeyword, ignoreCase = true)
                // The range check guards setSpan; for the name "Meeting 01" and keyword "ting",
                // start is 3 and the span covers 3 to 7.
                if (start >= 0 && start + searchKeyword.length <= spannableString.length) {
                    spannableString.setSpan(
                        color,
                        start,
                        start + searchKeyword.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                holder.setTextById(R.id.tv_name, spannableString)
            }
            holder.setTextById(R.id.tv_size, RecorderUtils.formatFileSize(file.size))
            // Locale.ROOT keeps uppercasing independent of the device locale, so letters such as i
            // are not changed by locale-specific rules.
            holder.setTextById(
                R.id.tv_type,
                RecorderUtils.stripPathPrefix(file.name).uppercase(Locale.ROOT)
            )
            holder.setTextById(
                R.id.tv_create_date,
                TimeFormatUtils.getTime(context, file.modifiedTime.value)
            )
        }

        companion object {
            /**
             * Builds an adapter from listener factories; selection highlighting is on only when
             * the fragment is a RestoreMultiChooseFragment. Each factory result is assigned as the
             * item-click and/or child-click listener by the interfaces it implements, later
             * results replace earlier ones, and results implementing neither are ignored.
             */
            operator fun <F> invoke(fragment: F, vararg listeners: (RestorableAdapter, F) -> Any) =
                RestorableAdapter(fragment is RestoreMultiChooseFragment) {}.also { adapter ->
                    adapter.childIds = intArrayOf(R.id.iv_pause, R.id.iv_download)
                    listeners.map { it(adapter, fragment) }.forEach {
                        if (it is BaseRecyclerAdapter.OnItemClickListener) adapter.itemClickListener = it
                        if (it is BaseRecyclerAdapter.OnItemChildClickListener) adapter.childClickListener = it
                    }
                }

            @JvmStatic
            fun checkDownloadAllowed(context: FragmentActivity): Boolean {
                if (!NetworkStateReceiver.isNetworkReady()) {
                    RecorderUtils.showToast(
                        context.getString(R.string.toast_network_issue),
                        R.drawable.ic_notice_white
                    )
                    return false
                }
                if (NetworkStateReceiver.isMobileSyncAllowed()) {
                    if (DriveDownloadWorker.restoreRequested) {
                        RecorderUtils.showToast(
                            context.getString(R.string.toast_restoring_not_allowed_by_network),
                            R.drawable.ic_notice_white
                        )
                    } else {
                        LiveEventBus.get(KeyedConstantD.of("", "o2NTjuby"))
                            .postValue(null)
                    }
                    return false
                }
                return true
            }
        }
    }

    /**
     * Returns true in both paths, so the long press is always consumed; with the flag on nothing
     * else happens.
     */
    class ItemLongClickListener(
        private val adapter: RestorableAdapter,
        private val fragment: RestorableFragment
    ) : BaseRecyclerAdapter.OnItemLongClickListener {
        override fun onItemLongClick(position: Int, view: View?): Boolean {
            if (Settings2.isFlagEnabled()) return true
            val activity = fragment.activity as GoogleRestoreActivity
            activity.showMultiChooseFragment()
            // The pressed item is marked selected before the list is handed over, so the
            // multi-choose view starts with that row already chosen.
            adapter.getItem(position)?.selected = true
            val list = adapter.data
            activity.updateSelection(
                fragment.binding?.recyclerView?.computeVerticalScrollOffset() ?: 0,
                list
            )
            return true
        }
    }

}
