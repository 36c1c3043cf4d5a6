/*
 * Handler that, for each message, starts the animation set at index msg.obj on the matching wave
 * view, and skips it while the view reports running.
 */
package app.ui.view

import android.os.Handler
import android.os.Looper
import android.os.Message
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.view.WaveView2

class WaveViewHandler(
    val view: WaveView2,
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (!view.running) {
            // msg.obj must hold a boxed Int; any other payload throws ClassCastException.
            val what = msg.obj as Int
            LogUtils2.log("startAnimation: $what")
            view.waveViews[what]?.startAnimation(view.animationSets[what])
        }

    }
}
