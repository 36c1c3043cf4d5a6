/*
 * Static helpers that place image views into a LinearLayout or ConstraintLayout while XML is read
 * through a parser, plus string-building and logging helpers. Each image helper adds one view with
 * params built from attrs, calls ViewLifecycleHelper.attach on a second view, and returns the
 * attribute set X2CHelper.nextAttributeSet yields for the parser. The thin wrappers and the
 * View-typed overloads all funnel into those two methods. The string helpers join their arguments
 * in order with + or a StringBuilder, where null becomes "null", and some hand the result to a
 * logger, a store or an event channel.
 */
package app.adapter

import android.content.res.XmlResourceParser
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.inmobi.media.a2_2
import com.inmobi.media.gi
import com.inmobi.media.p9_2
import com.solnedex.x2c.X2CHelper
import kotlin.jvm.internal.Intrinsics
import strings.StringDecoder
import lifecycle.ViewLifecycleHelper
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2

// The media3 analytics/extractor and Firebase lambdas R8 merged in here had no project caller: the served libraries keep their own.
class ComponentFactory(@JvmField val variant: Int) {

    companion object {

        @JvmStatic
        fun addImageAndNextAttributes(linearLayout: LinearLayout, attrs: AttributeSet?, imageView: AppCompatImageView, otherImageView: AppCompatImageView, parser: XmlResourceParser): AttributeSet? {
            // Params come from attrs before the parser advances. An XmlResourceParser is itself an
            // AttributeSet, so moving it first could yield the next element's attributes.
            linearLayout.addView(imageView, linearLayout.generateLayoutParams(attrs))
            ViewLifecycleHelper.attach(otherImageView)
            val nextAttributeSet = X2CHelper.nextAttributeSet(parser)
            return nextAttributeSet
        }

        @JvmStatic
        fun addToLinearLayout(linearLayout: LinearLayout, attrs: AttributeSet?, imageView: AppCompatImageView, otherImageView: AppCompatImageView, parser: XmlResourceParser) =
            addImageAndNextAttributes(linearLayout, attrs, imageView, otherImageView, parser)

        @JvmStatic
        fun addToConstraintLayout(constraintLayout: ConstraintLayout, attrs: AttributeSet?, imageView: AppCompatImageView, otherImageView: AppCompatImageView, parser: XmlResourceParser) =
            addImageToConstraintLayout(constraintLayout, attrs, imageView, otherImageView, parser)

        @JvmStatic
        fun addImageToConstraintLayout(constraintLayout: ConstraintLayout, attrs: AttributeSet?, imageView: AppCompatImageView, otherImageView: AppCompatImageView, parser: XmlResourceParser): AttributeSet? {
            constraintLayout.addView(imageView, constraintLayout.generateLayoutParams(attrs))
            ViewLifecycleHelper.attach(otherImageView)
            val nextAttributeSet = X2CHelper.nextAttributeSet(parser)
            return nextAttributeSet
        }

        @JvmStatic
        fun getFromEnd(offset: Int, list: List<*>): Any? {
            // offset counts back from the end: 1 gives the last item and list.size gives the
            // first. A value of 0 or above the size throws IndexOutOfBoundsException.
            return list[list.size - offset]
        }

        @JvmStatic
        fun concatWithIndices(first: Int, second: Int, prefix: String, separator: String?): String {
            // With first 3, second 4, prefix "r" and separator ",", the result is "r3,4".
            return prefix + first + separator + second
        }

        @JvmStatic
        fun appendAndJoin(first: Int, second: Int, prefix: String?, separator: String?, builder: StringBuilder): String {
            builder.append(prefix)
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun concat(prefix: String?, suffix: String?): String {
            return prefix + suffix
        }

        /**
         * The result depends only on the four strings, joined in the order a, b, c, d, and manager
         * plays no part. buildTag and tag below return the same value.
         */
        @JvmStatic
        fun fragmentTag(a: String, b: String, manager: FragmentManager?, c: String, d: String) = a + b + c + d

        @JvmStatic
        fun buildTag(a: String, b: String, manager: FragmentManager?, c: String, d: String) = fragmentTag(a, b, manager, c, d)

        @JvmStatic
        fun tag(a: String, b: String, manager: FragmentManager?, c: String, d: String) = fragmentTag(a, b, manager, c, d)

        @JvmStatic
        fun log(data: String, key: String, logger: LogUtils2) = logger.log(data + key)

        @JvmStatic
        fun buildAndPrefix(first: String, second: String, target: FragmentManager?, third: String, fourth: String): String {
            // The message for a null target is built on every call. When target is non-null, the
            // result is what refNum returns for third and fourth.
            Intrinsics.checkNotNull(target, StringDecoder.refNum(first, second))
            return StringDecoder.refNum(third, fourth)
        }

        @JvmStatic
        fun formatLogMessage(first: String?, second: String?, prefix: String, value: a2_2?): String {
            Intrinsics.checkNotNull(first, second)
            return prefix + value
        }

        @JvmStatic
        fun formatMessageWithTag(first: String?, second: String?, prefix: String, tag: gi?): String {
            Intrinsics.checkNotNull(first, second)
            return prefix + tag
        }

        @JvmStatic
        fun appendLongAndString(builder: StringBuilder, value: Long, suffix: String?): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendFourStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }

        @JvmStatic
        fun newBuilder(value: String?): StringBuilder {
            // A null value makes the builder start with "null".
            return StringBuilder().append(value)
        }

        @JvmStatic
        fun concatFiveStrings(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
        }

        @JvmStatic
        fun storeConcatenated(prefix: String, suffix: String?, store: p9_2, key: String?) {
            store.b(key, prefix + suffix)
        }

        @JvmStatic
        fun postValueForKey(first: String, second: String, liveEventBus: LiveEventBus, value: Any?) {
            // The channel is looked up by the key that refNum builds from first and second, and
            // value is posted to it.
            liveEventBus.channelFor(StringDecoder.refNum(first, second)).postValue(value)
        }

        @JvmStatic
        fun addImageToConstraintLayout(constraintLayout: ConstraintLayout, attrs: AttributeSet?, imageView: android.view.View, otherImageView: android.view.View, parser: XmlResourceParser) =
            addImageToConstraintLayout(constraintLayout, attrs, imageView as AppCompatImageView, otherImageView as AppCompatImageView, parser)

        @JvmStatic
        fun addImageAndNextAttributes(linearLayout: LinearLayout, attrs: AttributeSet?, imageView: android.view.View, otherImageView: android.view.View, parser: XmlResourceParser) =
            addImageAndNextAttributes(linearLayout, attrs, imageView as AppCompatImageView, otherImageView as AppCompatImageView, parser)
    }
}
