/*
 * Shows a horizontally scrolling strip of tags and keeps it in step with two ViewModels.
 * onViewCreated links the fragment-scoped header ViewModel to the controller owned by the
 * activity-scoped MainViewModel, then builds the RecyclerView, its adapter and its touch and click
 * handlers. Two coroutines collect while the lifecycle is at least STARTED: header state goes to
 * TagListUpdateCollector, and filter options go to ManageButtonVisibilityCollector. onTagClicked
 * selects a tag in both TagStateManager and the header's UI state, while long presses and the
 * manage button open TagManageActivity unless the main model is busy.
 */
package voicerecorder.audiorecorder.voice.tag.header

import StringLookup.StringDecoder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import app.callbacks2.CallbackAdapter2
import app.callbacks2.SwitchFunction2
import app.dialog.ClickActionListener
import app.ui.view.LambdaAction
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnedex.x2c.X2CFactory
import device.DeviceUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import playlist.MainViewModel
import viewbinding.viewBinding
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.tag.management.TagManageActivity
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.SpacingItemDecoration
import voicerecorder.audiorecorder.voice.util.isLanguageUnsupported
import voicerecorder.audiorecorder.voice.util.RecorderUtils.isRtlLayout

@Keep
class MainTagHeaderFragment : Fragment() {

    /**
     * Bound from the fragment's root view through BindingFactory, so it must not be read before
     * onCreateView has returned a view.
     */
    internal val viewBinding by viewBinding(BindingFactory())
    /**
     * Created on first access rather than at construction; the cast assumes the factory returns
     * the header ViewModel.
     */
    private val viewModel by lazy { LambdaAction(this, 17).invoke() as MainTagHeaderFragmentViewModel }
    /**
     * Set in onViewCreated and used for the busy check in gotoTagManagePage and for the
     * filter-options collection; stays null if the fragment had no activity.
     */
    private var mMainViewModel: MainViewModel? = null
    /**
     * Tags version last pushed to the adapter; -1 means none yet, so the first UI state replaces
     * the adapter data unless its version is also -1.
     */
    internal var currentUiVersion = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val logTag = StringDecoder.decode("", "")
        val taskName = StringDecoder.decode("", "")
        val start = System.currentTimeMillis()
        // The inflation time is measured around this call, and the elapsed milliseconds go to the
        // log below.
        val view = X2CFactory.inflate(R.layout.fragment_main_tag_header, requireContext(), container, false)
        val end = System.currentTimeMillis()
        LogUtils2.log("[$logTag] $taskName finished. Time taken: ${end - start}")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity nothing below is wired up: no shared controller, no adapter and no
        // collectors.
        val activity = activity ?: return
        val mainViewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        // The header ViewModel works on the controller owned by the activity-scoped MainViewModel,
        // so header state lives as long as the activity's model, not just this fragment.
        viewModel.stateHolder = mainViewModel.tagHeaderController
        mMainViewModel = mainViewModel
        val model = Build.MODEL
        if (model != null && model.contains(StringDecoder.decode("", ""), false)
            || model == StringDecoder.decode("", "") || DeviceUtils.needsOverScrollFix()
        ) {
            // Disable over scroll on these devices only.
            LogUtils2.log(StringDecoder.decode("", ""))
            viewBinding.tagContainer.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // The mask is turned 180 degrees in right-to-left layouts and reset to 0 otherwise, so it
        // follows the reading direction each time the view is created.
        viewBinding.mask.rotation = if (view.context.isRtlLayout()) 180f else 0f

        //init RecyclerView
        with(viewBinding.tagContainer) {
            layoutManager = LinearLayoutManager(view.context).apply { orientation = RecyclerView.HORIZONTAL }
            @Suppress("UNCHECKED_CAST")
            val adapter = TagHeaderAdapter(
                CallbackAdapter2(1, this@MainTagHeaderFragment, view) as (Int, Tag) -> Unit,
                SwitchFunction2(this@MainTagHeaderFragment, 6) as (Int, Tag) -> Unit
            )
            // With no item animator, the selection changes that TagListUpdateCollector notifies
            // redraw rows at once instead of animating.
            itemAnimator = null
            this.adapter = adapter
            val detector = GestureDetector(this@MainTagHeaderFragment.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    super.onLongPress(e)
                    gotoTagManagePage(3)
                }
            })
            // Raw touches feed the gesture detector, so a long press anywhere on the list opens
            // tag management.
            setOnTouchListener { _, event -> detector.onTouchEvent(event) }
            viewBinding.navigationToTagManagerContainer.setOnClickListener(ClickActionListener(this@MainTagHeaderFragment, 12))
            addItemDecoration(SpacingItemDecoration(spacing = view.context.resources.getDimensionPixelSize(R.dimen.dp_8)))

            // observe the tag list state
            lifecycleScope.launch {
                // flowWithLifecycle stops collection below STARTED and restarts it afterwards;
                // collectLatest drops an unfinished update when a newer state arrives.
                viewModel.stateFlow
                    .flowWithLifecycle(lifecycle)
                    .collectLatest(TagListUpdateCollector(this@MainTagHeaderFragment, adapter)::invoke)
            }

            //set navigation to manage visibility based on filter mode
            lifecycleScope.launch {
                // Because of the null-safe chain, this coroutine ends without collecting if
                // mMainViewModel is null, and the manage controls keep their layout visibility.
                mMainViewModel?.filterOptions
                    ?.flowWithLifecycle(lifecycle)
                    ?.collectLatest(ManageButtonVisibilityCollector(this@MainTagHeaderFragment)::invoke)
            }
        }
    }

    /**
     * Delegates to the companion extension and passes the root context, which is used for tracking
     * and for looking up the tag name.
     */
    fun onTagClicked(position: Int, tag: Tag): Unit = viewModel.selectTagAt(position, tag, viewBinding.root.context)

    fun onTagLongClicked(position: Int, tag: Tag) { gotoTagManagePage(3) }

    private fun onManageClicked(view: View) = gotoTagManagePage(2)

    /**
     * from is sent as an Int extra: the long-press paths pass 3 and the manage button passes 2.
     */
    private fun gotoTagManagePage(from: Int) {
        try {
            // While the main model reports busy, navigation is skipped silently.
            if (mMainViewModel?.isBusy == true) return
            // requireActivity throws IllegalStateException once the fragment is detached; the
            // catch below turns a late gesture into a printed stack trace and no navigation.
            val activity = requireActivity()
            activity.startActivity(
                Intent(activity, TagManageActivity::class.java).apply {
                    putExtra(StringDecoder.decode("", ""), from)
                }
            )
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Scoped to the fragment, so the same instance is returned for this fragment across
         * configuration changes.
         */
        internal fun createViewModel(fragment: MainTagHeaderFragment) = ViewModelProvider(fragment)[MainTagHeaderFragmentViewModel::class.java]
        /**
         * Lets outside callers reach the private manage handler; the view is passed through but
         * never read.
         */
        fun toggleEditMode(fragment: MainTagHeaderFragment, view: View) = fragment.onManageClicked(view)
        private fun MainTagHeaderFragmentViewModel.selectTagAt(position: Int, item: Tag, context: Context) {
            if (context.isLanguageUnsupported()) {
                EventTracker.instance.track(StringDecoder.decode("", ""), item.getName(context))
            }
            // The selected tag is read from the current state at position, not taken from item,
            // which only feeds tracking: with 3 tags, position 5 gives null and the method returns
            // without selecting.
            val t = state.tags.getOrNull(position)?.tag ?: return
            // The global current tag is set first, and then the header's UI state records the same
            // tag through withSelection.
            TagStateManager.setCurrentTag(t)
            mutableUiState.update { it.withSelection(t) }
        }
    }
}
