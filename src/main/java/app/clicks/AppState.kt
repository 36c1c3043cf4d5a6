/*
 * Process-wide counters and small helpers, all kept as static companion members.
 */
package app.clicks

import android.view.View
import android.view.ViewGroup

class AppState {
    companion object {
        @JvmField
        var popupCount = 0
        @JvmField
        var dialogCount = 0
        @JvmField
        var openPopupCount = 0
        @JvmField
        var visibleHintCount = 0
        @JvmField
        var audioVersion = 0

        @JvmStatic
        fun updateAudioVersion(version: Int) {
            audioVersion = version
        }

        @JvmStatic
        fun clampGain(gain: Float): Int = gain.toInt().coerceIn(0, 4000)

        @JvmStatic
        fun logRetryCount(count: Int) {
            android.util.Log.d("AppState", "text fit retry $count")
        }

        @JvmStatic
        fun removeFromParent(view: View?) {
            (view?.parent as? ViewGroup)?.removeView(view)
        }

        /**
         * Calls block with receiver and completion as its two arguments.
         */
        @JvmStatic
        fun startWithReceiver(block: Function2<Any?, Any?, Any?>, receiver: Any?, completion: Any?): Any? =
            block.invoke(receiver, completion)
    }
}
