/*
 * A bare View exposing one anti-aliased Paint for other code to set up and use.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class BgmRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
}
