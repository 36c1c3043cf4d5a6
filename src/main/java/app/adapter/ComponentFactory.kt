package app.adapter

import analytics.AdType
import analytics.EventCollector
import android.content.Context
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import android.util.JsonReader
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager as E_2
import com.google.firebase.FirebaseCommonRegistrar
import com.inmobi.media.a2_2
import com.inmobi.media.gi
import com.inmobi.media.p9_2
import com.solnedex.x2c.X2CHelper
import containers.ContainerExtractor
import extract.Extractor
import extract.ExtractorsFactory
import functions.Mapper
import json.JsonParser
import kotlin.jvm.internal.Intrinsics as k_2
import media.ListenerList
import media.SecondaryListSupplier
import media.TimeSource
import player.TrackFormat
import streams.StreamExtractor
import strings.StringDecoder
import tracking.EventBusHolder
import tracking.StatTrackerManager
import versions.VersionComponent
import views.ViewLifecycleHelper
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import java.io.IOException

class ComponentFactory(@JvmField val variant: Int) : VersionComponent.VersionReader, ExtractorsFactory, Mapper, ListenerList.Event, JsonParser.ObjectParser {

    constructor(value: Int, time: Long, snapshot: AdType.Snapshot) : this(17)

    constructor(snapshot: AdType.Snapshot) : this(18)

    constructor(snapshot: AdType.Snapshot, format: TrackFormat, value: Int) : this(14)

    constructor(snapshot: AdType.Snapshot, holder: EventBusHolder, manager: StatTrackerManager) : this(20)

    constructor(snapshot: AdType.Snapshot, payload: Any?, variant: Int) : this(variant)

    constructor(snapshot: AdType.Snapshot, name: String?, start: Long, end: Long) : this(19)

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
            20 -> return
            else -> return
        }
    }

    override fun createExtractors(): Array<Extractor> {
        when (this.variant) {
            6 -> return arrayOf<Extractor>(ContainerExtractor())
            else -> return arrayOf<Extractor>(StreamExtractor())
        }
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any? {
        return JsonParser.readEntry(reader)
    }

    override fun readVersion(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    override fun apply(o: Any?): Any? {
        return EventCollector(o as TimeSource)
    }

    companion object {

        @JvmStatic
        fun addImageAndNextAttributes(linearLayout: LinearLayout, attrs: AttributeSet?, imageView: AppCompatImageView, otherImageView: AppCompatImageView, parser: XmlResourceParser): AttributeSet? {
            linearLayout.addView(imageView, linearLayout.generateLayoutParams(attrs))
            ViewLifecycleHelper.attach(otherImageView)
            val nextAttributeSet = X2CHelper.nextAttributeSet(parser)
            return nextAttributeSet
        }

        @JvmStatic
        fun addImageToConstraintLayout(constraintLayout: ConstraintLayout, attrs: AttributeSet?, imageView: AppCompatImageView, otherImageView: AppCompatImageView, parser: XmlResourceParser): AttributeSet? {
            constraintLayout.addView(imageView, constraintLayout.generateLayoutParams(attrs))
            ViewLifecycleHelper.attach(otherImageView)
            val nextAttributeSet = X2CHelper.nextAttributeSet(parser)
            return nextAttributeSet
        }

        @JvmStatic
        fun getFromEnd(offset: Int, list: List<*>): Any? {
            return list[list.size - offset]
        }

        @JvmStatic
        fun concatWithIndices(first: Int, second: Int, prefix: String, separator: String?): String {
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

        @JvmStatic
        fun fragmentTag(a: String, b: String, manager: E_2?, c: String, d: String) = a + b + c + d

        @JvmStatic
        fun buildAndPrefix(first: String, second: String, target: E_2?, third: String, fourth: String): String {
            k_2.checkNotNull(target, StringDecoder.refNum(first, second))
            return StringDecoder.refNum(third, fourth)
        }

        @JvmStatic
        fun formatLogMessage(first: String?, second: String?, prefix: String, value: a2_2?): String {
            k_2.checkNotNull(first, second)
            return prefix + value
        }

        @JvmStatic
        fun formatMessageWithTag(first: String?, second: String?, prefix: String, tag: gi?): String {
            k_2.checkNotNull(first, second)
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
            return StringBuilder().append(value)
        }

        @JvmStatic
        fun concatFiveStrings(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
        }

        @JvmStatic
        fun checkIndices(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            SecondaryListSupplier.verify(first)
            SecondaryListSupplier.verify(second)
            SecondaryListSupplier.verify(third)
            SecondaryListSupplier.verify(fourth)
            SecondaryListSupplier.verify(fifth)
        }

        @JvmStatic
        fun storeConcatenated(prefix: String, suffix: String?, store: p9_2, key: String?) {
            store.b(key, prefix + suffix)
        }

        @JvmStatic
        fun postValueForKey(first: String, second: String, liveEventBus: LiveEventBus, value: Any?) {
            liveEventBus.channelFor(StringDecoder.refNum(first, second)).postValue(value)
        }
    }
}
