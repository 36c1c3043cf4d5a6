/*
 * Hosts the screen where the selected recordings are reviewed, played in sequence, reordered and
 * merged. initViews hands the id array to the view model, initListeners collects its state flow
 * through MergeStateCollector, and render turns each MergeUiState into list, seek bar, title and
 * dialog updates. Clicks are only forwarded as MergeEvent values, and the activity keeps view
 * bookkeeping fields (listLoaded, isSeeking, lastVersion, lastPosition) so it can skip redundant
 * work. The merge state in MergeActivityViewModel.getConfig() is shared: onCreate resets it on a
 * fresh launch, and render resets it once a success or failure has been handled.
 */
package voicerecorder.audiorecorder.voice.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.view.View

import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.base.BaseActivity

import codec.StringCodec

import app.dialog.CommonDialog
import app.dialog.MergeLoadingDialog
import app.dialog.MergeFailedDialog

import app.color.FontLoader

import app.layout.HintAudioGainManager

import java.util.ArrayList

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.cyreza.AudioConfig
import merge.DexError
import merge.NetError

import app.audio.chunk.AudioEntity

import store.SessionState

import app.callbacks2.MergeActivityAction
import app.callbacks2.MergeUiState
import app.callbacks2.MultiActionCallback
import app.callbacks2.TouchPositionTracker
import app.clicks.ClickRouter
import app.dispatch.CallbackDispatcher2

import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityMergeBinding
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.TraceElement
import kotlin.jvm.internal.Ref
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils

class MergeActivity : BaseActivity() {

    // =========================================================================
    // ViewModel — 懒加载 + Action 注入
    // =========================================================================
    val viewModel: MergeActivityViewModel by lazy(MergeActivityAction(this, 0) as () -> MergeActivityViewModel)

    /**
     * Nullable because it is only set in createContentView; the helper methods return early while
     * it is null.
     */
    var binding: ActivityMergeBinding? = null
    lateinit var adapter: MergeAdapter
    /**
     * Set once the first non-empty list reaches the adapter; render does not copy later list
     * changes from state.
     */
    var listLoaded = false
    /**
     * While true, render leaves the seek bar, play icon, current time and selection untouched.
     */
    var isSeeking = false
    /**
     * Last audioListVersion pushed to the seek bar; starting at -1 makes the first render with any
     * non-negative version push the segment durations.
     */
    var lastVersion = -1
    /**
     * Last index scrolled to, so the list scrolls only when the current item changes.
     */
    var lastPosition = -1
    /**
     * Read and set by MergeStateCollector so the load-failure dialog is shown at most once.
     */
    var resultDialogShown = false
    var loadingDialog: MergeLoadingDialog? = null
    var segmentsDragging = false
    /**
     * Progress job started and cancelled by MergeStateCollector, and cancelled again in onDestroy.
     */
    var scheduleJob: Job? = null
    /**
     * Scope that scheduleJob runs in; cancelling it in onDestroy also ends any job still running
     * there.
     */
    val scope = MainScope()

    override fun createContentView(): View {
        binding = ActivityMergeBinding.inflate(layoutInflater, null, false)
        return binding!!.root
    }

    override fun getStatusBarColorRes() = R.color.color_23242A_FFFFFF

    override val edgeConfig = TraceElement(StringCodec.decode("", ""), EventTracker.MERGE_SCREEN)

    override fun initData() {}

    override fun initViews() {
        val ids = intent.getLongArrayExtra(EXTRA_AUDIO_IDS)
        // Without ids there is nothing to merge, so the screen closes before any event is sent.
        if (ids == null || ids.isEmpty()) { finish(); return }
        viewModel.handleEvent(MergeEvent.OpenMergeEvent(this, ids))
    }

    override fun initListeners() {
        HintAudioGainManager.installHintAudioGainDialogWatcher(null, this)

        // 仅在生命周期处于活跃状态时收集 UI 状态
        lifecycleScope.launch {
            // Each emission goes to MergeStateCollector, which calls render and then starts or
            // stops the progress job.
            viewModel.stateFlow
                .flowWithLifecycle(lifecycle)
                .collect(MergeStateCollector(this@MergeActivity))
        }
    }
    override fun isCompressResultScreen() = true

    override fun initExtras() {
        setBackClickListener { }
        setToolbarTitle(getString(R.string.merge_settings))

        binding?.btnSave?.run {
            visibility = View.VISIBLE
            setOnClickListener(ClickRouter(this@MergeActivity, 6))
        }
        binding?.recyclerView?.run {

                // Stable ids let RecyclerView match rows to items across notifyDataSetChanged.
                this@MergeActivity.adapter = MergeAdapter(listener = ::onItemClick, onItemClick = CallbackDispatcher2(this@MergeActivity, 3)).apply { setHasStableIds(true) }
                layoutManager = LinearLayoutManager(this@MergeActivity)
                // Turning off change animations stops the cross-fade that would otherwise run each
                // time a row is rebound for a selection or mode change.
                itemAnimator.let { if (it is SimpleItemAnimator) it.supportsChangeAnimations = false }
                this.adapter = this@MergeActivity.adapter
        }

        binding?.recyclerView?.run {

                // Both TouchPositionTracker and MergeItemTouchCallback receive these same two
                // refs, so a value written by one is read by the other.
                val downX = Ref.FloatRef()
                val downY = Ref.FloatRef()
                addOnItemTouchListener(TouchPositionTracker(downX, downY))

                val callback = MergeItemTouchCallback(
                    this@MergeActivity,
                    downX,
                    downY
                )
                val touchHelper = ItemTouchHelper(callback)
                touchHelper.attachToRecyclerView(this)

                // The adapter receives the same helper that is attached to the list, so drags it
                // starts go through MergeItemTouchCallback.
                this@MergeActivity.adapter.touchHelper = touchHelper

        }

        binding?.run {
                ivPlay.setOnClickListener(::onPlayClick)
                btnPrev.setOnClickListener(::onPrevClick)
                btnNext.setOnClickListener(::onNextClick)
                seekBar.setOnSeekBarChangeListener(MergeSeekBarListener(this, this@MergeActivity))
                // Shows a zero time before the first state arrives.
                tvCurrentTime.text = TimeFormatUtils.formatDuration(0, 3, false)
        }
    }

    // =========================================================================
    // UI 渲染（collect 回调）
    // =========================================================================
    fun render(s: MergeUiState) {
        val b = binding ?: return

        // 列表加载：只触发一次
        if (!listLoaded && s.audioList.isNotEmpty()) {
            // The list is copied only once, as a separate mutable list, so changes made in the
            // adapter do not alter s.audioList.
            listLoaded = true
            adapter.items = s.audioList.toMutableList()
            adapter.notifyDataSetChanged()
        }

        // Seek bar + 播放/暂停图标 + index info
        if (!isSeeking) {
            updatePlaybackUi(b, s)
        }
        val str = getString(R.string.txt_merge_files, s.audioList.size.toString())
        b.recordingCount.text = str

        // When paused, the position comes from the player through viewModel.computePosition; while
        // playing, updates are left to the job that MergeStateCollector runs.
        if (!isSeeking && !s.isPlaying) {
            val me = MergeActivityViewModel.getPlayerController()
            // A missing controller or player is treated as position 0.
            val pos = me?.player?.currentPosition?.toInt() ?: 0
            updateSeekProgress(viewModel.computePosition(pos))
        }

        // 合并弹窗
        when (val state = s.mergeState) {
            is AudioConfig.MergeState.Idle -> {
                dismissLoadingDialog()
            }

            is AudioConfig.MergeState.ProgressUpdate -> {
                // 弹窗未显示 → 创建并 show
                if (loadingDialog == null || loadingDialog?.isAdded != true) {
                    // Reuses the held dialog; if there is none, it looks for one already in the
                    // fragment manager (for example after recreation) and only then creates and
                    // shows a new one whose cancel calls viewModel.cancelMerge.
                    if (loadingDialog == null) {
                        loadingDialog =
                            supportFragmentManager.findFragmentByTag(StringCodec.decode("", "")) as? MergeLoadingDialog
                    }
                    if (loadingDialog == null) {
                        val dialog = MergeLoadingDialog.newInstance { viewModel.cancelMerge() }
                        dialog.show(supportFragmentManager, StringCodec.decode("", ""))
                        loadingDialog = dialog
                    }
                }
                // Clamps the reported value, so 130 shows as 100% and -5 shows as 0%.
                val pct = (state.progress.coerceIn(0, 100))
                loadingDialog?.run {
                    binding?.tvProgress?.text = "$pct%"
                    binding?.progressBar?.progress = pct
                }
            }

            is AudioConfig.MergeState.MergeSuccess -> {
                dismissLoadingDialog()
                MergeActivityViewModel.getConfig().state.value = AudioConfig.MergeState.Idle
                EventTracker.log(EventTracker.MERGE_SUCCESS)
                // Format 2 selects the first log label; any other format selects the second.
                val prefix = if (state.result.audio.format == 2) StringCodec.decode("", "") else StringCodec.decode("", "")
                EventTracker.log(EventTracker.MERGE_FORMAT, prefix)
                SessionState.mergedAudioId = state.result.audio.id
                // Copied into an ArrayList because putParcelableArrayListExtra takes that type.
                val items = ArrayList(state.result.items)
                startActivity(
                    Intent(
                        this,
                        MergeResultActivity::class.java
                    ).putExtra(StringCodec.decode("", ""), state.result.audio)
                        .putParcelableArrayListExtra(StringCodec.decode("", ""), items)
                )
            }

            is AudioConfig.MergeState.MergeFailure -> {
                dismissLoadingDialog()
                MergeActivityViewModel.getConfig().state.value = AudioConfig.MergeState.Idle
                // The tag check keeps a second failure dialog from stacking on top of one that is
                // still shown.
                if (supportFragmentManager.findFragmentByTag(StringCodec.decode("", "")) == null) {
                    // Maps the error to the dialog type: DexError gives 1, NetError gives 0 and
                    // any other error gives 2.
                    val errorType = when (state.error) {
                        is DexError -> 1
                        is NetError -> 0
                        else -> 2
                    }
                    MergeFailedDialog.newInstance(errorType).run {
                        onDismissListener = {}
                        showDialog(supportFragmentManager, StringCodec.decode("", ""))
                    }
                }
            }
        }
    }

    private fun updatePlaybackUi(b: ActivityMergeBinding, s: MergeUiState) {
        val list = s.audioList
        val idx = s.currentItemIndex

        // Seek bar 段数据
        if (s.audioListVersion != lastVersion) {
            // Durations are resent only when the version changes; progress is then rebuilt as the
            // sum of earlier segments plus the player position, so durations 3000, 5000 and 2000
            // with index 2 and the player at 700 give 8700.
            lastVersion = s.audioListVersion
            b.seekBar.setAudioDurations(list.map { it.duration.toLong() })

            val currentSegmentPos = MergeActivityViewModel.getPlayerController()?.player?.currentPosition ?: 0L
            val prevTotal = list.take(idx).sumOf { it.duration.toLong() }
            b.seekBar.setProgress(prevTotal + currentSegmentPos)
        }

        // Selection and highlight are refreshed on every render made while not seeking, and
        // invalidate redraws the bar with them.
        b.seekBar.setSelectedIndex(idx)
        b.seekBar.setHighlightActive(s.isPlaying)
        b.seekBar.invalidate()

        // formatDuration receives whole seconds, so 125400 ms becomes 125.
        b.tvTotalTime.text = TimeFormatUtils.formatDuration((s.totalDurationMs / 1000).toInt(), 3, false)

        b.ivPlay.setImageResource(
            if (s.isPlaying) R.drawable.ic_pause_big
            else R.drawable.ic_play
        )

        updateNavButtons(idx, list.size)
        // Adapter 选中态
        adapter.setSelectedPosition(idx)
        // The adapter's edit mode follows isPlaying.
        adapter.setEditMode(s.isPlaying)
        // 滚动
        if (idx != lastPosition) {
            // Runs only when the index differs from lastPosition, so the list is not scrolled
            // again on every render.
            scrollToPosition(idx)
            lastPosition = idx
        }

        updateTitle(idx, list)
    }

    // =========================================================================
    // 列表点击/长按：纯 UI 委托给 ViewModel
    // =========================================================================
    private fun onItemClick(pos: Int) {
        // The adapter position goes to the view model unchanged; any playback change comes back
        // through state.
        viewModel.handleEvent(MergeEvent.ItemPlayClickEvent(pos))
    }

    private fun onPlayClick(v: View) {
        viewModel.handleEvent(MergeEvent.ResumeEvent)

    }

    private fun onPrevClick(v: View) {
        // Previous maps to DismissEvent and is forwarded even when updateNavButtons shows its
        // disabled icon.
        viewModel.handleEvent(MergeEvent.DismissEvent)
    }

    private fun onNextClick(v: View) {
        // Next maps to ConfirmEvent and is likewise forwarded even when its icon shows as
        // disabled.
        viewModel.handleEvent(MergeEvent.ConfirmEvent)
    }

    // =========================================================================
    // Back
    // =========================================================================
    override fun onBackPressed() {
        // super is not called, so back never closes the screen directly; it logs the press and
        // opens the cancel confirmation unless a dialog with this tag is already shown.
        EventTracker.log(EventTracker.MERGE_BACK)

        if (supportFragmentManager.findFragmentByTag(StringCodec.decode("", "")) == null) {
            EventTracker.log(EventTracker.MERGE_CANCEL_DIALOG)

            // canceled starts as true and is shared with MultiActionCallback, which receives the
            // inverted dialog answer (!no).
            val canceled = Ref.BooleanRef().apply { element = true }

            val commonDialog = CommonDialog.newInstanceT(
                getString(R.string.txt_cancel_file_merging),
                getString(R.string.txt_support_merge_of_formats)
            ) { no -> MultiActionCallback(1, this, canceled)(!no) }

            commonDialog.onDismissListener = {
                if (canceled.element) {
                }
            }
            commonDialog.showDialog(supportFragmentManager, StringCodec.decode("", ""))

        }
    }

    // =========================================================================
    // Lifecycle
    // =========================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh launch resets the shared merge state; after recreation the current state is
        // kept, so render can find the existing loading dialog by its tag.
        if (savedInstanceState == null) {
            MergeActivityViewModel.getConfig().state.value = AudioConfig.MergeState.Idle
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.let {
            // Pauses the shared player when leaving the screen and marks the state as not playing,
            // which makes MergeStateCollector cancel the progress job.
            val controller = MergeActivityViewModel.getPlayerController()
            if (controller != null && controller.isPlaying()) {
                controller.player.pause()
                it.updateState { copy(isPlaying = false) }
            }
        }
        // The icon is reset here whether or not the player was playing.
        binding?.ivPlay?.setImageResource(R.drawable.ic_play)
    }

    override fun onDestroy() {
        super.onDestroy()
        scheduleJob?.cancel(); scheduleJob = null
        scope.cancel()
    }

    // =========================================================================
    // 辅助 UI 方法（仅操作 binding，不碰业务状态）
    // =========================================================================
    fun dismissLoadingDialog() {
        // dismissAllowingStateLoss avoids an exception when this runs after the state has been
        // saved; the reference is cleared either way, so the next ProgressUpdate looks up or
        // creates a dialog.
        if (loadingDialog?.isAdded == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
        loadingDialog = null
    }

    fun scrollToPosition(index: Int) {
        val b = binding ?: return
        val rv = b.recyclerView
        // Does nothing during a drag or fling, and scrolls only when the index lies outside the
        // visible rows.
        if (rv.scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        val lm = rv.layoutManager as? LinearLayoutManager ?: return
        val fv = lm.findFirstVisibleItemPosition()
        val lv = lm.findLastVisibleItemPosition()
        if (index < fv || index > lv) {
            rv.scrollToPosition(index)
        }
    }

    /**
     * The value is treated as milliseconds: it is clamped to 0..totalDurationMs, sent to the seek
     * bar and divided by 1000 for the label, so 95500 shows as 95 seconds.
     */
    fun updateSeekProgress(seconds: Int) {
        val b = binding ?: return
        val translatedSeconds = seconds.coerceIn(
            0,
            viewModel.state.totalDurationMs.toInt()
        )
        b.seekBar.setProgress(translatedSeconds.toLong())
        b.tvCurrentTime.text = TimeFormatUtils.formatDuration(translatedSeconds / 1000, 3, false)
    }

    fun updateTitle(index: Int, list: List<AudioEntity>) {
        val b = binding ?: return
        if (list.isEmpty()) return
        // Out-of-range indexes are clamped, so index 7 in a 5-item list shows "5/5" with the fifth
        // name.
        val safeIdx = index.coerceIn(0, list.size - 1)
        val num = (safeIdx + 1).toString()
        val nameStr = "$num/${list.size}"
        val spannable = SpannableString(nameStr)
        // Only the number part (the "2" in "2/5") gets the bold font, 18sp size and main color,
        // while "/5" is gray; the font span is skipped if FontLoader returns null.
        FontLoader.load(R.font.lato_bold, this)?.let {
            spannable.setSpan(CustomTypefaceSpan(it), 0, num.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannable.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.sp_18)),
            0, num.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.color_FFFFFF_23242A)),
            0, num.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.bg_gray_808495)),
            num.length, nameStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        b.indexInfo.text = spannable
        b.currentAudioName.text = list[safeIdx].name
    }

    fun updateNavButtons(index: Int, count: Int) {
        val b = binding ?: return
        // With 3 items, index 0 shows previous disabled and next enabled, index 2 shows the
        // reverse, and with 0 items both show as disabled.
        val hasNext = index < count - 1
        val prevRes = if (index > 0) R.drawable.ic_last
        else R.drawable.ic_last_disabled
        b.btnPrev.setImageResource(prevRes)
        val nextRes = if (hasNext) R.drawable.ic_go_next
        else R.drawable.ic_go_next_disabled
        b.btnNext.setImageResource(nextRes)
    }

    /**
     * As a MetricAffectingSpan it sets the typeface for both measuring and drawing, so the
     * measured width matches the drawn text.
     */
    class CustomTypefaceSpan(val typeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(tp: TextPaint) {
            tp.typeface = typeface
        }

        override fun updateMeasureState(tp: TextPaint) {
            tp.typeface = typeface
        }
    }


    companion object {
        /**
         * Key of the long array that initViews reads.
         */
        @JvmField
        val EXTRA_AUDIO_IDS: String = StringCodec.decode("", "")
    }
}
