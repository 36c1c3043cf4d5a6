/*
 * Runs one deferred action chosen by tag, passing arg as its integer and casting target to the
 * type that action needs. Tag 0 hands arg to an audio callback, tag 1 shows a string resource in a
 * visible loading view, tag 2 posts upload info to an event channel, and any other tag scrolls a
 * home pager to page arg.
 */
package app.color

import android.view.View
import android.widget.TextView
import app.audio.chunk.AudioEntity
import app.base.BaseActivity
import app.recording.model.UploadInfo
import decode.StringDecoder
import playlist.HomeView
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * 按 tag 区分的延迟任务，arg 为随任务传入的整数参数。
 */
class TaskRunnable(val arg: Int, val tag: Int, val target: Any?) : Runnable {
    override fun run() {
        when (tag) {
            0 -> (target as AudioModule.Callback).onResult(arg)
            1 -> {
                val bs = target as BaseActivity
                // Skips the update once the activity is no longer alive; arg is only used when
                // positive, as a string resource id.
                if (RecorderUtils.isActivityAlive(bs)) {
                    val lo = bs.loadingView
                    if (lo != null && lo.visibility == View.VISIBLE && arg > 0) {
                        lo.findViewById<TextView>(R.id.tv_loading)?.run {
                            visibility = View.VISIBLE
                            text = bs.getString(arg)
                        }
                    }
                }
            }
            2 -> {
                LiveEventBus.SingletonHolder.instance
                    .channelFor(StringDecoder.decode("", ""))
                    .postValue(UploadInfo(target as AudioEntity, arg))
            }
            else -> {
                (target as HomeView).pager.setCurrentItem(arg, true)
            }
        }
    }
}
