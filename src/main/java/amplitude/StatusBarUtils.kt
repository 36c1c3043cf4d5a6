package amplitude

import app.media2.AppUtils

/** Waveform bar heights. */
object StatusBarUtils {
    /** The bar height of an amplitude (0..32767) at the given sample rate. */
    @JvmStatic
    fun amplitudeToHeight(amplitude: Int, sampleRate: Int): Float = AppUtils.calculateScale(amplitude, sampleRate)
}
