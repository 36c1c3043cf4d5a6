package app.adapter

import analytics.AdType
import android.content.res.XmlResourceParser
import android.text.TextUtils
import android.util.AttributeSet
import android.util.JsonReader
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment as p_2
import app.dispatch2.Container
import app.dispatch2.InstanceFactory
import callbacks.ResultCallback
import collect.ArrayBackedList
import collect.SharedList
import com.bytedance.sdk.component.adexpress.dynamic.fou.syt
import com.google.android.gms.internal.ads.zzee
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.inmobi.media.l1_2
import com.inmobi.media.mh
import com.inmobi.media.p9_2
import com.solnedex.x2c.X2CHelper
import containers.FrameExtractor
import containers.PayloadReaderFactory
import containers.TransportExtractor
import extract.Extractor
import extract.ExtractorsFactory
import json.JsonParser
import kotlin.jvm.internal.Intrinsics as k_2
import media.ListenerList
import media.TimeOffset
import player.LoadEventInfo
import purchases.PurchaseListener
import report.BuildIdInfo
import source.MediaLoadData
import strings.StringDecoder
import timing.Selector
import views.ViewLifecycleHelper
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.view.URTextView
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService

class LibraryRegistrar(@JvmField val variant: Int) : TextInputLayout.e_2, ExtractorsFactory, ResultCallback, InstanceFactory, ListenerList.Event, PurchaseListener, JsonParser.ObjectParser, OnFailureListener {

    constructor(snapshot: AdType.Snapshot, value: Int, start: Long, end: Long) : this(18)

    constructor(snapshot: AdType.Snapshot, time: Long) : this(15)

    constructor(snapshot: AdType.Snapshot, info: LoadEventInfo, data: MediaLoadData) : this(16)

    constructor(snapshot: AdType.Snapshot, payload: Any?, variant: Int) : this(variant)

    constructor(snapshot: AdType.Snapshot, flag: Boolean, variant: Int) : this(variant)

    override fun onResult(result: com.android.billingclient.api.a_2?, list: List<*>?) {
        mh.b(result, list)
    }

    // Every variant only checks the listener type; none forwards an event.
    override fun invoke(o: Any?) {
        val variant = this.variant
        val listener = o as AdType
        when (variant) {
            14 -> return
            15 -> return
            16 -> return
            17 -> return
            18 -> return
            19 -> return
            else -> return
        }
    }

    override fun createExtractors(): Array<Extractor> {
        when (this.variant) {
            4 -> return arrayOf<Extractor>(FrameExtractor())
            else -> {
                val selector = Selector.Default.INSTANCE
                val offset = TimeOffset(0L)
                val cursor = SharedList.EMPTY_CURSOR
                return arrayOf<Extractor>(TransportExtractor(1, 1, selector, offset, PayloadReaderFactory(0, ArrayBackedList.EMPTY)))
            }
        }
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any? {
        var arch: String? = null
        reader.beginObject()
        var libraryName: String? = null
        var buildId: String? = null
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "arch" -> {
                    arch = reader.nextString()
                    if (arch == null) {
                        throw NullPointerException("Null arch")
                    }
                }
                "libraryName" -> {
                    libraryName = reader.nextString()
                    if (libraryName == null) {
                        throw NullPointerException("Null libraryName")
                    }
                }
                "buildId" -> {
                    buildId = reader.nextString()
                    if (buildId == null) {
                        throw NullPointerException("Null buildId")
                    }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        var missing = if (arch == null) " arch" else ""
        if (libraryName == null) {
            missing = missing + " libraryName"
        }
        if (buildId == null) {
            missing = ComponentFactory.concat(missing, " buildId")
        }
        if (missing.isEmpty()) {
            return BuildIdInfo(arch, libraryName, buildId)
        }
        throw IllegalStateException("Missing required properties:" + missing)
    }

    override fun create(container: Container): Any? {
        return ExecutorsRegistrar.a.get() as ScheduledExecutorService
    }

    override fun onFailure(e: Exception) {
        StringDecoder.refNum("", "")
        LogUtils2.logInfo("LiveTranscribePreloadHelper Failed because of " + e)
    }

    companion object {

        @JvmStatic
        fun multiplyAdd(first: Int, second: Int, third: Int, fourth: Int): Int {
            return (first * second + third) * fourth
        }

        @JvmStatic
        fun hashWithFlag(value: Int, factor: Int, flag: Boolean): Int {
            return (flag.hashCode() + value) * factor
        }

        @JvmStatic
        fun addTextViewsAndNextAttributes(constraintLayout: ConstraintLayout, attrs: AttributeSet?, textView: URTextView, otherTextView: URTextView, parser: XmlResourceParser): AttributeSet? {
            constraintLayout.addView(textView, constraintLayout.generateLayoutParams(attrs))
            ViewLifecycleHelper.attach(otherTextView)
            return X2CHelper.nextAttributeSet(parser)
        }

        @JvmStatic
        fun appendIntAndString(value: Int, text: String?, builder: StringBuilder): String {
            builder.append(text)
            builder.append(value)
            return builder.toString()
        }

        @JvmStatic
        fun concatWithFragment(prefix: String, fragment: p_2?, suffix: String?): String {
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
            hashMap.put(secondKey, secondValue)
        }

        @JvmStatic
        fun addViewsAndLoad(linearLayout: LinearLayout, attrs: AttributeSet?, textView: URTextView, otherTextView: URTextView, otherLayout: LinearLayout) {
            linearLayout.addView(textView, linearLayout.generateLayoutParams(attrs))
            ViewLifecycleHelper.attach(otherTextView)
            ViewLifecycleHelper.attach(otherLayout)
        }

        @JvmStatic
        fun logEventWithValue(prefix: String, tracker: l1_2?, store: p9_2, key: String?) {
            store.c(key, prefix + tracker)
        }

        @JvmStatic
        fun reportErrorMessage(suffix: String?, prefix: String, tag: String?) {
            zzee.zzc(tag, prefix + suffix)
        }

        @JvmStatic
        fun setLogFlag(first: String, second: String, logUtils2: LogUtils2, flag: Boolean) {
            logUtils2.logMessage(StringDecoder.refNum(first, second), flag)
        }

        @JvmStatic
        fun textEquals(view: syt, text: String?): Boolean {
            return TextUtils.equals(view.nn().oq(), text)
        }

        @JvmStatic
        fun checkAndJoin(first: String, second: String, value: String?, third: String, fourth: String): String {
            k_2.checkNotNull(value, StringDecoder.refNum(first, second))
            return StringDecoder.refNum(third, fourth)
        }
    }
}
