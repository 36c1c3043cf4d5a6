package app.util

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ads.loader.ActiveState
import app.ads.loader.CompletedState
import ads.loader.SuspendContinuation
import app.collect.SetAccumulator
import kotlin.coroutines.Continuation as Continuation2
import app.decoder.SampleBuffer
import app.dispatch.DispatchSymbols
import app.dispatch.DispatchingContinuation
import app.format.FormatCarrier
import app.inject.ValueProvider
import app.logging.LogPolicy
import app.parsing.AppUtils
import app.provider.FileCheck
import app.random.XorShiftRandom
import app.runtime.WallClock
import app.scheduling.SchedulePolicy
import app.scheduling.ScheduleWindow
import app.scheduling.SimpleSchedulePolicy
import app.screen.ActivityVisitor
import app.source.ReadableSource
import app.stream.SampleReader
import ads.AdInstanceHolder
import app.text.TextFormat
import app.time.TimeUnit2
import app.transport.SendPriority
import app.util.range.RangeUtils
import com.google.android.gms.common.internal.zas
import com.google.android.gms.measurement.internal.zzab
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.play.PlayActivity

class MiscUtils(@JvmField val kind: Int) : AppSettings2, FileCheck, LogPolicy, SampleReader, ValueProvider, zas, Any() {

    override fun read(holder: FormatCarrier, buffer: SampleBuffer, i: Int): Int {
        buffer.flags = 4
        return -4
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun skip(l1: Long): Int {
        return 0
    }

    override fun checkError() {}

    override fun isEnabled(): Boolean {
        return false
    }

    override fun fileNameFor(l1: Long): String {
        return "log"
    }

    override fun accept(o: Any?, file: File?, file1: File?): Boolean {
        return true
    }

    override fun get(): Any {
        val c = WallClock()
        val map = HashMap<SendPriority, ScheduleWindow>()
        val defaultFlags = Collections.emptySet<SchedulePolicy.Requirement>()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        map[SendPriority.DEFAULT] =
            ScheduleWindow(30000L, 86400000L, defaultFlags)
        val highestFlags = Collections.emptySet<SchedulePolicy.Requirement>()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        map[SendPriority.HIGHEST] =
            ScheduleWindow(1000L, 86400000L, highestFlags)
        if (Collections.emptySet<SchedulePolicy.Requirement>() == null) {
            throw NullPointerException("Null flags")
        }
        val idleFlags = Collections.unmodifiableSet(
            HashSet(
                Arrays.asList(
                    SchedulePolicy.Requirement.DEVICE_IDLE
                )
            )
        )
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        map[SendPriority.VERY_LOW] =
            ScheduleWindow(
                86400000L,
                86400000L,
                idleFlags
            )
        if (map.keys.size < SendPriority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return SimpleSchedulePolicy(c, map)
    }

    override fun construct(): Any {
        return when (kind) {
            0 -> LinkedHashSet<Any>()
            else -> LinkedHashMap<Any, Any>()
        }
    }

    companion object {
        @JvmField var measurementService: zzab? = null

        @JvmStatic
        @Throws(IOException::class)
        fun readFully(i: Int, stream: InputStream): ByteArray {
            val bs = ByteArray(i)
            var i1 = 0
            while (i1 < i) {
                val read = stream.read(bs, i1, i - i1)
                if (read < 0) {
                    throw java.lang.IllegalStateException(
                        com.bytedance.sdk.openadsdk.component.reward.a_2.f(
                            i,
                            "Not enough bytes to read: "
                        )
                    )
                }
                i1 += read
            }
            return bs
        }

        @JvmStatic
        @Throws(IOException::class)
        fun inflateToArray(stream: FileInputStream, i: Int, i1: Int): ByteArray {
            val inflater = Inflater()
            try {
                val bs = ByteArray(i1)
                val bs1 = ByteArray(2048)
                var totalBytesRead = 0
                var i3 = 0
                while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < i) {
                    val read = stream.read(bs1)
                    if (read < 0) {
                        throw java.lang.IllegalStateException(
                            "Invalid zip data. Stream ended after \$totalBytesRead bytes. Expected $i bytes"
                        )
                    }
                    inflater.setInput(bs1, 0, read)
                    val i4 = i1 - i3
                    try {
                        i3 += inflater.inflate(bs, i3, i4)
                        totalBytesRead += read
                    } catch (e: DataFormatException) {
                        throw java.lang.IllegalStateException(e.message)
                    }
                }
                if (totalBytesRead != i) {
                    throw java.lang.IllegalStateException(
                        "Didn't read enough bytes during decompression. expected=$i actual=$totalBytesRead"
                    )
                }
                if (!inflater.finished()) {
                    throw java.lang.IllegalStateException("Inflater did not finish")
                }
                return bs
            } finally {
                inflater.end()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLongLittleEndian(i: Int, stream: InputStream): Long {
            val bs = readFully(i, stream)
            var l1 = 0L
            var i1 = 0
            while (i1 < i) {
                l1 += (bs[i1].toLong() and 0xffL) shl (i1 * 8)
                i1++
            }
            return l1
        }

        @JvmStatic
        fun singletonSet(o: Any?): Set<Any?> {
            val set = Collections.singleton(o)
            return set
        }

        @JvmStatic
        fun durationOfInt(i: Int, unit: TimeUnit2): Long {
            return if (unit <= TimeUnit2.SECONDS) {
                AdSupportUtil.convertDelay(i.toLong(), unit, TimeUnit2.NANOSECONDS) shl 1
            } else {
                durationOfLong(i.toLong(), unit)
            }
        }

        @JvmStatic
        fun durationOfLong(l1: Long, unit: TimeUnit2): Long {
            val c = TimeUnit2.NANOSECONDS
            val t1 = AdSupportUtil.convertDelay(4611686018426999999L, c, unit)
            if (-t1 <= l1 && l1 <= t1) {
                return AdSupportUtil.convertDelay(l1, unit, c) shl 1
            }
            return durationOfMillisNormalized(
                RangeUtils.coerceInLong(
                    AdSupportUtil.convertDuration(l1, unit, TimeUnit2.MILLISECONDS),
                    -4611686018427387903L,
                    4611686018427387903L,
                )
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeLongLittleEndian(stream: ByteArrayOutputStream, l1: Long, i: Int) {
            val bs = ByteArray(i)
            var i1 = 0
            while (i1 < i) {
                bs[i1] = (l1 shr (i1 * 8) and 0xffL).toInt().toByte()
                i1++
            }
            stream.write(bs)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeShortLittleEndian(stream: ByteArrayOutputStream, i: Int) {
            writeLongLittleEndian(stream, i.toLong(), 2)
        }

        @JvmStatic
        fun createRandom(l1: Long): XorShiftRandom {
            val i = l1.toInt()
            val i1 = (l1 shr 32).toInt()
            val i2 = i.inv()
            return XorShiftRandom().apply {
                x = i
                y = i1
                z = 0
                w = 0
                v = i2
                addend = (i shl 10) xor (i1 ushr 4)
                if ((i1 or i or i2) == 0) {
                    throw java.lang.IllegalArgumentException("Initial state must have at least one non-zero element.")
                }
                // discard the first outputs to mix the seed
                repeat(64) {
                    nextInt()
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendValue(builder: StringBuilder, o: Any?, function: ((Any?) -> CharSequence)?) {
            if (function != null) {
                builder.append(function.invoke(o))
            } else if (o is CharSequence?) {
                builder.append(o)
            } else if (o is Char) {
                builder.append(o)
            } else {
                builder.append(o.toString())
            }
        }

        @JvmStatic
        fun emptyIfNoElements(set: SetAccumulator): SetAccumulator {
            set.backing.seal()
            return if (set.backing.size > 0) set else SetAccumulator.empty
        }

        @JvmStatic
        fun checkArgument(z: Boolean, s: String?, vararg os: Any?) {
            if (!z) {
                throw IllegalArgumentException(TextFormat.format(s, *os))
            }
        }

        @JvmStatic
        @Throws(AppUtils::class)
        fun checkRequirement(s: String?, z: Boolean) {
            if (!z) {
                throw AppUtils.create(null, s)
            }
        }

        @JvmStatic
        fun checkNotNull(o: Any?, s: String?) {
            if (o == null) {
                throw NullPointerException(s)
            }
        }

        @JvmStatic
        fun clamp(i: Int, i1: Int, i2: Int): Int {
            return when {
                i < i1 -> i1
                i > i2 -> i2
                else -> i
            }
        }

        @JvmStatic
        fun closeQuietly(source: ReadableSource?) {
            if (source != null) {
                try {
                    source.close()
                } catch (e: IOException) {
                }
            }
        }

        @JvmStatic
        fun compareNullable(comparable: Comparable<Any?>?, comparable1: Comparable<Any?>?): Int {
            if (comparable === comparable1) return 0
            if (comparable == null) return -1
            if (comparable1 == null) return 1
            return comparable.compareTo(comparable1)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deflate(bs: ByteArray): ByteArray {
            val deflater = Deflater(1)
            val stream = ByteArrayOutputStream()
            try {
                val stream1 = DeflaterOutputStream(stream, deflater)
                stream1.use { stream1 ->
                    stream1.write(bs)
                }
            } finally {
                deflater.end()
            }
            return stream.toByteArray()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(stream: InputStream, stream1: OutputStream) {
            val bs = ByteArray(8192)
            var read = stream.read(bs)
            while (read >= 0) {
                stream1.write(bs, 0, read)
                read = stream.read(bs)
            }
        }
        @JvmStatic
        fun dispatchToActivity(visitor: ActivityVisitor, activity: Activity) {
            when (activity) {
                is MainActivity -> visitor.visitMain(activity)
                is PlayActivity -> visitor.visitPlay(activity)
                else -> visitor.visitOther(activity)
            }
        }

        @JvmStatic
        fun durationOfMillisNormalized(l1: Long): Long {
            return (l1 shl 1) + 1L
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun getOrCreateCancellable(e: Continuation2): SuspendContinuation<Any> {
            if (e !is DispatchingContinuation) {
                return SuspendContinuation(1, e)
            }
            var claimed: SuspendContinuation<Any>? = null
            // take the cached continuation, or mark the slot as claimed
            outer@ while (true) {
                val updater = DispatchingContinuation.reusableUpdater
                val cur = updater.get(e)
                val claimedMarker = DispatchSymbols.claimed
                if (cur == null) {
                    updater.set(e, claimedMarker)
                    claimed = null
                    break
                }
                if (cur is SuspendContinuation<*>) {
                    do {
                        if (updater.compareAndSet(e, cur, claimedMarker)) {
                            claimed = cur as SuspendContinuation<Any>
                            break@outer
                        }
                    } while (updater.get(e) === cur)
                    continue
                }
                if (cur !== claimedMarker && cur !is Throwable) {
                    throw IllegalStateException("Inconsistent state $cur")
                }
            }
            if (claimed != null) {
                var j_: SuspendContinuation<Any>? = null
                val stateUpdater = SuspendContinuation.stateUpdater
                val state = stateUpdater.get(claimed)
                if (state is CompletedState && state.resumeToken != null) {
                    claimed.detach()
                } else {
                    SuspendContinuation.decisionUpdater.set(claimed, 536870911)
                    stateUpdater.set(claimed, ActiveState.instance)
                    j_ = claimed
                }
                if (j_ != null) return j_
            }
            return SuspendContinuation(2, e)
        }

        @JvmStatic
        fun createDateFormat(i: Int, i1: Int): SimpleDateFormat {
            val s: String
            s = when (i) {
                0 -> "EEEE, MMMM d, yyyy"
                1 -> "MMMM d, yyyy"
                2 -> "MMM d, yyyy"
                3 -> "M/d/yy"
                else -> throw IllegalArgumentException(
                    com.bytedance.sdk.openadsdk.component.reward.a_2.f(
                        i,
                        "Unknown DateFormat style: "
                    )
                )
            }
            val s1: String
            s1 = when (i1) {
                0, 1 -> "h:mm:ss a z"
                2 -> "h:mm:ss a"
                3 -> "h:mm a"
                else -> throw IllegalArgumentException(
                    com.bytedance.sdk.openadsdk.component.reward.a_2.f(
                        i1,
                        "Unknown DateFormat style: "
                    )
                )
            }
            return SimpleDateFormat(s + " " + s1, Locale.US)
        }

        @JvmStatic
        fun isSuccessCode(i: Int): Boolean {
            return i in 200..299
        }

        @JvmStatic
        fun resolveActivity(host: FragmentActivity): Activity {
            if (AdInstanceHolder.activity == null) {
                AdInstanceHolder.activity = host
            }
            val activity = AdInstanceHolder.activity
            return activity!!
        }

        @JvmStatic
        fun maxOf(maxOf: Int, vararg ints: Int): Int {
            var result = maxOf
            for (value in ints) {
                result = Math.max(result, value)
            }
            return result
        }
    }
}
