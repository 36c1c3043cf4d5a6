/*
 * Runs callback at the view's next global layout, then unregisters whatever listener lis holds, so
 * lis must hold this listener for it to fire once.
 */
package voicerecorder.audiorecorder.voice.util

import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

class OneShotLayoutListener(
    val callback: () -> Unit,
    val view: View,
    val lis: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener>,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        callback()
        view.viewTreeObserver.removeOnGlobalLayoutListener(lis.element)
    }
}
