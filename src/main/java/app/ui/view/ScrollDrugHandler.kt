package app.ui.view

import android.os.Handler
import android.os.Looper
import android.os.Message

import voicerecorder.audiorecorder.voice.view.ScrollDrugView

/**
 * Handler that starts the view's animator when it receives message 1.
 */
class ScrollDrugHandler(
    @JvmField val scrollDrugView: ScrollDrugView,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        if (msg.what == 1) {
            scrollDrugView.animator.start()
        }
    }
}
