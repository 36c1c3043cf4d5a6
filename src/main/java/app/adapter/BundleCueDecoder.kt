/*
 * Static helpers that add views to a parent while XML is read through a parser, plus string
 * builders, loggers and a task-completion listener. Each view helper works in the same order: it
 * adds the view with layout params built from attrs, may call ViewLifecycleHelper.attach on a
 * second view, and then returns what X2CHelper.nextAttributeSet yields for the parser, so callers
 * can chain one call per element. The other helpers join their arguments with + or a
 * StringBuilder, where a null shows up as the text "null". They pass the result to a logger, a map
 * or a store.
 */
package app.adapter

import android.content.res.XmlResourceParser
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import app.util.AdLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.inmobi.media.e2_2
import com.inmobi.media.l1_2
import com.inmobi.media.p9_2
import com.solnedex.x2c.X2CHelper
import logging.DebugLog
import kotlin.jvm.internal.Intrinsics
import strings.StringDecoder
import lifecycle.ViewLifecycleHelper
import voicerecorder.audiorecorder.voice.util.LogUtils2

// The media3 (cue bundles, extractors, analytics events) and Firebase lambdas R8 merged in here had no project caller: the served libraries keep their own.
class BundleCueDecoder(@JvmField val variant: Int) : OnCompleteListener<Any?> {

    companion object {

        @JvmStatic
        fun hashLongWithFactor(value: Int, factor: Int, number: Long): Int {
            // Long.hashCode XORs the high and low 32 bits, so number 5, value 2 and factor 31 give
            // (5 + 2) * 31 = 217. The Int product wraps on overflow.
            return (number.hashCode() + value) * factor
        }

        @JvmStatic
        fun addLayoutAndNextAttributes(linearLayout: LinearLayout, attrs: AttributeSet?, childLayout: LinearLayout, parser: XmlResourceParser): AttributeSet? {
            // Params are read from attrs before the parser advances. An XmlResourceParser is
            // itself an AttributeSet, so advancing it first could hand generateLayoutParams the
            // next element's attributes.
            linearLayout.addView(childLayout, linearLayout.generateLayoutParams(attrs))
            val nextAttributeSet = X2CHelper.nextAttributeSet(parser)
            return nextAttributeSet
        }

        @JvmStatic
        fun addCheckBoxesAndNextAttributes(linearLayout: LinearLayout, attrs: AttributeSet?, checkBox: AppCompatCheckBox, otherCheckBox: AppCompatCheckBox, parser: XmlResourceParser): AttributeSet? {
            linearLayout.addView(checkBox, linearLayout.generateLayoutParams(attrs))
            ViewLifecycleHelper.attach(otherCheckBox)
            return X2CHelper.nextAttributeSet(parser)
        }

        @JvmStatic
        fun buildIndexedString(first: Int, prefix: String, second: Int, separator: String?, suffix: String?): String {
            // For first 2, prefix "row", second 5, separator ":" and a null suffix, the result is
            // "row2:5null".
            return prefix + first + separator + second + suffix
        }

        @JvmStatic
        fun appendLong(value: Long, prefix: String): String {
            return prefix + value
        }

        @JvmStatic
        fun logMetric(first: String?, second: String?, prefix: String, preferenceStore: e2_2?): String {
            // When first is null this throws NullPointerException with second as the message.
            // Otherwise only prefix and the string form of preferenceStore make up the result.
            Intrinsics.checkNotNull(first, second)
            return prefix + preferenceStore
        }

        @JvmStatic
        fun newBuilderWithLong(value: Long, prefix: String, suffix: String?): StringBuilder {
            return StringBuilder(prefix).append(value).append(suffix)
        }

        @JvmStatic
        fun putColor(red: Int, green: Int, blue: Int, map: HashMap<String, Int>, key: String) {
            // Color.rgb packs the parts with full alpha, so 255, 0, 0 stores 0xFFFF0000, which is
            // -65536 as an Int. Any existing entry for key is replaced.
            map.put(key, Color.rgb(red, green, blue))
        }

        @JvmStatic
        fun logInt(value: Int, prefix: String) {
            LogUtils2.log(prefix + value)
        }

        @JvmStatic
        fun putLogEvent(prefix: String, tracker: l1_2?, store: p9_2, key: String?) {
            store.a(key, prefix + tracker)
        }

        @JvmStatic
        fun logInfoMessage(prefix: String, suffix: String?, logUtils2: LogUtils2) {
            logUtils2.log(prefix + suffix)
        }

        @JvmStatic
        fun appendAndReport(builder: StringBuilder, text: String?, tag: String?) {
            // The caller's builder is changed in place, so the logged text also includes whatever
            // it held before.
            builder.append(text)
            AdLogger.log(tag, builder.toString())
        }

        @JvmStatic
        fun appendErrorAndReport(error: Throwable, builder: StringBuilder, tag: String?) {
            // A throwable without a message appends the text "null".
            builder.append(error.message)
            AdLogger.log(tag, builder.toString())
        }

        @JvmStatic
        fun decode(first: String, second: String, logger: Any?) = LogUtils2.log(first + second)

        @JvmStatic
        fun logDebugMessage(first: String, second: String, logUtils2: LogUtils2) {
            logUtils2.logInfo(StringDecoder.refNum(first, second))
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Runs on every completion and never reads the task, so success and failure log the same
        // line.
        DebugLog.log("check update complete")
    }
}
