/*
 * Applies one native composition event to a CompositionCallback: it either passes on export
 * progress or records a failure and frees the composition.
 */
package app.media

import app.background.CompositionCallback
import com.norletix.audioedit.AudioComposition
import com.norletix.audioedit.AudioEditKit
import com.norletix.audioedit.AudioErr
import voicerecorder.audiorecorder.voice.util.LogUtils2

/** A composition's native event on the main thread: kind 6 export progress (fraction), kind 8 export error. */
class UiActionTask(
    private val composition: AudioComposition,
    private val callback: CompositionCallback,
    private val arg: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // The fraction becomes a whole percent, cut off rather than rounded, so 0.456 gives
            // 45; with no progress callback nothing happens.
            6 -> callback.progressCallback?.invoke(((arg as FloatArray)[0] * 100).toInt())
            8 -> {
                LogUtils2.log("composition error: " + (arg as AudioErr).msg)
                callback.succeeded.element = false
                callback.error.element = arg.msg
                AudioEditKit.getInstance().destroyModule(composition)
                callback.audioEditor.composition = null
                // The countdown comes last, so a thread waiting on the latch already sees the
                // failure flag and the message set.
                callback.latch.countDown()
            }
        }
    }
}
