/*
 * Mirrors its image with a 180° Y rotation when the view or the configuration is right-to-left;
 * this is checked only once, at construction.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RtlAutoRotateImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    init {
        if (layoutDirection == LAYOUT_DIRECTION_RTL || resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL) rotationY = 180f
    }
}
