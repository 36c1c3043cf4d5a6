/*
 * A bare View subclass that adds no drawing or behavior.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class GradientRingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
