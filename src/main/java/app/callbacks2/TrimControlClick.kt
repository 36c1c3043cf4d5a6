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
                        if (trimRecordView.trimMode) {
                            trimActivity.setPlaying(false)
                        }
                        // 删除模式下剩余部分至少保留1秒
                        val targetMove = trimRecordView.getEndLineTime() + 100
                        if (trimRecordView.trimMode) {
                            if (targetMove > trimRecordView.getMDuration()) {
                                trimRecordView.setEndLineTime(trimRecordView.getMDuration())
                            } else {
                                trimRecordView.setEndLineTime(targetMove)
                            }
                        } else {
                            val maxOffset =
                                trimRecordView.getMDuration() - (1000 - trimRecordView.getStartLineTime())
                            if (targetMove > maxOffset) {
                                trimRecordView.setEndLineTime(maxOffset)
                            } else if (targetMove > trimRecordView.getMDuration()) {
                                trimRecordView.setEndLineTime(trimRecordView.getMDuration())
                            } else {
                                trimRecordView.setEndLineTime(targetMove)
                            }
                        }
                        trimActivity.refreshTimeViews()
                        trimRecordView.invalidate()
                        trimRecordView.notifyLineChanged()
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

                    trimActivity.refreshTimeViews()
                    if (trimActivity.player.isPlaying()) {
                        trimActivity.player.pause()
                    } else {
                        EventLogger2.logEvent(StringCodec.decode("", ""), StringCodec.decode("", ""))
                        trimActivity.binding?.let { binding ->
                            val trimRecordView = binding.trimRecordView
                            if (trimRecordView.trimMode && trimRecordView.getPlayingTime() >= trimRecordView.getEndLineTime() - 50) {
                                trimRecordView.setPlayingTime(trimRecordView.getStartLineTime())
                            } else if (!trimRecordView.trimMode && trimRecordView
                                    .getPlayingTime() >= trimRecordView.getMDuration() - 50
                            ) {
                                trimRecordView.setPlayingTime(0)
                            }
                            trimActivity.player.playFrom(trimRecordView.getPlayingTime())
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
                    if (!player.isBusy) {
                        player.isLooping = !player.isLooping
                        player.listener.onLoopingChanged(player.isLooping)
                    }
                }
            }
        }
    }
}
