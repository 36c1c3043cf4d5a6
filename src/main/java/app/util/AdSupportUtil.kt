/*
 * Ad listener base that turns two events into overridable hooks: onAdLoaded passes a non-null
 * context to onContextReady, and onAdLoadFailed passes the code and message to onMessage. The
 * other events do nothing in this base. The companion holds unrelated static helpers.
 */
package app.util

import ads.AdEventListener
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.clicks.AppState
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.time.TimeUnit2
import voicerecorder.audiorecorder.voice.tag.CustomTag
import voicerecorder.audiorecorder.voice.tag.PresetTag
import voicerecorder.audiorecorder.voice.tag.Tag

open class AdSupportUtil(kind: Int) : AdEventListener {
    open fun onContextReady(context: Context) {}

    open fun onMessage(code: Int, message: String) {}

    override fun onAdStartLoad(context: Context?) {}

    override fun onAdLoaded(context: Context?) {
        if (context != null) onContextReady(context)
    }

    override fun onAdLoadFailed(errorCode: Int, errorMessage: String?) {
        onMessage(errorCode, errorMessage ?: "")
    }

    override fun onAdClicked() {}

    override fun onAdShow() {}

    override fun onAdOpened() {}

    override fun onAdClose() {}

    override fun onAdShowFailed(errorCode: Int, errorMessage: String?) {}

    companion object {
        @JvmStatic
        fun <T : View> findChildViewById(id: Int, rootView: View): T? {
            // A root that is not a ViewGroup gives null, and the root itself is never matched.
            if (rootView !is ViewGroup) return null
            for (i in 0 until rootView.childCount) {
                // findViewById also searches each child's descendants, and the first child in
                // order with a match wins.
                val view = rootView.getChildAt(i).findViewById<T>(id)
                if (view != null) return view
            }
            return null
        }

        @JvmStatic
        fun parseAdConfig(context: Context, text: String?): model.AdConfig2 = model.AdConfig2().also { config ->
            val json = runCatching { org.json.JSONObject(text.orEmpty()) }.getOrNull() ?: return@also
            // optInt yields 0 when the code key is missing or not numeric.
            config.code = json.optInt("code")
            applyAdConfig(context, config, json)
        }

        @JvmStatic
        fun applyAdConfig(context: Context, config: model.AdConfig2, json: org.json.JSONObject) {
            config.json = json
        }

        /**
         * A preset label match wins; any other name becomes a custom tag.
         */
        @JvmStatic
        fun parseTag(name: String): Tag = PresetTag.tagsByLabel[name] ?: CustomTag(name)

        @JvmStatic
        fun tagLabel(tag: Tag, context: Context): String = tag.getDisplayName(context)

        @JvmStatic
        fun buildWavHeader(sampleRate: Int, channelCount: Int, dataLength: Long): ByteArray {
            // Samples are fixed at 16 bits, so 44100 Hz stereo gives 44100 × 2 × 2 = 176400 bytes
            // per second.
            val byteRate = sampleRate * channelCount * 2
            // The RIFF size leaves out the first 8 bytes of the 44-byte header.
            val riffLength = dataLength + 36
            val h = ByteArray(44)
            fun put(at: Int, v: Long, n: Int) {
                // Writes n bytes little-endian, lowest byte first, as the WAV format requires.
                for (i in 0 until n) h[at + i] = (v shr (8 * i)).toByte()
            }
            "RIFF".toByteArray().copyInto(h, 0)
            put(4, riffLength, 4)
            "WAVEfmt ".toByteArray().copyInto(h, 8)
            put(16, 16, 4)
            // Audio format 1 is uncompressed PCM.
            put(20, 1, 2)
            put(22, channelCount.toLong(), 2)
            put(24, sampleRate.toLong(), 4)
            put(28, byteRate.toLong(), 4)
            // Block align is the bytes per frame, so 16-bit stereo gives 4.
            put(32, channelCount * 2L, 2)
            put(34, 16, 2)
            "data".toByteArray().copyInto(h, 36)
            put(40, dataLength, 4)
            return h
        }

        /**
         * Units are matched to java.util.concurrent.TimeUnit by enum name; converting 1500 ms to
         * seconds truncates to 1.
         */
        @JvmStatic
        fun convertDelay(value: Long, source: TimeUnit2, target: TimeUnit2): Long =
            TimeUnit.valueOf(target.name).convert(value, TimeUnit.valueOf(source.name))

        @JvmStatic
        fun convertDuration(value: Long, source: TimeUnit2, target: TimeUnit2): Long =
            convertDelay(value, source, target)

        @JvmStatic
        fun addPaths(loader: ClassLoader, set: HashSet<*>, state: AppState) {}

        /**
         * A count of 3 appends "?,?,?", and zero or a negative count appends nothing.
         */
        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            for (i in 0 until count) {
                builder.append('?')
                if (i < count - 1) builder.append(',')
            }
        }

        /**
         * Uses the country of the first configured locale, upper-cased with root locale rules.
         */
        @JvmStatic
        fun getCountryCode(context: Context): String =
            context.resources.configuration.locales[0].country.uppercase(Locale.ROOT)
    }
}
