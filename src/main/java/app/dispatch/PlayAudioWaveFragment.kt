/*
 * Shows the opened recording's waveform and its list of marks, and ties both to the activity-wide
 * PlayViewModel. onPreInit binds the view and wires PlayAudioView's drag callbacks: a drag pauses
 * playback and moves the view model's offset, and releasing it seeks the play service. initViews
 * builds the chunk-backed MarkSource and subscribes redraws and list refreshes to the view model's
 * LiveData and play-position flow. ItemClickListener routes taps on a mark row to deletion,
 * renaming or seeking, using ClickGate.lastClickTime as a shared 500 ms gate, and FlagAdapter
 * renders each MarkBean's time and description.
 */
package app.dispatch

import android.os.SystemClock
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DispatchAdapter
import app.base.BaseLayoutFragment
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.audio.chunk.MarkBean
import app.click.ClickGate
import app.popup.DeleteMarkPopup
import app.dialog.RenameMarkDialog
import app.service.PlayServiceManager
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.FragmentPlayAudioWaveBinding
import voicerecorder.audiorecorder.voice.play.MarkSource
import voicerecorder.audiorecorder.voice.play.PlayViewModel
import voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.view.PlayAudioView
import permission.StringLookup

class PlayAudioWaveFragment : BaseLayoutFragment() {

    var binding: FragmentPlayAudioWaveBinding? = null

    /**
     * Scoped to the host activity, so every fragment on that activity reads the same playback
     * state, marks and markSource.
     */
    val viewModel2: PlayViewModel by lazy { ViewModelProvider(requireActivity())[PlayViewModel::class.java] }
    /**
     * Created on first access; initData attaches this same instance to the RecyclerView, and the
     * mark observers refill or rebind it.
     */
    val adapter: FlagAdapter by lazy(ActionDispatcher(this, 0) as () -> FlagAdapter)

    override fun getLayoutResId(): Int = R.layout.fragment_play_audio_wave

    override fun onPreInit() {
        rootView?.let { binding = FragmentPlayAudioWaveBinding.bind(it) }
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.playAudioView?.setCallback(object : PlayAudioView.Callback {
            // Records whether playback was running when the drag began, so onDragEnd can decide
            // whether the seek should resume playing.
            private var wasPlaying = false

            override fun getDurationLimit(): Int {
                val duration = viewModel2.getDuration()
                // Durations of 0 or 1 are reported as 0: getDuration() of 1 gives a limit of 0,
                // while 5000 stays 5000.
                return if (duration > 1) duration else 0
            }

            override fun getMaxLength(): Int =
                viewModel2.getMaxLength()

            override fun onDragStart() {
                wasPlaying = PlayService.isPlaying
                // Playback stays paused for the whole drag; onDragEnd restarts it through seekTo
                // only if wasPlaying is still true.
                viewModel2.pause(false)
            }

            override fun setOffset(offset: Int) {
                viewModel2.updateOffset(offset)
            }

            override fun updatePosition(position: Int) {
                viewModel2.playAudioOffset = position
            }

            override fun onDragEnd() {
                viewModel2.let { playVM ->
                    if (isResumed) {
                        // A track that has finished does not resume after the drag, even if it was
                        // playing when the drag started.
                        if (playVM.isCompleted()) {
                            wasPlaying = false
                        }
                        val shouldPlay = wasPlaying
                        val state = playVM.playState
                        // Dragged to the last bar: seek to the real duration instead
                        if (state.value!!.position == playVM.markSource.getCount() * 80) {
                            // For example, with 100 bars a position of exactly 8000 is replaced by
                            // getDuration(). Both branches require playState to already hold a
                            // value, because the !! throws otherwise.
                            PlayServiceManager.seekTo(playVM.getDuration(), 4, shouldPlay)
                        } else {
                            PlayServiceManager.seekTo(state.value!!.position, 4, shouldPlay)
                        }
                    }
                }
            }

            override fun getWaveData(): MarkSource =
                viewModel2.markSource
        })

        // Tablets get a full-width wave a third of the screen width tall, and short screens get
        // half the screen width. Other devices keep the size set in the layout.
        if (DeviceInfo.isTablet(hostActivity())) {
            val lp = binding?.playAudioView?.layoutParams as? ConstraintLayout.LayoutParams
            lp?.apply {
                width = -1
                height = DeviceInfo.getScreenWidth(hostActivity()) / 3
                binding?.playAudioView?.layoutParams = this
            }
        } else if (DeviceInfo.isShortScreen(hostActivity())) {
            val lp = binding?.playAudioView?.layoutParams as? ConstraintLayout.LayoutParams
            lp?.apply {
                width = -1
                height = DeviceInfo.getScreenWidth(hostActivity()) / 2
                binding?.playAudioView?.layoutParams = this
            }
        }
    }

    override fun initViews() {
        // The opened recording's wave: its chunks read from the chunk database (loads end on an IO thread: the
        // redraws go to the main one), its marks tagged on them
        viewModel2.audio?.let { audio ->
            val main = viewModel2.scope()
            val wave = SparseChunkEntityManagerV2(
                audio, main, { _, _ -> main.launch { UiCallbackLambda(this@PlayAudioWaveFragment, 1)(null) } },
                UiCallbackLambda(this, 1) as (Int) -> Unit, { source -> main.launch { ActionFunction(this@PlayAudioWaveFragment, 1)(source) } }
            )
            // markSource is replaced before anything below reads it; the position collector and
            // the drag callbacks both take getCount() from this instance.
            viewModel2.markSource = wave
            // Marks are applied inside a coroutine, so they attach to the wave after initViews
            // returns.
            main.launch { wave.apply(viewModel2.marks) }
        }
        // Each marks change resets the list with the full current list, while markChanged below
        // only rebinds the existing rows.
        viewModel2.marksChanged.observe(this) { adapter.setData(viewModel2.marks) }
        viewModel2.waveChanged.observe(this) { binding?.playAudioView?.invalidate() }
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting while the fragment is below STARTED and resumes
            // collecting when it returns to STARTED.
            viewModel2.playState.asFlow().map { it.position }.flowWithLifecycle(lifecycle).collect {
                // One wave bar per 80 ms
                val pos = it / 80
                val limit = viewModel2.markSource.getCount()
                // The bar index is clamped to the bar count. For example, position 8500 gives bar
                // 106, which is cut to 100 when the wave has 100 bars.
                val finalPos = if (pos > limit) limit else pos
                binding?.playAudioView?.seekTo(finalPos)
            }
        }
        viewModel2.markChanged.observe(this) { adapter.notifyDataSetChanged() }
        viewModel2.playStateChanged.observe(this) { binding?.playAudioView?.invalidate() }
        // When playback completes, the wave returns to bar 0.
        LiveEventBus.get("PlayService_onComplete").observe(this) { binding?.playAudioView?.seekTo(0) }
    }

    override fun initData() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(hostActivity())
            adapter = this@PlayAudioWaveFragment.adapter
            this@PlayAudioWaveFragment.adapter.setData(viewModel2.marks)
        }
    }

    override fun initListeners() {}

    /**
     * Handles the delete, rename, description and duration views of a mark row. The delete, rename
     * and description branches share ClickGate.lastClickTime, so a tap on one of them can gate
     * another.
     */
    class ItemClickListener(
        private val adapter: FlagAdapter,
        private val owner: PlayAudioWaveFragment
    ) : BaseRecyclerAdapter.OnItemChildClickListener {
        override fun onItemChildClick(view: View?, viewId: Int, position: Int) {
            // Positions that have no item are ignored.
            val mark = adapter.getItem(position) ?: return

            if (viewId == R.id.iv_delete) {
                val now = SystemClock.elapsedRealtime()
                // A delete tap within 500 ms of the last gated click opens no popup. It then falls
                // through the later checks, none of which act on iv_delete.
                if (now - ClickGate.lastClickTime >= 500) {
                    ClickGate.lastClickTime = now
                    val popup = DeleteMarkPopup(owner.hostActivity(), DeleteMarkCallback(owner, mark, adapter, position))
                    // The popup is shifted left by dp_19 and up by dp_51 from the delete icon.
                    popup.showAsDropDown(
                        view,
                        -RecorderUtils.getDimensionPixels(R.dimen.dp_19, owner.hostActivity()),
                        -RecorderUtils.getDimensionPixels(R.dimen.dp_51, owner.hostActivity())
                    )
                    return
                }
                DispatchAdapter.copyResolvedText("", "", null)
            }

            var showRename = false
            if (viewId == R.id.iv_rename) {
                val now = SystemClock.elapsedRealtime()
                // A rename tap passes the gate only when at least 500 ms have gone by since the
                // last stamp; a gated tap opens no dialog.
                if (now - ClickGate.lastClickTime >= 500) {
                    ClickGate.lastClickTime = now
                    showRename = true
                } else {
                    DispatchAdapter.copyResolvedText("", "", null)
                }
            }

            // The description opens the rename dialog only on a second tap within 500 ms
            if (!showRename && viewId == R.id.tv_desc) {
                val now = SystemClock.elapsedRealtime()
                // The first tap only stamps the time, and the stamp is not refreshed once the
                // dialog opens. For example, taps at 1000 and 1300 open the dialog on the second
                // tap, while taps 700 apart never open it.
                if (now - ClickGate.lastClickTime < 500) {
                    DispatchAdapter.copyResolvedText("", "", null)
                    showRename = true
                } else {
                    ClickGate.lastClickTime = now
                }
            }

            if (!showRename) {
                if (viewId == R.id.tv_duration) {
                    // While playing, the service only seeks to the mark; otherwise playback
                    // resumes from the mark's time.
                    if (owner.viewModel2.isPlaying()) {
                        PlayServiceManager.seekTo(mark.time, 6, false)
                    } else {
                        PlayServiceManager.resumePlaying(mark.time)
                    }
                    if (owner.viewModel2.isPreviewMode()) {
                        val appInstance = App.instance
                        EventLogger2.logEvent(appInstance, StringLookup.lookup("", ""), StringLookup.lookup("", ""))
                    } else {
                        val appInstance = App.instance
                        EventLogger2.logEvent(appInstance, StringLookup.lookup("", ""), StringLookup.lookup("", ""))
                    }
                }
                // Every other view id ends here, including a gated delete or rename tap.
                return
            }

            // Reached only when showRename is set. The dialog receives the current description and
            // a RenameCallback that holds the row position and the tapped view id.
            val dialog = RenameMarkDialog().apply {
                arguments = bundleOf(StringLookup.lookup("", "") to mark.desc)
                onRenameConfirmed = RenameCallback(viewId, owner, mark, adapter, position)
            }
            // Shown on the child fragment manager, so the dialog belongs to this fragment rather
            // than to the activity.
            val fm = owner.childFragmentManager
            dialog.show(fm, StringLookup.lookup("", ""))
        }
    }

    class FlagAdapter : BaseRecyclerAdapter<MarkBean>(R.layout.listitem_flag) {
        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val mark = getItem(position)
            mark?.let {
                val mod = it.time
                // The time is first cut down to a multiple of 80, then to whole seconds by integer
                // division. For example, 12345 becomes 12320 and then 12.
                val duration = (mod - mod % 80) / 1000
                holder.setTextById(R.id.tv_duration, RecorderUtils.formatTimeValue(duration, 1, false))
                holder.setTextById(R.id.tv_desc, it.desc)
                // The rename icon is shown only for marks whose description is not empty.
                holder.setVisibilityById(R.id.iv_rename, it.desc.length > 0)
            }
        }
    }
}
