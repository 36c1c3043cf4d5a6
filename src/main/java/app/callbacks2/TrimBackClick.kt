/*
 * Acts as a click listener for TrimActivity with two modes chosen by callbackId. Id 0 is
 * debounced. If the player is playing, it marks the activity for refresh and resets the player.
 * Otherwise it scrolls the trim view to an edge and redraws it. It logs an event either way. Every
 * other id logs the trimming state and leaves the screen through onBackPressed unless a trim is in
 * progress.
 */
package app.callbacks2

import android.os.SystemClock
import android.view.View
import debounce.ClickDebounce
import logs.PairLog
import strings.StringCodec
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.service.TrimService
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2

class TrimBackClick(val activity: TrimActivity, val callbackId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {

        when (callbackId) {
            0 -> {
                val now = SystemClock.elapsedRealtime()
                // The debounce timestamp is shared with every listener that uses ClickDebounce, so
                // a click on any debounced control within 500 ms blocks this one. For example, a
                // last click at 10000 and now at 10300 means the click is ignored and
                // lastClickTime is not updated.
                if (now - ClickDebounce.lastClickTime < 500) {
                    PairLog.write("", "", LogUtils2)
                    return
                }
                ClickDebounce.lastClickTime = now
                activity.let { trimActivity ->
                    // 播放中先停止播放
                    if (trimActivity.player.isPlaying == true) {
                        trimActivity.needsRefresh = true
                        trimActivity.resetPlayer(false)
                    } else {
                        trimActivity.binding?.trimRecordView?.animateScrollToEdge()
                        trimActivity.binding?.trimRecordView?.invalidate()
                    }
                    EventLogger2.logEvent(StringCodec.decode("", ""), StringCodec.decode("", ""))
                }
            }

            else -> {
                //正在裁剪时不退出页面
                activity.let { trimActivity ->
                    EventLogger2.logEvent(StringCodec.decode("", ""), StringCodec.decode("", ""))
                    LogUtils2.log("TrimService.isTrimming: ${TrimService.isTrimming}")
                    // The != true test treats a null isTrimming like false, so the page can be
                    // left in that case too.
                    if (TrimService.isTrimming != true) {
                        trimActivity.onBackPressed()
                    }
                }
            }
        }
    }
}
