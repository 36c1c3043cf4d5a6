package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class TitleCountLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
