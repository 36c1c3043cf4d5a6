/*
 * Collects static helpers, reachable from Java through @JvmStatic on the companion, that
 * concatenate strings and ints with StringBuilder, log text through AppLog or LogUtils2, post
 * values to LiveEventBus channels, add views during X2C layout inflation, and decode strings with
 * StringDecoder. Several helpers are thin aliases that forward their arguments unchanged to
 * another helper, so changing the target changes every alias. The constructor only stores mode;
 * none of the shown helpers read it.
 */
package app.adapter

import voicerecorder.audiorecorder.voice.util.AppLog
import strings.StringDecoder

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.solnedex.x2c.X2CHelper

import lifecycle.ViewLifecycleHelper

import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.view.URTextView

// The media3 (cues, extractors, tracks, analytics events), Firebase/Crashlytics and billing lambdas R8 merged in here had
// no project caller: the served libraries keep their own. Mode 17, the drive page's header back action, is app.dispatch.StartupInvoker 17.
class DispatchAdapter(@JvmField val mode: Int) {

    companion object {
        /** Logs the decoded message (the logger argument only names the call site's log). */
        @JvmStatic
        fun copyResolvedText(text: String, key: String, logger: Any?) = AppLog.log(text + key)

        /**
         * Forwards to the LogUtils2 instance's own copyResolvedText, always passing null as its
         * third argument.
         */
        @JvmStatic
        fun copyResolvedText(a: String, b: String, log: LogUtils2) = log.copyResolvedText(a, b, null)

        @JvmStatic
        fun logPair(a: String, b: String, log: LogUtils2) = log.log(a, b)

        @JvmStatic
        fun report(a: String, b: String, logger: Any?) = LogUtils2.log(a + b)

        /**
         * The channel name is the plain concatenation a + b, and postValue hands the value to the
         * bus channel.
         */
        @JvmStatic
        fun post(a: String, b: String, bus: voicerecorder.audiorecorder.voice.util.LiveEventBus, value: Any?) =
            bus.channelFor(a + b).postValue(value)

        /**
         * Multiplication happens before the truncating integer division, so x=7, y=3, h=2, extra=1
         * gives 21/2=10, then 11; h=0 throws ArithmeticException, and a large x*y wraps before
         * dividing.
         */
        @JvmStatic
        fun scaleAndOffset(x: Int, y: Int, h: Int, extra: Int): Int {
            return ((x * y) / h) + extra
        }

        /**
         * Uses String.hashCode and wraps silently on Int overflow; seed 1, multiplier 31, text "a"
         * (hash 97) gives (1+97)*31 = 3038.
         */
        @JvmStatic
        fun seededHash(seed: Int, multiplier: Int, text: String): Int {
            return (seed + text.hashCode()) * multiplier
        }

        /**
         * The layout params are built from attrs before the parser advances, because the next
         * attribute set comes from moving the same parser on to the next element.
         */
        @JvmStatic
        fun addViewAndAdvance(layout: LinearLayout, attrs: AttributeSet, resId: URTextView, header: URTextView, parser: XmlResourceParser): AttributeSet {
            layout.addView(resId, layout.generateLayoutParams(attrs))
            ViewLifecycleHelper.add(header)
            return X2CHelper.nextAttributeSet(parser)
        }

        /**
         * Same sequence as addViewAndAdvance, but for any ViewGroup and a nullable attribute set.
         */
        @JvmStatic
        fun addViewAndNextAttributes(layout: ViewGroup, attrs: AttributeSet?, view: View, same: View, parser: XmlResourceParser): AttributeSet? {
            layout.addView(view, layout.generateLayoutParams(attrs))
            ViewLifecycleHelper.add(same)
            return X2CHelper.nextAttributeSet(parser)
        }

        @JvmStatic
        fun addToLinearLayout(layout: LinearLayout, attrs: AttributeSet?, view: View, same: View, parser: XmlResourceParser) =
            addViewAndNextAttributes(layout, attrs, view, same, parser)

        /**
         * A null second or third argument is appended as the text "null", so concat("a", null,
         * "b") returns "anullb".
         */
        @JvmStatic
        fun concat(first: String, second: String?, third: String?): String {
            val sb = StringBuilder(first)
            sb.append(second)
            sb.append(third)
            return sb.toString()
        }

        @JvmStatic
        fun appendAndBuild(sb: StringBuilder, first: String?, second: String?): String {
            sb.append(first)
            sb.append(second)
            return sb.toString()
        }

        /**
         * Output order is d1, first, d2, second, d3, so (3, "(", 4, ", ", ")") builds "(3, 4)";
         * the builder is returned so callers can keep appending.
         */
        @JvmStatic
        fun buildPairText(first: Int, d1: String, second: Int, d2: String?, d3: String?): StringBuilder {
            val sb = StringBuilder(d1)
            sb.append(first)
            sb.append(d2)
            sb.append(second)
            sb.append(d3)
            return sb
        }

        @JvmStatic
        fun buildInterleaved(first: Int, d1: String, second: Int, d2: String?, d3: String?) = buildPairText(first, d1, second, d2, d3)

        @JvmStatic
        fun startBuilder(first: String?, second: String?): StringBuilder {
            val sb = StringBuilder()
            sb.append(first)
            sb.append(second)
            return sb
        }

        /**
         * Mutates sb in place and returns nothing; the caller reads the builder afterwards.
         */
        @JvmStatic
        fun appendPair(first: Int, second: Int, prefix: String?, d1: String?, sb: StringBuilder) {
            sb.append(prefix)
            sb.append(first)
            sb.append(d1)
            sb.append(second)
        }

        @JvmStatic
        fun appendInts(first: Int, second: Int, prefix: String?, d1: String?, sb: StringBuilder) = appendPair(first, second, prefix, d1, sb)

        @JvmStatic
        fun showResolvedMessage(messageData: String, messageKey: String, ctx: Context?, extraData: String, extraKey: String) =
            requireContext(messageData, messageKey, ctx, extraData, extraKey)

        /**
         * The message is decoded before the null check so it can become the NullPointerException
         * text; the extra pair is decoded only when ctx is non-null, and that result is not
         * returned.
         */
        @JvmStatic
        fun requireContext(messageData: String, messageKey: String, ctx: Context?, extraData: String, extraKey: String) {
            val message = StringDecoder.decode(messageData, messageKey)
            if (ctx == null) {
                throw NullPointerException(message)
            }
            StringDecoder.decode(extraData, extraKey)
        }

        @JvmStatic
        fun logDecoded(data: String, key: String, logUtils: LogUtils2) {
            val s = StringDecoder.decode(data, key)
            LogUtils2.log(s)
        }

        /**
         * dispatch, logMessage and logThrottled all run exactly the same decode-and-log path.
         */
        @JvmStatic
        fun dispatch(data: String, key: String, logUtils: LogUtils2) = logDecoded(data, key, logUtils)

        @JvmStatic
        fun logMessage(data: String, key: String, logUtils: LogUtils2) = logDecoded(data, key, logUtils)

        @JvmStatic
        fun logThrottled(data: String, key: String, logUtils: LogUtils2) = logDecoded(data, key, logUtils)

        @JvmStatic
        fun appendAll(sb: StringBuilder, first: String?, second: String?, third: String?) {
            sb.append(first)
            sb.append(second)
            sb.append(third)
        }

        /**
         * This overload differs from the int-based appendPair only by parameter types, and it
         * returns the whole builder's text, not just the appended part.
         */
        @JvmStatic
        fun appendPair(sb: StringBuilder, text: String?, suffix: String): String = sb.append(text).append(suffix).toString()
    }
}
