/*
 * A text view carrying state for other code: a text bounds rect, needsLayout and autoScroll flags
 * that both start true, and an optional scroll-start listener.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TranscribeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    interface ScrollListener {
        fun onScrollStart()
    }

    val textBounds = Rect()
    var needsLayout = true
    var autoScroll = true
    var scrollListener: ScrollListener? = null
}
