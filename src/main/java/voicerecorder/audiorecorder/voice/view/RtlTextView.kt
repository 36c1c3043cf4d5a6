/*
 * A URTextView subclass with no added behavior.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet

class RtlTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : URTextView(context, attrs)
