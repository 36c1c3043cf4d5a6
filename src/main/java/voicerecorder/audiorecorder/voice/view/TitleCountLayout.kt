/*
 * A linear layout that adds a title TextView and then a count TextView as its children at
 * construction.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class TitleCountLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val titleView = TextView(context).also { addView(it) }
    val countView = TextView(context).also { addView(it) }
}
