/*
 * Handler that starts the animator at index msg.obj on a WaveViewV3 unless the view is stopped; a
 * null slot is ignored.
 */
package app.ui.view

import android.os.Handler
import android.os.Looper
import android.os.Message
import voicerecorder.audiorecorder.voice.view.WaveViewV3

class WaveViewV3Handler(
    val view: WaveViewV3,
    looper: Looper
):Handler(looper){
    override fun handleMessage(msg: Message) {
        if (!view.stopped) {
            val index = msg.obj as Int
            view.animators[index]?.start()

        }
    }
}
