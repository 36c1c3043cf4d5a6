/*
 * A URTextView subclass whose body adds nothing.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet

class SubscribeResizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : URTextView(context, attrs)
