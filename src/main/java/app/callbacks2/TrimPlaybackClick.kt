package app.callbacks2

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.View
import app.clicks.ViewAnimatorListener
import debounce.ClickDebounce
import kotlin.math.max
import logs.PairLog
import strings.StringCodec
import app.tasks.DispatchRunnable as BackgroundTaskRunnable
import app.ui.view.TrimRecordAnimatorListener
import app.ui.view.ViewAnimatorUpdateListener
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2

class TrimPlaybackClick(val activity: TrimActivity, val callbackId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (callbackId) {
            1 -> {
                EventLogger2.logEvent(StringCodec.decode("", ""), StringCodec.decode("", ""))
                activity.binding?.let { binding ->
                    val trimRecordView = binding.trimRecordView
                    if (trimRecordView.isTrim) {
                        activity.resetPlayer(false)
                    }
                    // 裁剪模式下选区至少保留1秒
                    val targetMove = trimRecordView.endLineTime - 100
                    if (trimRecordView.isTrim) {
                        // Trim mode keeps at least 1000 ms selected. For example, a start of 2000
                        // and an end of 3050 give a target of 2950, which is below 3000, so the
                        // end becomes 3000.
                        if (targetMove < trimRecordView.startLineTime + 1000) {
                            trimRecordView.endLineTime = trimRecordView.startLineTime + 1000
                        } else {
                            trimRecordView.endLineTime = targetMove
                        }
                    } else {
                        // Delete mode only stops the end from crossing the start, so the end may
                        // become equal to the start.
                        if (targetMove < trimRecordView.startLineTime) {
                            trimRecordView.endLineTime = trimRecordView.startLineTime
                        } else {
                            trimRecordView.endLineTime = targetMove
                        }
                    }
                    activity.refreshTimeTexts()
                    trimRecordView.invalidate()
                    trimRecordView.pushHistory()
                }
            }

            0 -> {
                val now = SystemClock.elapsedRealtime()
                if (now - ClickDebounce.lastClickTime < 500) {
                    PairLog.write("", "", LogUtils2)
                    return
                }
                ClickDebounce.lastClickTime = now
                activity.resetPlayer(false)
                activity.refreshTimeTexts()
                // Records whether a 500 ms scroll animation was started, so the posted runnable
                // can wait for it.
                var dealScroll = false;
                activity.binding?.let { binding ->
                    val trimRecordView = binding.trimRecordView
                    if (trimRecordView.isTrim) {
                        // The start line's position relative to the current scroll. A negative
                        // value means it lies left of the visible area, and a value above the
                        // screen width means it lies to the right.
                        val adjustifVal =
                            trimRecordView.startLinePixel - trimRecordView.scrollOffset
                        if (adjustifVal < 0) {
                            val slideAnimator = ValueAnimator.ofFloat(adjustifVal, 0f)
                            slideAnimator.setDuration(500)
                            slideAnimator.addUpdateListener(
                                ViewAnimatorListener(
                                    trimRecordView,
                                    1
                                )
                            )
                            slideAnimator.start()
                            dealScroll = true
                        } else if (adjustifVal > DeviceInfo.getScreenWidth(trimRecordView.context)) {
                            // The end value is startLinePixel minus the largest scroll
                            // (waveContentWidth minus the screen width), floored at 0. For
                            // example, a startLinePixel of 3000, a content width of 4000 and a
                            // screen of 1080 give 3000 - 2920 = 80.
                            val maxAdjustifVal =
                                max(
                                    trimRecordView.startLinePixel
                                            - (trimRecordView.waveContentWidth - DeviceInfo.getScreenWidth(
                                        trimRecordView.context
                                    )), 0f
                                )
                            val slideAnimator =
                                ValueAnimator.ofFloat(adjustifVal, maxAdjustifVal)
                            slideAnimator.setDuration(500)
                            slideAnimator.addUpdateListener(
                                ViewAnimatorUpdateListener(
                                    1,
                                    trimRecordView
                                )
                            )
                            slideAnimator.start()
                            dealScroll = true
                        }
                    } else {
                        // In delete mode the scroll is animated back to 0 only when the view is
                        // currently scrolled.
                        if (trimRecordView.scrollOffset > 0) {
                            val slideAnimator =
                                ValueAnimator.ofFloat(trimRecordView.scrollOffset, 0f)
                            slideAnimator.setDuration(500)
                            slideAnimator.addUpdateListener(
                                TrimRecordAnimatorListener(
                                    trimRecordView,
                                    0
                                )
                            )
                            slideAnimator.start()
                            dealScroll = true
                        }
                    }
                    // Trim mode starts from the start line, and delete mode sets the playhead to 1
                    // rather than 0.
                    trimRecordView.playingTime = if (trimRecordView.isTrim) trimRecordView.startLineTime else 1
                }
                // The 500 ms delay matches the animator duration, so the runnable runs after the
                // scroll finishes. Without an animation it is posted with no delay. If binding is
                // null, nothing is posted.
                activity.binding?.root?.postDelayed(
                    BackgroundTaskRunnable(
                        activity,
                        4
                    ), if (dealScroll) 500 else 0
                )
                EventLogger2.logEvent(StringCodec.decode("", ""), StringCodec.decode("", ""))
            }

            else -> {
                activity.let { mainActivity ->
                    mainActivity.binding?.let { binding ->
                        val trimRecordView = binding.trimRecordView
                        // Bounded by zoomLevels.lastIndex, so zoomIn is never called at the
                        // deepest level and the event is logged only when a zoom happens.
                        if (trimRecordView.zoomIndex < trimRecordView.zoomLevels.lastIndex) {
                            mainActivity.binding?.trimRecordView?.zoomIn()
                            EventLogger2.logEvent(StringCodec.decode("", ""), StringCodec.decode("", ""))
                        }
                    }
                }
            }
        }
    }
}
