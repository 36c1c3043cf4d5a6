package app.adapter

import voicerecorder.audiorecorder.voice.util.AppLog
import strings.StringDecoder

import media.ParsingException

import util.ListenerList
import util.Checks

import components.Container
import components.InstanceFactory

import reports.RolloutAssignment
import reports.RolloutVariant
import reports.ReportPayload

import playback.LoadInfo
import playback.MediaData
import playback.PlaybackSource

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spanned
import android.util.AttributeSet
import android.util.JsonReader
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.inmobi.media.mh
import com.solnedex.x2c.X2CHelper

import extractor.ExecutorHolder
import extractor.SampleExtractor

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService

import functions.Mapper

import collect.FrozenList
import collect.ListMapping

import adapters.ModeFunction
import analytics.PlaybackEventListener
import billing.BillingResultListener
import captions.AnnotationSpan
import captions.Caption
import captions.EmphasisSpan
import captions.SpanBundles
import captions.VerticalRunSpan
import decoding.BitmapDecoder
import deferred.Deferral
import deferred.ValueProvider
import images.ImageDecodeException
import serialization.ReportJson
import settings.SettingsListener
import versions.VersionComponent
import views.TextViewSetup

import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.view.URTextView

// One object serves several callback roles; mode selects the behaviour.
class DispatchAdapter(@JvmField val mode: Int) :
    Mapper,
    VersionComponent.Extractor,
    Deferral.Handler,
    InstanceFactory,
    ListenerList.Event,
    BillingResultListener,
    ReportJson.Parser,
    SettingsListener,
    ExecutorHolder.Loader.ConstructorSupplier {

    /**
     * Each of these constructors ignores its arguments and only fixes the mode; mode 87 is the one
     * that passes a caller-chosen mode through.
     */
    constructor(eventTime: PlaybackEventListener.EventTime, first: Int, second: Int) : this(15)
    constructor(eventTime: PlaybackEventListener.EventTime, loadInfo: LoadInfo, mediaData: MediaData) : this(16)
    constructor(eventTime: PlaybackEventListener.EventTime, value: Any?, mode: Int) : this(mode)
    constructor(eventTime: PlaybackEventListener.EventTime, text: String?, first: Long, second: Long) : this(12)
    constructor(eventTime: PlaybackEventListener.EventTime, flag: Boolean, value: Int) : this(13)

    /**
     * Class.forName failures are not caught here, so a missing FLAC library class propagates to
     * the caller instead of yielding null.
     */
    override fun findFlacConstructor(): Constructor<out SampleExtractor>? {
        val clazz = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
        val method = clazz.getMethod("isAvailable")
        // Comparing against true makes a null or non-Boolean result count as unavailable.
        val isAvailable = true == method.invoke(null)
        return if (isAvailable) {
            // The returned constructor takes a single int argument; callers must supply one when
            // instantiating.
            Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                .asSubclass(SampleExtractor::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        } else {
            null
        }
    }

    /**
     * Mode 3 turns a Caption into a Bundle, mode 23 into UTF-8 JSON bytes, and every other mode
     * reads track groups from a PlaybackSource.
     */
    override fun apply(v: Any): Any = when (mode) {
        3 -> {
            val input = v as Caption
            val result = android.os.Bundle()
            val text = input.text
            if (text != null) {
                result.putCharSequence(Caption.KEY_TEXT, text)
                if (text is Spanned) {
                    val spannables = ArrayList<Bundle>()
                    // The second argument to bundleSpan tags the span kind: 1 annotation, 2
                    // emphasis, 3 vertical run.
                    for (span in text.getSpans(0, text.length, AnnotationSpan::class.java)) {
                        val spanBundle = Bundle()
                        spanBundle.putString(AnnotationSpan.KEY_TEXT, span.text)
                        spanBundle.putInt(AnnotationSpan.KEY_POSITION, span.position)
                        spannables.add(SpanBundles.bundleSpan(text, span, 1, spanBundle))
                    }
                    for (span in text.getSpans(0, text.length, EmphasisSpan::class.java)) {
                        val spanBundle = Bundle()
                        spanBundle.putInt(EmphasisSpan.KEY_SHAPE, span.shape)
                        spanBundle.putInt(EmphasisSpan.KEY_FILL, span.fill)
                        spanBundle.putInt(EmphasisSpan.KEY_POSITION, span.position)
                        spannables.add(SpanBundles.bundleSpan(text, span, 2, spanBundle))
                    }
                    for (span in text.getSpans(0, text.length, VerticalRunSpan::class.java)) {
                        spannables.add(SpanBundles.bundleSpan(text, span, 3, null))
                    }
                    // The custom-span key is written only when at least one span was found, so
                    // readers must treat it as optional.
                    if (!spannables.isEmpty()) {
                        result.putParcelableArrayList(Caption.KEY_CUSTOM_SPANS, spannables)
                    }
                }
            }
            result.putSerializable(Caption.KEY_TEXT_ALIGNMENT, input.textAlignment)
            result.putSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT, input.multiRowAlignment)
            result.putFloat(Caption.KEY_LINE, input.line)
            result.putInt(Caption.KEY_LINE_TYPE, input.lineType)
            result.putInt(Caption.KEY_LINE_ANCHOR, input.lineAnchor)
            result.putFloat(Caption.KEY_POSITION, input.position)
            result.putInt(Caption.KEY_POSITION_ANCHOR, input.positionAnchor)
            result.putInt(Caption.KEY_TEXT_SIZE_TYPE, input.textSizeType)
            result.putFloat(Caption.KEY_TEXT_SIZE, input.textSize)
            result.putFloat(Caption.KEY_SIZE, input.size)
            result.putFloat(Caption.KEY_BITMAP_HEIGHT, input.bitmapHeight)
            result.putBoolean(Caption.KEY_WINDOW_COLOR_SET, input.windowColorSet)
            result.putInt(Caption.KEY_WINDOW_COLOR, input.windowColor)
            result.putInt(Caption.KEY_VERTICAL_TYPE, input.verticalType)
            result.putFloat(Caption.KEY_SHEAR_DEGREES, input.shearDegrees)
            val bitmap = input.bitmap
            if (bitmap != null) {
                val output = ByteArrayOutputStream()
                // PNG is lossless, so the quality argument of 0 is ignored by Bitmap.compress.
                val success = bitmap.compress(Bitmap.CompressFormat.PNG, 0, output)
                // A failed compress throws here rather than storing partial bytes.
                Checks.checkState(success)
                result.putByteArray(Caption.KEY_BITMAP_BYTES, output.toByteArray())
            }
            result
        }
        23 -> {
            val input = v as ReportPayload
            val json = ReportJson.encoder.encode(input)
            json.toByteArray(Charset.forName("UTF-8"))
        }
        else -> {
            // Any mode other than 3 and 23 lands here, so the value must be a PlaybackSource.
            val tree = (v as PlaybackSource).currentTracks()
            val nonce = ModeFunction(22)
            FrozenList.copyOf(ListMapping.map(tree.groups, nonce))
        }
    }

    override fun onResult(result: com.android.billingclient.api.a_2, list: List<*>?) {
        mh.a(result, list)
    }

    override fun handle(provider: ValueProvider) {}

    /**
     * Unknown fields at both levels are skipped, so extra JSON keys do not break parsing.
     */
    override fun parseRolloutAssignment(reader: JsonReader): Any {
        val assignmentBuilder = RolloutAssignment.Builder()
        reader.beginObject()
        while (reader.hasNext()) {
            val field = reader.nextName()
            when (field) {
                "templateVersion" -> assignmentBuilder.templateVersion = reader.nextLong()
                "parameterKey" -> assignmentBuilder.parameterKey = reader.nextString() ?: throw NullPointerException("Null parameterKey")
                "parameterValue" -> assignmentBuilder.parameterValue = reader.nextString() ?: throw NullPointerException("Null parameterValue")
                "rolloutVariant" -> {
                    var rid: String? = null
                    var vid: String? = null
                    reader.beginObject()
                    while (reader.hasNext()) {
                        val innerField = reader.nextName()
                        when (innerField) {
                            "rolloutId" -> rid = reader.nextString() ?: throw NullPointerException("Null rolloutId")
                            "variantId" -> vid = reader.nextString() ?: throw NullPointerException("Null variantId")
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    // Both missing ids are listed together; with neither present the message ends
                    // in " rolloutId variantId".
                    var missing = if (rid == null) " rolloutId" else ""
                    if (vid == null) {
                        missing += " variantId"
                    }
                    if (missing.isNotEmpty()) {
                        throw IllegalStateException("Missing required properties:$missing")
                    }
                    assignmentBuilder.rolloutVariant = RolloutVariant(rid, vid)
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return assignmentBuilder.build()
    }

    /**
     * Parsing and IO failures are both rethrown as ImageDecodeException; only the parsing case
     * reports both lengths.
     */
    @Throws(ImageDecodeException::class)
    fun decodeBitmap(length: Int, data: ByteArray): Bitmap {
        return try {
            BitmapDecoder.decode(length, data)
        } catch (e: ParsingException) {
            throw ImageDecodeException("Could not decode image data with BitmapFactory. (data.length = ${data.size}, input length = $length)", e)
        } catch (e: IOException) {
            throw ImageDecodeException(e)
        }
    }

    override fun extract(context: Context): String {
        val applicationInfo = context.applicationInfo
        // A null applicationInfo gives no version text instead of throwing.
        return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
    }

    override fun getBackendExecutor(container: Container): Any = when (mode) {
        // Only mode 8 uses the shared scheduled executor; every other mode asks TransportRegistrar
        // with the container.
        8 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
        else -> TransportRegistrar.a(container)
    }

    override fun invoke(listener: Any) {
        // No callback work is done for any mode; only the listener type is checked.
        listener as PlaybackEventListener
    }

    companion object {
        /** Logs the decoded message (the logger argument only names the call site's log). */
        @JvmStatic
        fun copyResolvedText(text: String, key: String, logger: Any?) = AppLog.log(text + key)

        @JvmStatic
        fun copyResolvedText(a: String, b: String, log: LogUtils2) = log.copyResolvedText(a, b, null)

        @JvmStatic
        fun logPair(a: String, b: String, log: LogUtils2) = log.log(a, b)

        @JvmStatic
        fun report(a: String, b: String, logger: Any?) = LogUtils2.log(a + b)

        @JvmStatic
        fun post(a: String, b: String, bus: voicerecorder.audiorecorder.voice.util.LiveEventBus, value: Any?) =
            bus.channelFor(a + b).postValue(value)

        @JvmStatic
        fun scaleAndOffset(x: Int, y: Int, h: Int, extra: Int): Int {
            // Multiplication happens before the integer division, keeping precision: x=7, y=3,
            // h=2, extra=1 gives 21/2=10, then 11. h=0 throws ArithmeticException, and a large x*y
            // can overflow Int.
            return ((x * y) / h) + extra
        }

        @JvmStatic
        fun seededHash(seed: Int, multiplier: Int, text: String): Int {
            // Int arithmetic wraps on overflow: seed 1, multiplier 31, text "a" (hashCode 97)
            // gives (1+97)*31 = 3038.
            return (seed + text.hashCode()) * multiplier
        }

        @JvmStatic
        fun addViewAndAdvance(layout: LinearLayout, attrs: AttributeSet, resId: URTextView, header: URTextView, parser: XmlResourceParser): AttributeSet {
            // Layout params are built from attrs before the parser is advanced, so attrs must
            // still describe the current element.
            layout.addView(resId, layout.generateLayoutParams(attrs))
            TextViewSetup.prepare(header)
            return X2CHelper.nextAttributeSet(parser)
        }

        @JvmStatic
        fun appendRecyclerInfo(builder: RecyclerView, sb: StringBuilder): String {
            sb.append(builder.E())
            return sb.toString()
        }

        @JvmStatic
        fun concat(first: String, second: String?, third: String?): String {
            // StringBuilder.append writes a null String as the text "null".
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

        @JvmStatic
        fun buildPairText(first: Int, d1: String, second: Int, d2: String?, d3: String?): StringBuilder {
            // Output order is d1, first, d2, second, d3: "(", 3, ",", 4, ")" gives "(3,4)".
            val sb = StringBuilder(d1)
            sb.append(first)
            sb.append(d2)
            sb.append(second)
            sb.append(d3)
            return sb
        }

        @JvmStatic
        fun startBuilder(first: String?, second: String?): StringBuilder {
            val sb = StringBuilder()
            sb.append(first)
            sb.append(second)
            return sb
        }

        @JvmStatic
        fun appendPair(first: Int, second: Int, prefix: String?, d1: String?, sb: StringBuilder) {
            // Writes prefix, first, d1, second into the caller's builder and returns nothing.
            sb.append(prefix)
            sb.append(first)
            sb.append(d1)
            sb.append(second)
        }

        @JvmStatic
        fun requireContext(messageData: String, messageKey: String, ctx: Context?, extraData: String, extraKey: String) {
            // The message is decoded before the null check, so decoding runs even when ctx is
            // present.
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

        @JvmStatic
        fun appendAll(sb: StringBuilder, first: String?, second: String?, third: String?) {
            sb.append(first)
            sb.append(second)
            sb.append(third)
        }
    }
}
