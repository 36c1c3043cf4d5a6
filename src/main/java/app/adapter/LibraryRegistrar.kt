/*
 * Static helpers that place URTextView instances into layouts while XML is read, combine ints into
 * hashes and build strings, plus a failure listener that logs the exception. The ConstraintLayout
 * helper adds one text view with params from attrs, calls ViewLifecycleHelper.attach on the other
 * view, and returns the next attribute set from X2CHelper for the parser. addViewsAndLoad also
 * attaches a second layout but returns nothing. The View-typed overloads cast their arguments and
 * forward to these methods.
 */
package app.adapter

import android.content.res.XmlResourceParser
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.internal.ads.zzee
import com.google.android.gms.tasks.OnFailureListener
import com.inmobi.media.l1_2
import com.inmobi.media.p9_2
import com.solnedex.x2c.X2CHelper
import kotlin.jvm.internal.Intrinsics
import strings.StringDecoder
import lifecycle.ViewLifecycleHelper
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.view.URTextView

// The media3 (extractors, analytics events), Firebase, billing and material lambdas R8 merged in here had no project caller: the served libraries keep their own.
class LibraryRegistrar(@JvmField val variant: Int) : OnFailureListener {

    override fun onFailure(e: Exception) {
        StringDecoder.refNum("", "")
        // Concatenating e uses Throwable.toString, which gives the class name followed by the
        // message, if any.
        LogUtils2.logInfo("LiveTranscribePreloadHelper Failed because of " + e)
    }

    companion object {

        @JvmStatic
        fun multiplyAdd(first: Int, second: Int, third: Int, fourth: Int): Int {
            // For 2, 3, 1 and 31 the result is (2 * 3 + 1) * 31 = 217. The products wrap on Int
            // overflow.
            return (first * second + third) * fourth
        }

        @JvmStatic
        fun hashWithFlag(value: Int, factor: Int, flag: Boolean): Int {
            // Boolean.hashCode is 1231 for true and 1237 for false, so value 0, factor 31 and true
            // give 1231 * 31 = 38161.
            return (flag.hashCode() + value) * factor
        }

        @JvmStatic
        fun addTextViewsAndNextAttributes(constraintLayout: ConstraintLayout, attrs: AttributeSet?, textView: URTextView, otherTextView: URTextView, parser: XmlResourceParser): AttributeSet? {
            constraintLayout.addView(textView, constraintLayout.generateLayoutParams(attrs))
            ViewLifecycleHelper.attach(otherTextView)
            return X2CHelper.nextAttributeSet(parser)
        }

        @JvmStatic
        fun addToConstraintLayout(constraintLayout: ConstraintLayout, attrs: AttributeSet?, textView: URTextView, otherTextView: URTextView, parser: XmlResourceParser) =
            addTextViewsAndNextAttributes(constraintLayout, attrs, textView, otherTextView, parser)

        @JvmStatic
        fun appendIntAndString(value: Int, text: String?, builder: StringBuilder): String {
            // text is appended before value, the reverse of the parameter order, so value 7 and
            // text "n" add "n7".
            builder.append(text)
            builder.append(value)
            return builder.toString()
        }

        @JvmStatic
        fun concatWithFragment(prefix: String, fragment: Fragment?, suffix: String?): String {
            return prefix + fragment + suffix
        }

        @JvmStatic
        fun concatThree(first: String?, second: String?, third: String?): String {
            return first + second + third
        }

        @JvmStatic
        fun concatFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String {
            return first + second + third + fourth + fifth
        }

        @JvmStatic
        fun appendIntAndChar(builder: StringBuilder, value: Int, character: Char): String {
            builder.append(value)
            builder.append(character)
            return builder.toString()
        }

        @JvmStatic
        fun putTwoEntries(firstValue: Int, hashMap: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
            hashMap.put(firstKey, firstValue)
            // When the two keys are equal the second put overwrites the first, so only secondValue
            // remains.
            hashMap.put(secondKey, secondValue)
        }

        @JvmStatic
        fun addViewsAndLoad(linearLayout: LinearLayout, attrs: AttributeSet?, textView: URTextView, otherTextView: URTextView, otherLayout: LinearLayout) {
            // Unlike the ConstraintLayout helper, this one advances no parser and returns nothing.
            linearLayout.addView(textView, linearLayout.generateLayoutParams(attrs))
            ViewLifecycleHelper.attach(otherTextView)
            ViewLifecycleHelper.attach(otherLayout)
        }

        @JvmStatic
        fun addLastChild(linearLayout: LinearLayout, attrs: AttributeSet?, textView: URTextView, otherTextView: URTextView, otherLayout: LinearLayout) =
            addViewsAndLoad(linearLayout, attrs, textView, otherTextView, otherLayout)

        @JvmStatic
        fun logEventWithValue(prefix: String, tracker: l1_2?, store: p9_2, key: String?) {
            store.c(key, prefix + tracker)
        }

        @JvmStatic
        fun reportErrorMessage(suffix: String?, prefix: String, tag: String?) {
            // suffix is the first parameter but ends up at the end of the message.
            zzee.zzc(tag, prefix + suffix)
        }

        @JvmStatic
        fun setLogFlag(first: String, second: String, logUtils2: LogUtils2, flag: Boolean) {
            logUtils2.logMessage(StringDecoder.refNum(first, second), flag)
        }

        @JvmStatic
        fun checkAndJoin(first: String, second: String, value: String?, third: String, fourth: String): String {
            // The message is computed even when value is non-null. A null value throws
            // NullPointerException carrying that message.
            Intrinsics.checkNotNull(value, StringDecoder.refNum(first, second))
            return StringDecoder.refNum(third, fourth)
        }

        @JvmStatic
        fun addTextViewsAndNextAttributes(constraintLayout: ConstraintLayout, attrs: AttributeSet?, textView: android.view.View, otherTextView: android.view.View, parser: XmlResourceParser) =
            addTextViewsAndNextAttributes(constraintLayout, attrs, textView as URTextView, otherTextView as URTextView, parser)

        @JvmStatic
        fun addViewsAndLoad(linearLayout: LinearLayout, attrs: AttributeSet?, textView: android.view.View, otherTextView: android.view.View, otherLayout: LinearLayout) =
            addViewsAndLoad(linearLayout, attrs, textView as URTextView, otherTextView as URTextView, otherLayout)
    }
}
