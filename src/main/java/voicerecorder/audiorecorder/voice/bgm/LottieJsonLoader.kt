/*
 * Reads a Lottie JSON file and emits it as an in-memory byte stream to a flow collector. Before
 * emitting, a non-empty name is measured with a Lato Paint and compared against a sample text. The
 * difference widens matching size entries in the JSON: first a target identifier is located
 * through nested layer arrays, then the entries carrying that identifier are patched. Any failure
 * while patching is reported to Crashlytics, and the unmodified file text is emitted instead.
 */
package voicerecorder.audiorecorder.voice.bgm

import androidx.core.content.res.ResourcesCompat
import StringLookup.StringDecoder
import android.graphics.Paint
import android.graphics.Typeface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import kotlin.math.ceil
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.LogUtils2

class LottieJsonLoader(
    private val file: File,
    private val presenter: BackgroundSoundTutorialActivity.LottieViewPresenter,
    private val lottieName: String
) {

    /**
     * Emits exactly once when the file can be read; a read failure happens outside the try block
     * and reaches the caller with nothing emitted.
     */
    suspend fun load(flowCollector: FlowCollector<ByteArrayInputStream>) {
        var jsonContent = FileInputStream(file).bufferedReader(Charsets.UTF_8).use { it.readText() }
        LogUtils2.log("LottieViewPresenter loaded load animation $file")

        // Only here is the JSON parsed; for an empty name, or for the excluded decoded value, the
        // raw file text passes through untouched.
        if (lottieName.isNotEmpty() && lottieName != StringDecoder.decode("", "")) {
            try {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    // Measurements use the same regular Lato face as rendering; the default
                    // typeface is the fallback when the font cannot be loaded.
                    typeface = ResourcesCompat.getFont(App.instance, R.font.lato_regular) ?: Typeface.DEFAULT
                    textSize = 96f
                }
                val sampleText = StringDecoder.decode("", "")

                // Steps by code point so a surrogate pair is measured as one glyph; the end index
                // passed to measureText is exclusive.
                fun calculateTextWidth(text: String): Float {
                    var length = 0f
                    var i = 0
                    while (i < text.length) {
                        val codePoint = text.codePointAt(i)
                        val charCount = Character.charCount(codePoint)
                        val width = paint.measureText(text, i, i + charCount)
                        length += width
                        i += charCount
                    }
                    return length
                }

                val defaultWidth = calculateTextWidth(sampleText)
                val customWidth = calculateTextWidth(lottieName)

                val baseOffset = 33.643

                // Base value grown by a tenth of the extra width the name needs over the sample text
                val adjustedWidth = customWidth / 10f - defaultWidth / 10f + baseOffset
                // For example, if the name measures 600 and the sample 400, adjustedWidth is 60 -
                // 40 + 33.643 = 53.643. roundedWidth is then ceil(55.643) = 56.
                val roundedWidth = ceil(adjustedWidth + 2).toInt()

                // Half of the unrounded width, 26.8215 in the example above.
                val halfWidth = adjustedWidth / 2.0

                val jsonObject = JSONObject(jsonContent)
                val items = jsonObject.optJSONArray(StringDecoder.decode("", ""))

                // The search stops at the first item that has a child with int field 5 and a
                // matching string field; that item's own string field becomes the target. It is
                // null if there is no match or no array.
                val targetValue = items?.let { array ->
                    (0 until array.length())
                        .asSequence()
                        .map { array.getJSONObject(it) }
                        .firstNotNullOfOrNull { item ->
                            item.optJSONArray(StringDecoder.decode("", ""))?.let { children ->
                                (0 until children.length())
                                    .asSequence()
                                    .map { children.getJSONObject(it) }
                                    .firstOrNull { child ->
                                        child.optInt(StringDecoder.decode("", "")) == 5 &&
                                                child.optString(StringDecoder.decode("", "")) == StringDecoder.decode("", "")
                                    }
                                    ?.let { item.optString(StringDecoder.decode("", "")) }
                            }
                        }
                }

                // Patching requires both the item array and a found target; otherwise jsonContent
                // keeps the original text.
                if (items != null && targetValue != null) {
                    // Every entry in the second array whose identifier equals the target receives
                    // the rounded integer width.
                    jsonObject.optJSONArray(StringDecoder.decode("", ""))?.let { extraItems ->
                        (0 until extraItems.length()).forEach { i ->
                            val extraItem = extraItems.getJSONObject(i)
                            if (extraItem.optString(StringDecoder.decode("", "")) == targetValue) {
                                extraItem.put(StringDecoder.decode("", ""), roundedWidth)
                            }
                        }
                    }

                    (0 until items.length())
                        .map { items.getJSONObject(it) }
                        .filter { it.optString(StringDecoder.decode("", "")) == targetValue }
                        .forEach { matchedItem ->
                            matchedItem.optJSONArray(StringDecoder.decode("", ""))?.let { matchedChildren ->
                                for (idx in 0 until matchedChildren.length()) {
                                    val matchedChild = matchedChildren.getJSONObject(idx)
                                    // Only children with int field 4 and the expected string field
                                    // are patched. For each, index 0 of two nested arrays is
                                    // overwritten, with the full and the half width.
                                    if (matchedChild.optInt(StringDecoder.decode("", "")) == 4 &&
                                        matchedChild.optString(StringDecoder.decode("", "")) == StringDecoder.decode("", "")) {

                                        matchedChild.optJSONArray(StringDecoder.decode("", ""))
                                            ?.let { BackgroundSoundTutorialActivity.LottieViewPresenter.findFirstObject(it) }
                                            ?.let { firstObject ->
                                                firstObject.getJSONObject(StringDecoder.decode("", ""))
                                                    .getJSONArray(StringDecoder.decode("", ""))
                                                    .put(0, adjustedWidth)

                                                // getJSONObject and getJSONArray throw when a key is
                                                // absent; the catch below then drops all changes
                                                // made so far.
                                                matchedChild.getJSONObject(StringDecoder.decode("", ""))
                                                    .getJSONObject(StringDecoder.decode("", ""))
                                                    .getJSONArray(StringDecoder.decode("", ""))
                                                    .put(0, halfWidth)
                                            }
                                    }
                                }
                            }
                        }

                    // Reserialising comes last, so a failure anywhere above leaves jsonContent as
                    // the file text.
                    jsonContent = jsonObject.toString()
                }
            } catch (e: Exception) {
                // Every exception is swallowed after recording, so load still emits.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        val jsonBytes = jsonContent.toByteArray(Charsets.UTF_8)
        // Suspends until the collector has handled the stream.
        flowCollector.emit(ByteArrayInputStream(jsonBytes))
    }
}
