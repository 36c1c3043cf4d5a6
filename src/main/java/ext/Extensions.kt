package ext

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.WaveStyle
import kotlin.math.log10

object Extensions {
    @JvmStatic
    fun logEvent(category: String, action: String) = EventLogger2.logEvent(category, action)

    /** No screen to show on: none, finishing or destroyed. */
    @JvmStatic
    fun isGone(activity: Activity?) = activity == null || activity.isFinishing || activity.isDestroyed

    @JvmStatic
    fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

    /** The waveform bar height (px) of a peak [amplitude]: its level in dB over the last 60 dB, between the style's bounds. */
    @JvmStatic
    fun toDecibel(amplitude: Int, channelCount: Int): Float {
        if (amplitude <= 0) return WaveStyle.minHeight
        val level = ((20 * log10(amplitude / 32767.0) + 60) / 60).coerceIn(0.0, 1.0)
        return WaveStyle.minHeight + (WaveStyle.maxHeight - WaveStyle.minHeight) * level.toFloat()
    }
}
