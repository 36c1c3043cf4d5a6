/*
 * Shows the tags in a RecyclerView, lets the user reorder them by dragging, and keeps the list in
 * step with the view model's state flow. Each drag step dispatches MoveTagAction. While the view
 * model holds pending moved tags, the adapter reads rows from that pending list instead of from
 * the differ. When the drag ends, the pending order is copied into the differ and SaveTagsAction
 * is dispatched. State emissions also drive a delayed loading dialog and, when no move is pending,
 * either replace the shown list or diff against it.
 */
package voicerecorder.audiorecorder.voice.tag.management

import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import app.base.BaseActivity
import ui.diff.ListDiffer
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import strings.decode
import app.tag.management.AudioCountByTagWithReference
import app.dispatch.ActionFunction
import playlist.search.LambdaDispatcher
import app.tag.management.MoveTagAction
import app.tag.management.SaveTagsAction
import app.tag.management.TagInfoViewHolder
import app.tag.management.TagItemProvider
import app.tag.management.TagManageAdapter
import app.tag.management.TagManageViewModel
import app.view.LogSource as EdgeConfig
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityTagManagementBinding
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.DefaultStringKey
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.activity.TagStateRefresher
import voicerecorder.audiorecorder.voice.util.TopSpacingDecoration
import voicerecorder.audiorecorder.voice.util.TraceElement

class TagManageActivity : BaseActivity() {

    /**
     * Set in createContentView and read through safe calls everywhere except the return right
     * after inflation.
     */
    var binding: ActivityTagManagementBinding? = null

    /**
     * The view model is created on the first read of viewModel, not when the activity is
     * constructed.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this)[TagManageViewModel::class.java] }
    val viewModel: TagManageViewModel get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when the activity is recreated from saved state, on the IO dispatcher, with
        // the launched coroutine's scope passed to TagStateRefresher.
        if (savedInstanceState != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                TagStateRefresher()(this)
            }
        }
    }

    override fun createContentView(): View {
        binding = ActivityTagManagementBinding.inflate(layoutInflater)

        return binding!!.root
    }

    override val edgeConfig: EdgeConfig? get() {
        // An int extra of 1, 2 or 3 picks an event value. Any other value, including the -1
        // default, leaves it empty, so no edge config is returned.
        val eventValue = when (intent.getIntExtra(decode("", ""), -1)) {
            1 -> decode("", "")
            2 -> decode("", "")
            3 -> decode("", "")
            else -> ""
        }
        if (eventValue.isEmpty()) return null

        return TraceElement(
            DefaultStringKey.Ele_rec_setting.value,
            String.format(decode("", ""), eventValue)
        )
    }

    override fun initData() {
        binding?.tvAdd?.setOnClickListener {
            RecordActivity.Launcher.startFromTagManagement(this)
        }

        // The trailing lambda forwards each value the adapter emits to an ActionFunction built for
        // this activity.
        val adapter = TagManageAdapter(LambdaDispatcher(this, 7)) {
            ActionFunction(this, 15)(it)
        }
        val diffCallback = TagDiffCallback()
        val differ: ListDiffer<AudioCountByTagWithReference> = ListDiffer(adapter, diffCallback)

        // A zero change duration and disabled change animations let rows changed by diffs or drags
        // rebind without a crossfade.
        binding?.recycler?.itemAnimator?.changeDuration = 0
        (binding?.recycler?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // 拖拽过程中优先使用待保存的排序
        val itemProvider = object : TagItemProvider() {
            override fun getItem(position: Int): AudioCountByTagWithReference {
                // An empty pending list means no drag is in progress, so rows come from the
                // differ. Otherwise they come from the pending order that MoveTagAction builds,
                // which keeps binding in line with the notifyItemMoved calls.
                return if (viewModel.state.pendingMoveTags.get().isEmpty()) {
                    differ.currentList[position]
                } else {
                    viewModel.state.pendingMoveTags.get()[position]
                }
            }

            override val state get() = viewModel.state
        }

        adapter.itemProvider = itemProvider

        binding?.ivHeaderBack?.setOnClickListener {
            finish()
        }

        binding?.recycler?.apply {
            layoutManager = LinearLayoutManager(this@TagManageActivity)

            val spacingPx = context.resources.getDimensionPixelSize(R.dimen.dp_12)
            addItemDecoration(TopSpacingDecoration(spacingPx))


            this.adapter = adapter
        }

        val callback = object : ItemTouchHelper.Callback() {
            override fun canDropOver(
                recyclerView: RecyclerView,
                current: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // The row at adapter position 0 never accepts a drop, so no item can be moved
                // above it.
                return target.bindingAdapterPosition != 0
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Info rows never move. With two or fewer tags in state, dragging is turned off
                // entirely.
                if (viewHolder is TagInfoViewHolder || viewModel.state.tags.size <= 2) {
                    return ItemTouchHelper.Callback.makeMovementFlags(0, 0)
                }
                // 第一个标签只能向下移动
                if (viewHolder.bindingAdapterPosition == 1) {
                    // Flag value 2 is ItemTouchHelper.DOWN. Moving up from position 1 would only
                    // reach position 0, which canDropOver rejects.
                    return ItemTouchHelper.Callback.makeMovementFlags(2, 0)
                }
                return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Dropping onto an info row is refused, so the differ's order is left untouched.
                if (target is TagInfoViewHolder) return false

                // The move is recorded in the view model first, so that the rebinding triggered by
                // notifyItemMoved reads the new pending order through the item provider.
                viewModel.dispatch(
                    MoveTagAction(source.bindingAdapterPosition, target.bindingAdapterPosition)
                )

                adapter.notifyItemMoved(source.bindingAdapterPosition, target.bindingAdapterPosition)
                return true
            }

            // Swipe flags are always 0, so this is never reached with a real swipe.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun onSelectedChanged(
                viewHolder: RecyclerView.ViewHolder?,
                actionState: Int
            ) {
                // actionState == 0 (ACTION_STATE_IDLE) 表示拖拽结束
                if (actionState == 0) {
                    if (viewModel.state.pendingMoveTags.get().isNotEmpty()) {
                        val pendingTags = viewModel.state.pendingMoveTags.get()
                        // The differ takes the dragged order directly, without a diff, because the
                        // rows already show it. SaveTagsAction is dispatched only after that, and
                        // only if a move actually happened.
                        differ.list = pendingTags
                        differ.currentList = Collections.unmodifiableList(pendingTags)
                        viewModel.dispatch(SaveTagsAction())
                    }
                }
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // Neighbours are looked up by adapter position. Either one can be null at the list
                // ends or when it is not laid out, and a null neighbour does not block movement.
                val prevHolder = recyclerView.findViewHolderForAdapterPosition(viewHolder.bindingAdapterPosition - 1)
                val nextHolder = recyclerView.findViewHolderForAdapterPosition(viewHolder.bindingAdapterPosition + 1)
                val isMovingDown = dY > 0

                // 相邻项不允许放置时，停止纵向拖动
                val allowedDY = if ((!(dY < 0) || prevHolder == null || canDropOver(recyclerView, viewHolder, prevHolder)) &&
                    (!isMovingDown || nextHolder == null || canDropOver(recyclerView, viewHolder, nextHolder))
                ) dY else 0f

                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    allowedDY,
                    actionState,
                    isCurrentlyActive
                )
            }
        }
        val itemTouchHelper = ItemTouchHelper(callback)

        binding?.recycler?.let {
            itemTouchHelper.attachToRecyclerView(it)
            // The adapter receives the touch helper through its layoutManager property.
            adapter.layoutManager = itemTouchHelper
        }

        this@TagManageActivity.lifecycleScope.launch {
            var tagCount = -1
            var loadingJob: Job? = null

            viewModel.stateFlow
                .flowWithLifecycle(this@TagManageActivity.lifecycle).collectLatest {
                    if (it.isInit) {
                        // The timer runs in lifecycleScope rather than inside the collect block,
                        // so it survives collectLatest cancelling that block. The dialog appears
                        // only if loading lasts longer than one second.
                        loadingJob = this@TagManageActivity.lifecycleScope.launch {
                            delay(1000L)
                            this@TagManageActivity.showLoadingDialog()
                        }
                    } else {
                        // During a pending operation, any earlier timer is logged and cancelled,
                        // and a fresh one-second timer is started. The list is not touched until
                        // the operation finishes.
                        if (it.isPendingOperation) {
                            loadingJob?.let {
                                LogUtils2.log(decode("W2EeYzdsWWUMaQB0I25SIBJlJWQoblUgP3ACci10JG9WIANoPXc1bxVkGm4tVlxldw==", "4P8pRyqW"))
                            }
                            loadingJob?.cancel()
                            loadingJob = this@TagManageActivity.lifecycleScope.launch {
                                delay(1000L)
                                this@TagManageActivity.showLoadingDialog()
                            }
                            return@collectLatest
                        } else {
                            // A settled state cancels a timer that has not fired yet and hides any
                            // dialog already shown.
                            loadingJob?.cancel()
                            hideLoading()
                        }
                        // Tag updates are ignored while moved tags are pending, so a state
                        // emission cannot reorder rows in the middle of a drag.
                        if (it.pendingMoveTags.get().isEmpty()) {
                            // On the first load the list is set directly with a full refresh,
                            // because there is nothing to animate from. Later loads are diffed
                            // against the current list.
                            if (differ.currentList.isEmpty()) {
                                differ.list = it.tags
                                differ.currentList = Collections.unmodifiableList(it.tags)
                                tagCount = it.tags.size // 同步状态
                                adapter.notifyDataSetChanged()
                            } else {
                                differ.submitList(it.tags) {
                                    tagCount = it.tags.size // 同步状态
                                }
                            }
                        }
                    }


                }
        }
    }

    override fun onResume() {
        super.onResume()

        // If a recording was requested, for example from the service, returning to this screen
        // opens RecordActivity instead of staying here.
        if (RecorderService.recordingRequested.get()) {
            LogUtils2.log(decode("", ""))
            RecordActivity.Launcher.startDefault(this@TagManageActivity)
        }
    }

    override fun initViews() {
    }

    override fun initListeners() {
    }

}
