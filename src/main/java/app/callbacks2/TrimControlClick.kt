package app.callbacks2

import android.os.SystemClock
import android.view.View
import debounce.ClickDebounce
import logs.PairLog
import strings.StringCodec
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2

class TrimControlClick(val activity: TrimActivity, val callbackId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.let { trimActivity ->
            when (callbackId) {
                1 -> {
                    EventLogger2.logEvent(StringCodec.decode("", ""), StringCodec.decode("", ""))
                    trimActivity.binding?.let { binding ->
                        val trimRecordView = binding.trimRecordView
                        if (trimRecordView.isTrim) {
                            // In trim mode the player is reset before the handle moves.
                            trimActivity.resetPlayer(false)
                        }
                        // 删除模式下剩余部分至少保留1秒
                        val targetMove = trimRecordView.endLineTime + 100
                        if (trimRecordView.isTrim) {
                            // Trim mode only caps the end at the duration. For example, with a
                            // duration of 5000 and an end of 4950, the target is 5050 and the end
                            // becomes 5000.
                            if (targetMove > trimRecordView.mDuration) {
                                trimRecordView.endLineTime = trimRecordView.mDuration
                            } else {
                                trimRecordView.endLineTime = targetMove
                            }
                        } else {
                            // In delete mode the kept audio is mDuration - (end - start). Keeping
                            // it at 1000 or more requires end <= mDuration - 1000 + start. For
                            // example, a duration of 10000 and a start of 2000 give maxOffset
                            // 11000, and the next check then caps the end at 10000.
                            val maxOffset =
                                trimRecordView.mDuration - (1000 - trimRecordView.startLineTime)
                            if (targetMove > maxOffset) {
                                trimRecordView.endLineTime = maxOffset
                            } else if (targetMove > trimRecordView.mDuration) {
                                trimRecordView.endLineTime = trimRecordView.mDuration
                            } else {
                                trimRecordView.endLineTime = targetMove
                            }
                        }
                        trimActivity.refreshTimeTexts()
                        trimRecordView.invalidate()
                        trimRecordView.pushHistory()
                    }
                }

                0 -> {
                    //直接修改播放状态
                    val now = SystemClock.elapsedRealtime()
                    if (now - ClickDebounce.lastClickTime < 500) {
                        PairLog.write("", "", LogUtils2)
                        return
                    }
                    ClickDebounce.lastClickTime = now

                    // The time texts are refreshed before the toggle, on both the pause and play
                    // paths. Only the play path logs an event.
                    trimActivity.refreshTimeTexts()
                    if (trimActivity.player.isPlaying) {
                        trimActivity.player.pause()
                    } else {
                        EventLogger2.logEvent(StringCodec.decode("", ""), StringCodec.decode("", ""))
                        trimActivity.binding?.let { binding ->
                            val trimRecordView = binding.trimRecordView
                            // Within 50 ms of the end, playback restarts. In trim mode the end is
                            // the end line and playback restarts from the start line. In delete
                            // mode the end is the full duration and playback restarts from 0.
                            // Otherwise playback resumes at the current playingTime.
                            if (trimRecordView.isTrim && trimRecordView.playingTime >= trimRecordView.endLineTime - 50) {
                                trimRecordView.playingTime = trimRecordView.startLineTime
                            } else if (!trimRecordView.isTrim && trimRecordView
                                    .playingTime >= trimRecordView.mDuration - 50
                            ) {
                                trimRecordView.playingTime = 0
                            }
                            trimActivity.player.play(trimRecordView.playingTime)
                        }
                    }
                }

                else -> {
                    val now = SystemClock.elapsedRealtime()
                    if (now - ClickDebounce.lastClickTime < 500) {
                        PairLog.write("", "", LogUtils2)
                        return
                    }
                    ClickDebounce.lastClickTime = now

                    val player = trimActivity.player
                    // Nothing changes while the player is busy. Otherwise the listener is told the
                    // new looping value.
                    if (!player.isBusy) {
                        player.isLooping = !player.isLooping
                        player.listener.onLoopChanged(player.isLooping)
                    }
                }
            }
        }
    }
}
