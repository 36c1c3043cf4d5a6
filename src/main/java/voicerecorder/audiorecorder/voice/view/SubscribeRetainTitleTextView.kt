/*
 * A text view whose text comes from a string resource formatted with a seconds count.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet
import voicerecorder.audiorecorder.voice.R

class SubscribeRetainTitleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : URTextView(context, attrs) {
    // The title names the offer's limited time
    fun setSeconds(seconds: Int) {
        // Each call replaces the whole text.
        text = context.getString(R.string.str_limited_time, seconds)
    }
}
