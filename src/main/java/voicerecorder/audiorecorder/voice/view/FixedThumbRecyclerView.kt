/*
 * A plain RecyclerView subclass that adds no behavior beyond inflation from XML.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FixedThumbRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
