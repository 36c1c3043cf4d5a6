package app.adapter

import analytics.AdType
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.util.Base64
import android.util.JsonReader
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.datastore.preferences.protobuf.j_2
import app.dispatch2.Container
import app.dispatch2.InstanceFactory
import app.util.AdLogger
import captions.Caption
import captions.EmphasisSpan
import captions.RubySpan
import captions.SpanBundle
import captions.VerticalTextSpan
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.inmobi.media.e2_2
import com.inmobi.media.l1_2
import com.inmobi.media.p9_2
import com.solnedex.x2c.X2CHelper
import containers.PacketExtractor
import debug.DebugLog
import extract.Extractor
import extract.ExtractorsFactory
import functions.Mapper
import json.JsonParser
import kotlin.jvm.internal.Intrinsics as k_2
import media.BgmPageMainChunkManager
import media.ListenerList
import player.VideoOutput
import report.FormatListSupplier
import strings.StringDecoder
import views.ViewLifecycleHelper
import voicerecorder.audiorecorder.voice.util.LogUtils2
import java.io.IOException
import java.util.Objects
import java.util.concurrent.ScheduledExecutorService

class BundleCueDecoder(@JvmField val variant: Int) : OnCompleteListener<Any?>, Mapper, ExtractorsFactory, InstanceFactory, ListenerList.Event, JsonParser.ObjectParser {

    constructor(snapshot: AdType.Snapshot, value: Float) : this(15)

    constructor(snapshot: AdType.Snapshot, payload: Any?, variant: Int) : this(variant)

    constructor(snapshot: AdType.Snapshot, flag: Boolean) : this(16)

    override fun createExtractors(): Array<Extractor> {
        return arrayOf<Extractor>(PacketExtractor())
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any? {
        reader.beginObject()
        var filename: String? = null
        var contents: ByteArray? = null
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "filename" -> {
                    filename = reader.nextString()
                    if (filename == null) {
                        throw NullPointerException("Null filename")
                    }
                }
                "contents" -> {
                    contents = Base64.decode(reader.nextString(), 2)
                    if (contents == null) {
                        throw NullPointerException("Null contents")
                    }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        var missing = if (filename == null) " filename" else ""
        if (contents == null) {
            missing = missing + " contents"
        }
        if (missing.isEmpty()) {
            return FormatListSupplier(filename, contents)
        }
        throw IllegalStateException("Missing required properties:" + missing)
    }

    override fun create(container: Container): Any? {
        return ExecutorsRegistrar.c.get() as ScheduledExecutorService
    }

    companion object {

        @JvmStatic
        fun sumWithHelper(value: Int, first: Int, second: Int, third: Int): Int {
            return j_2.E(value) + first + second + third
        }

        @JvmStatic
        fun hashLongWithFactor(value: Int, factor: Int, number: Long): Int {
            return (number.hashCode() + value) * factor
        }

        @JvmStatic
        fun addLayoutAndNextAttributes(linearLayout: LinearLayout, attrs: AttributeSet?, childLayout: LinearLayout, parser: XmlResourceParser): AttributeSet? {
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
            return prefix + first + separator + second + suffix
        }

        @JvmStatic
        fun appendLong(value: Long, prefix: String): String {
            return prefix + value
        }

        @JvmStatic
        fun logMetric(first: String?, second: String?, prefix: String, preferenceStore: e2_2?): String {
            k_2.checkNotNull(first, second)
            return prefix + preferenceStore
        }

        @JvmStatic
        fun newBuilderWithLong(value: Long, prefix: String, suffix: String?): StringBuilder {
            return StringBuilder(prefix).append(value).append(suffix)
        }

        @JvmStatic
        fun putColor(red: Int, green: Int, blue: Int, map: HashMap<String, Int>, key: String) {
            map.put(key, Color.rgb(red, green, blue))
        }

        @JvmStatic
        fun logInt(value: Int, prefix: String) {
            BgmPageMainChunkManager.log(prefix + value)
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
            builder.append(text)
            AdLogger.log(tag, builder.toString())
        }

        @JvmStatic
        fun appendErrorAndReport(error: Throwable, builder: StringBuilder, tag: String?) {
            builder.append(error.message)
            AdLogger.log(tag, builder.toString())
        }

        @JvmStatic
        fun logDebugMessage(first: String, second: String, logUtils2: LogUtils2) {
            logUtils2.logInfo(StringDecoder.refNum(first, second))
        }
    }

    override fun apply(o: Any?): Any? {
        val bundle = o as Bundle
        val textKey = Caption.FIELD_TEXT
        val builder = Caption.Builder()
        val charSequence = bundle.getCharSequence(Caption.FIELD_TEXT)
        if (charSequence != null) {
            builder.text = charSequence
            val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(Caption.FIELD_CUSTOM_SPANS)
            if (parcelableArrayList != null) {
                val spannable: Spannable = SpannableString.valueOf(charSequence)
                val iterator = parcelableArrayList.iterator()
                while (iterator.hasNext()) {
                    val spanBundle = iterator.next()
                    val start = spanBundle.getInt(SpanBundle.FIELD_START)
                    val end = spanBundle.getInt(SpanBundle.FIELD_END)
                    val flags = spanBundle.getInt(SpanBundle.FIELD_FLAGS)
                    val type = spanBundle.getInt(SpanBundle.FIELD_TYPE, -1)
                    val params = spanBundle.getBundle(SpanBundle.FIELD_PARAMS)
                    if (type != 1) {
                        if (type != 2) {
                            if (type == 3) {
                                spannable.setSpan(VerticalTextSpan(), start, end, flags)
                            }
                        } else {
                            spannable.setSpan(EmphasisSpan(params!!.getInt(EmphasisSpan.FIELD_MARK_SHAPE), params.getInt(EmphasisSpan.FIELD_MARK_FILL), params.getInt(EmphasisSpan.FIELD_POSITION)), start, end, flags)
                        }
                    } else {
                        spannable.setSpan(RubySpan(Objects.requireNonNull(params!!.getString(RubySpan.FIELD_TEXT)), params.getInt(RubySpan.FIELD_POSITION)), start, end, flags)
                    }
                }
                builder.text = spannable
            }
        }
        val alignment = bundle.getSerializable(Caption.FIELD_TEXT_ALIGNMENT) as Layout.Alignment?
        if (alignment != null) {
            builder.textAlignment = alignment
        }
        val multiRowAlignment = bundle.getSerializable(Caption.FIELD_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
        if (multiRowAlignment != null) {
            builder.multiRowAlignment = multiRowAlignment
        }
        val bitmap = bundle.getParcelable<Bitmap>(Caption.FIELD_BITMAP_PARCELABLE)
        if (bitmap != null) {
            builder.bitmap = bitmap
        } else {
            val byteArray = bundle.getByteArray(Caption.FIELD_BITMAP_BYTES)
            if (byteArray != null) {
                builder.bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            }
        }
        if (bundle.containsKey(Caption.FIELD_LINE) && bundle.containsKey(Caption.FIELD_LINE_TYPE)) {
            val line = bundle.getFloat(Caption.FIELD_LINE)
            val lineType = bundle.getInt(Caption.FIELD_LINE_TYPE)
            builder.line = line
            builder.lineType = lineType
        }
        if (bundle.containsKey(Caption.FIELD_LINE_ANCHOR)) {
            builder.lineAnchor = bundle.getInt(Caption.FIELD_LINE_ANCHOR)
        }
        if (bundle.containsKey(Caption.FIELD_POSITION)) {
            builder.position = bundle.getFloat(Caption.FIELD_POSITION)
        }
        if (bundle.containsKey(Caption.FIELD_POSITION_ANCHOR)) {
            builder.positionAnchor = bundle.getInt(Caption.FIELD_POSITION_ANCHOR)
        }
        if (bundle.containsKey(Caption.FIELD_TEXT_SIZE) && bundle.containsKey(Caption.FIELD_TEXT_SIZE_TYPE)) {
            val textSize = bundle.getFloat(Caption.FIELD_TEXT_SIZE)
            val textSizeType = bundle.getInt(Caption.FIELD_TEXT_SIZE_TYPE)
            builder.textSize = textSize
            builder.textSizeType = textSizeType
        }
        if (bundle.containsKey(Caption.FIELD_SIZE)) {
            builder.size = bundle.getFloat(Caption.FIELD_SIZE)
        }
        if (bundle.containsKey(Caption.FIELD_BITMAP_HEIGHT)) {
            builder.bitmapHeight = bundle.getFloat(Caption.FIELD_BITMAP_HEIGHT)
        }
        if (bundle.containsKey(Caption.FIELD_WINDOW_COLOR)) {
            builder.windowColor = bundle.getInt(Caption.FIELD_WINDOW_COLOR)
            builder.windowColorSet = true
        }
        if (!bundle.getBoolean(Caption.FIELD_WINDOW_COLOR_SET, false)) {
            builder.windowColorSet = false
        }
        if (bundle.containsKey(Caption.FIELD_VERTICAL_TYPE)) {
            builder.verticalType = bundle.getInt(Caption.FIELD_VERTICAL_TYPE)
        }
        if (bundle.containsKey(Caption.FIELD_SHEAR_DEGREES)) {
            builder.shearDegrees = bundle.getFloat(Caption.FIELD_SHEAR_DEGREES)
        }
        return builder.build()
    }

    // Variant 12 forwards the first-frame callback; the others only check the listener type.
    override fun invoke(o: Any?) {
        when (this.variant) {
            12 -> {
                (o as VideoOutput.Listener).onRenderedFirstFrame()
                return
            }
            15 -> {
                o as AdType
                return
            }
            16 -> {
                o as AdType
                return
            }
            17 -> {
                o as AdType
                return
            }
            18 -> {
                o as AdType
                return
            }
            19 -> {
                o as AdType
                return
            }
            20 -> {
                o as AdType
                return
            }
            else -> {
                o as AdType
                return
            }
        }
    }

    override fun onComplete(it: Task<Any?>) {
        DebugLog.print("check update complete")
    }
}
