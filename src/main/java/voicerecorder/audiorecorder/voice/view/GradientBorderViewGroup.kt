/*
 * A plain frame layout subclass that adds no behavior; its constructors support XML.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class GradientBorderViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
