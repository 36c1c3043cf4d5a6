/*
 * Lottie font delegate that maps a requested font name to a bundled Lato weight, matching
 * substrings case-insensitively.
 */
package voicerecorder.audiorecorder.voice.bgm

import com.airbnb.lottie.FontAssetDelegate as a_2
import androidx.core.content.res.ResourcesCompat
import StringLookup.StringDecoder
import android.graphics.Typeface
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R

class TypefaceResolver : a_2() {

    override fun fetchFont(lottieName: String?): Typeface {
        // Checks run in order and the first match wins, so a name containing both substrings gets
        // bold; a null name gets regular.
        val fontResId = when {
            lottieName != null && lottieName.contains(
                StringDecoder.decode("", ""),
                ignoreCase = true
            ) -> R.font.lato_bold

            lottieName != null && lottieName.contains(
                StringDecoder.decode("", ""),
                ignoreCase = true
            ) -> R.font.lato_black

            else -> R.font.lato_regular
        }
        // getFont can return null, so the platform default typeface is the fallback.
        return ResourcesCompat.getFont(App.instance, fontResId) ?: Typeface.DEFAULT
    }
}
