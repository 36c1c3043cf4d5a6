/*
 * Runs one of many unrelated small actions chosen by caseId, casting target to the type that kind
 * expects. A runner built with a mismatched target therefore throws ClassCastException only when
 * it runs, not when it is built. afterAlterAudioCoroutine posts kind 0 to the main handler after
 * 100 ms, so actions run later, on whatever thread receives the runner. Kinds range from single UI
 * calls to coroutine launches, a one-thread executor, a scroll animator and a statistics flush.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.work.CoroutineWorker
import app.background.ContextTask
import app.banner.EventLogger
import app.banner.StatsCollector
import app.clicks.ClickListener
import app.drive.task.DriveLinkWrapper
import app.installations.InstallationsStore
import app.popup.DeleteMarkPopup
import app.rename.InitSaveConfigCoroutine
import app.rename.RenameRecordDialog
import app.startup.StartupTask
import app.strings.StringDecoder
import app.tasks.PageViewHolder
import app.touch.TouchHandler
import app.ui.view.ActivityUpdateListener
import app.ui.view.CheckLinkBubbleView
import com.google.android.material.carousel.CarouselLayoutManager
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.O8_2
import com.inmobi.media.S5_2
import com.inmobi.media.a2_2
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import permission.PermissionManager
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.bgm.BgmSaveDialog
import voicerecorder.audiorecorder.voice.databinding.ActivityBackgroundSoundBinding
import voicerecorder.audiorecorder.voice.databinding.ActivityFeedbackBinding
import voicerecorder.audiorecorder.voice.databinding.ActivityMainBinding
import voicerecorder.audiorecorder.voice.databinding.ActivityMergeBinding
import voicerecorder.audiorecorder.voice.databinding.PopupTagManageOperationBinding
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.SettingKeyOne
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.view.BgmClipView
import voicerecorder.audiorecorder.voice.view.RecyclerViewFastScroller
import voicerecorder.audiorecorder.voice.view.TrimRecordView

/**
 * Runnable that dispatches on [caseId] to one of several small UI and background actions on [target].
 */
class TaskRunner(val target: Any, val caseId: Int) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val activity = target as PlayActivity
                RecorderUtils.showToast(activity.getString(R.string.play_in_background), 0, 0, 30, false, false)
            }
            // Kind 1 only switches the listener active and does not look at its current state.
            1 -> {
                val clickListener = target as ClickListener
                clickListener.setActive(true)
            }
            // Kind 2 installs the tag page's empty view only when the adapter has no data, so a
            // non-empty list keeps its existing emptyView. For example, size 0 sets the view,
            // turns emptyEnabled on and calls notifyDataSetChanged, while size 3 only makes sure
            // emptyEnabled is true.
            2 -> {
                val holder = target as PageViewHolder
                val adapter = holder.adapter
                val needNoDataView = adapter.data.size == 0
                if (needNoDataView) {
                    adapter.emptyView = holder.tagEmptyBinding.rootView
                }
                if (!adapter.emptyEnabled) {
                    adapter.emptyEnabled = true
                }
                if (adapter.data.isEmpty()) {
                    adapter.notifyDataSetChanged()
                }
            }
            // Kind 3 launches InitSaveConfigCoroutine from the dialog view model's result, but
            // only when isActivityAlive accepts the dialog's context. A context that is not an
            // Activity reaches that check as null through the safe cast.
            3 -> {
                val dialog = target as RenameRecordDialog
                val activity = dialog.context as? Activity
                if (RecorderUtils.isActivityAlive(activity)) {
                    dialog.viewModel.result.launch(block = InitSaveConfigCoroutine(dialog, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                }
            }
            4 -> {
                val audio = target as InMobiAudio
                InMobiAudio.a(audio)
            }
            // Kind 5 scrolls the feedback screen to its bottom before focusing the input field, so
            // the field is in view when it takes focus.
            5 -> {
                val binding = target as ActivityFeedbackBinding
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
                binding.feedbackView.inputET.requestFocus()
            }
            6 -> {
                val binding = target as ActivityMainBinding
                val editText = binding.edtSearchMulti
                RecorderUtils.showKeyboard(editText)
            }
            // Kind 7 switches change animations off on the merge list, so notifyItemChanged
            // rebinds items in place instead of cross-fading them.
            7 -> {
                val binding = target as ActivityMergeBinding
                val recyclerView = binding.recyclerView
                val animator = DefaultItemAnimator()
                animator.supportsChangeAnimations = false
                recyclerView.itemAnimator = animator
            }
            // Kind 8 requests permission data with the application context rather than the
            // activity, together with the language tag derived from the stored language setting.
            8 -> {
                val activity = target as SettingsActivity
                PermissionManager.getInstance().fetchPermissionData(
                    activity.applicationContext,
                    LocaleUtils.getLanguageTag(Settings2.language())
                )
            }
            9 -> {
                val audio = target as S5_2
                O8_2.a(audio)
            }
            10 -> {
                val loader = target as a2_2
                a2_2.f(loader)
            }
            11 -> {
                val callback = target as StartupTask.Callback
                callback.execute()
            }
            // Kind 12 builds a pool with zero core threads, at most one thread and an unbounded
            // queue. ContextTask therefore runs on one new worker thread, which ends once the
            // queue is empty because the keep-alive is zero.
            12 -> {
                val context = target as Context
                val executor = ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                executor.execute(ContextTask(context, 0))
            }
            // Kind 13 gives the rename and delete items the width of the wider one, so widths of
            // 120 and 96 both become 120. Measured widths are only set after layout, so this has
            // effect only once the popup has been laid out. An item whose layoutParams is null is
            // left alone.
            13 -> {
                val binding = target as PopupTagManageOperationBinding
                val maxWidth = maxOf(binding.tvRename.width, binding.tvDelete.width)
                binding.tvRename.layoutParams?.width = maxWidth
                binding.tvDelete.layoutParams?.width = maxWidth
                binding.rootView.requestLayout()
            }
            14 -> {
                val unit = target as com.my.target.a_2
                unit.b?.let {
                    it.a(true)
                    unit.b = null
                }
            }
            15 -> {
                val unit = target as StatsCollector
                // Swap out the pending stats under the lock, then send them outside it
                val copiedStats = synchronized(unit) {
                    val old = unit.pendingStats
                    unit.pendingStats = HashMap()
                    old
                }
                // The buffer is swapped out even when the collector is disabled, so stats gathered
                // while disabled are dropped, not kept for later.
                if (unit.enabled) {
                    // Without a context the run ends here, and the swapped-out stats are not put
                    // back.
                    val registry = unit.context ?: return
                    val campaignId = unit.campaign

                    // Each sink sends at most one batch for its own events plus one per listener
                    // that has events. A sink with 2 own events and listeners holding 0 and 4
                    // events sends 2 batches.
                    for ((sink, sinkStats) in copiedStats) {
                        // Events recorded for the sink itself
                        if (!sinkStats.events.isEmpty()) {
                            val ev = EventLogger.Batch(campaignId, sink, sinkStats.events)
                            EventLogger.send(ev, registry)
                        }
                        // Events recorded per listener of the sink
                        for ((listener, listenerStat) in sinkStats.listenerStats) {
                            if (!listenerStat.events.isEmpty()) {
                                val ev2 = EventLogger.Batch(campaignId, sink, listener, listenerStat.events)
                                EventLogger.send(ev2, registry)
                            }
                        }
                    }
                }
            }
            16 -> {
                val activity = target as ComponentActivity
                activity.invalidateMenu()
            }
            // Kind 17 triggers the dialog's back handling as if the user had pressed Back.
            17 -> {
                val registry = target as androidx.activity.ComponentDialog
                registry.onBackPressed()
            }
            18 -> {
                val binding = target as ActivityBackgroundSoundBinding
                binding.layoutPlayControl.height
                binding.layoutPlayControl.top
                binding.layoutPlayControl.bottom
                binding.layoutClip.height
                binding.layoutClip.top
                binding.layoutClip.bottom
                binding.layoutList.height
                binding.layoutList.top
                binding.layoutBottom.top
                binding.layoutBottom.bottom
            }
            // Kind 19 shows the bottom mask only while the content can still scroll down.
            // canScrollVertically(1) is false at the bottom or when everything fits, which hides
            // the mask. A dialog whose binding is already null is skipped.
            19 -> {
                val saveDialog = target as BgmSaveDialog
                val binding = saveDialog.binding
                if (binding != null) {
                    val visibility = if (!binding.scrollContent.canScrollVertically(1)) View.GONE else View.VISIBLE
                    binding.scrollBottomMask.visibility = visibility
                }
            }
            // Kind 20 starts a clip drag. It vibrates for 50 ms, enters ClipDrag mode and copies
            // the current clip position into both clipState and dragStartPosition. It then stores
            // the end time that computeClipEnd derives from the duration, that position and
            // whether a clip exists, and redraws.
            20 -> {
                val view = target as BgmClipView
                view.vibrate(50L)
                view.dragMode = BgmClipView.DragMode.ClipDrag
                view.onDragStarted()
                val prev = view.clipPosition
                view.clipState.position = prev
                view.dragging = true
                val duration = view.getDuration()
                val isClipExist = view.isClipExist()
                val result = BgmClipView.computeClipEnd(duration, prev, isClipExist)
                view.dragInfo.endTime = result
                view.dragStartPosition = view.clipPosition
                view.invalidate()
            }
            // One TouchHandler instance serves both the thumb and the track, so touches on either
            // go through the same handler.
            21 -> {
                val fastScroller = target as RecyclerViewFastScroller
                val listener = TouchHandler(fastScroller, 3)
                fastScroller.thumbView.setOnTouchListener(listener)
                fastScroller.trackView.setOnTouchListener(listener)
            }
            22 -> {
                val bubbleView = target as CheckLinkBubbleView
                bubbleView.dismiss()
            }
            23 -> {
                val view = target as TrimRecordView
                val drugView = view.drugView
                // Auto-scroll is skipped when drugView is missing or its tag is true, but
                // isScheduled is cleared below in every case.
                if (drugView != null && drugView.tag != true) {
                    val currentScrollX = view.scrollOffset
                    // targetX is the playhead's pixel position measured from the visible left
                    // edge.
                    val targetX = view.timeToPixel(view.playingTime) - view.scrollOffset
                    // maxScroll is the furthest scroll that still shows the waveform's end; a
                    // waveform narrower than the view gives 0.
                    val maxScroll = (view.waveContentWidth - view.viewWidth).coerceAtLeast(0f)
                    var targetScrollX = currentScrollX

                    // When the playhead lies left of the view or past the screen width, the target
                    // puts it one tenth of the screen width from the left edge. With a 1080-pixel
                    // screen and the playhead at 5000 px, the target is 4892, which is then
                    // clamped to the range from 0 to maxScroll.
                    if (targetX < 0f) {
                        targetScrollX = view.timeToPixel(view.playingTime) - (DeviceInfo.getScreenWidth(view.context) / 10)
                    }
                    if (targetScrollX < 0f) {
                        targetScrollX = 0f
                    }

                    if (targetX > DeviceInfo.getScreenWidth(view.context)) {
                        targetScrollX = view.timeToPixel(view.playingTime) - (DeviceInfo.getScreenWidth(view.context) / 10)
                    }
                    if (targetScrollX > maxScroll) {
                        targetScrollX = maxScroll
                    }

                    // An animation starts only when the target differs, and ActivityUpdateListener
                    // receives each frame's value over 250 ms with deceleration.
                    if (currentScrollX != targetScrollX) {
                        val anim = ValueAnimator.ofFloat(currentScrollX, targetScrollX)
                        anim.duration = 250L
                        anim.interpolator = DecelerateInterpolator()
                        anim.addUpdateListener(ActivityUpdateListener(view))
                        anim.start()
                    }
                }
                view.isScheduled = false
            }
            // Kind 24 passes the current alignment back through its own setter, so the setter's
            // update work runs without changing the value.
            24 -> {
                val carouselLayoutManager = target as CarouselLayoutManager
                carouselLayoutManager.setCarouselAlignment(carouselLayoutManager.carouselAlignment)
            }
            25 -> {
                val popup = target as DeleteMarkPopup
                popup.setOutsideTouchable(true)
            }
            26 -> {
                val installationsStore = target as InstallationsStore
                installationsStore.refresh()
            }
            // Kind 27 records one of six branches, chosen by linkRequested, then failed, then
            // pending. pending is only consulted when a link was requested, and not failed.
            27 -> {
                val driveLink = target as DriveLinkWrapper
                if (driveLink.linkRequested) {
                    if (driveLink.failed) {
                        if (driveLink.pending) {
                            SettingKeyOne.instance.record(StringDecoder.decode("", ""))
                        } else {
                            SettingKeyOne.instance.record(StringDecoder.decode("", ""))
                        }
                    } else {
                        if (driveLink.pending) {
                            SettingKeyOne.instance.record(StringDecoder.decode("", ""))
                        } else {
                            SettingKeyOne.instance.record(StringDecoder.decode("", ""))
                        }
                    }
                } else {
                    if (driveLink.failed) {
                        SettingKeyOne.instance.record(StringDecoder.decode("", ""))
                    } else {
                        SettingKeyOne.instance.record(StringDecoder.decode("", ""))
                    }
                }
            }
            else -> {
                // Every other kind, negative values included, cancels the worker's job, and only
                // when its future is already cancelled; otherwise the job keeps running.
                val worker = target as CoroutineWorker
                if (worker.future.isCancelled) {
                    worker.job.cancel(null)
                }
            }
        }
    }
}

// The background-sound screen's panels under the names the layout pass (kind 18) reads
private val ActivityBackgroundSoundBinding.layoutPlayControl get() = layoutPlayControls
private val ActivityBackgroundSoundBinding.layoutClip get() = bgmClipView
private val ActivityBackgroundSoundBinding.layoutList get() = bgmContainer
private val ActivityBackgroundSoundBinding.layoutBottom get() = saveProLayout
