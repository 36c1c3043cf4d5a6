package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet

class SubscribeRetainTitleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : URTextView(context, attrs)
