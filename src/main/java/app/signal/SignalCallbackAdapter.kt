/*
 * Adapts one wrapped object, chosen by the constructor, to many unrelated callback and factory
 * interfaces: each method casts delegate to the one type it needs and forwards to it. So an
 * instance supports only the methods that match what it was built with, and any other method
 * throws ClassCastException. The zza and zzb handlers share the zzau instance's fields B and C: a
 * success in zzb sets B, which stops the retry path in zza.
 */
package app.signal

import java.util.LinkedHashMap as LinkedCache

import components.Component

import configuration.Configuration

import kotlin.coroutines.Continuation as ResultContinuation

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer as FutureCompleter
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver as FutureResolver

import options.Options

import providers.InstanceProvider

import com.google.gson.internal.UnsafeAllocator as InstanceAllocator
import reflection.InstanceFactory
import reflection.ValueHolder

import runtime.ContextComponent

import android.content.Context
import android.text.TextUtils
import android.util.Pair

import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa
import com.google.android.gms.ads.nonagon.signalgeneration.zzau
import com.google.android.gms.common.api.internal.zabe
import com.google.android.gms.common.api.internal.zaca
import com.google.android.gms.common.internal.zaj
import com.google.android.gms.internal.ads.zzbgv
import com.google.android.gms.internal.ads.zzbhe
import com.google.android.gms.internal.ads.zzgzl
import com.google.android.gms.measurement.internal.zzfu
import com.google.android.gms.measurement.internal.zzhj
import com.google.android.gms.measurement.internal.zznc
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.Objects

import kotlin.jvm.internal.Lambda

class SignalCallbackAdapter : InstanceFactory, OnCompleteListener<Any?>, zzfu, Component, InstanceProvider, zaj,
    FutureResolver<Any?>, CustomEventBannerListener, zzgzl<Any?> {

    // The wrapped object; its type depends on which constructor was used.
    @JvmField
    val delegate: Any

    constructor() {
        // Builds an insertion-ordered map (access order false) with initial capacity 5 and load
        // factor 1.0.
        delegate = LinkedCache<Any?, Any?>(5, 1.0f, false)
    }

    /**
     * An Int argument selects this constructor, so add and addSpread work only on instances built
     * here.
     */
    constructor(capacity: Int) {
        delegate = ArrayList<Any?>(capacity)
    }

    constructor(signalGenerator: zzau) {
        Objects.requireNonNull(signalGenerator)
        delegate = signalGenerator
    }

    /**
     * When the argument's static type is zzau or Function1, overload resolution picks those more
     * specific constructors; only other values land here.
     */
    constructor(value: Any) {
        delegate = value
    }

    constructor(function: Function1<*, *>) {
        // Throws ClassCastException for function objects that do not extend Lambda, such as
        // callable references.
        delegate = function as Lambda<*>
    }

    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: FutureCompleter<Any?>): Any? {
        // Calls the wrapped lambda with the completer and returns what it returns; the future
        // stays pending until the completer is set.
        return ((delegate as Lambda<*>) as Function1<FutureCompleter<Any?>, Any?>).invoke(completer)
    }

    @Suppress("UNCHECKED_CAST")
    fun add(element: Any?) {
        (delegate as ArrayList<Any?>).add(element)
    }

    // Appends every element of an array, collection, iterable or iterator.
    @Suppress("UNCHECKED_CAST")
    fun addSpread(container: Any?) {
        if (container == null) {
            return
        }
        val list = delegate as ArrayList<Any?>
        // Only object arrays match here; primitive arrays such as IntArray, maps and strings reach
        // the exception below. Collections are tested before plain iterables so that a single
        // addAll adds them.
        if (container is Array<*>) {
            if (container.size > 0) {
                // Example: a list of 2 given a 3-element array reserves room for 5 before copying;
                // an empty array is skipped.
                list.ensureCapacity(list.size + container.size)
                Collections.addAll(list, *container)
            }
        } else if (container is Collection<*>) {
            list.addAll(container)
        } else if (container is Iterable<*>) {
            for (element in container) {
                list.add(element)
            }
        } else {
            if (container !is Iterator<*>) {
                throw UnsupportedOperationException("Don't know how to spread " + container.javaClass)
            }
            while (container.hasNext()) {
                list.add(container.next())
            }
        }
    }

    override fun d(name: String?, status: Int, error: IOException?, response: ByteArray?, headers: MutableMap<*, *>?) {
        (delegate as zznc).s(name, status, error, response, headers)
    }

    override fun isConnected(): Boolean {
        return (delegate as zabe).isConnected()
    }

    fun isDebugLoggingEnabled(): Boolean {
        val scion = delegate as zzhj
        // Returns true only when scion.b is null or empty and logger.z(3) returns true; zzhj.d is
        // called on the logger before that check.
        if (TextUtils.isEmpty(scion.b)) {
            val logger = scion.i
            zzhj.d(logger)
            if (logger.z(3)) {
                return true
            }
        }
        return false
    }

    override fun get(): Any {
        // Requires a ValueHolder whose value is a Context; each call builds a new component with a
        // fresh Configuration and Options.
        val context = (delegate as ValueHolder).value as Context
        val configuration = Configuration()
        val options = Options()
        return ContextComponent(context, configuration, options)
    }

    override fun create(): Any? {
        val type = delegate as Class<*>
        try {
            // Allocates the class without running any constructor, so its fields keep their
            // default values; any failure is rethrown as a RuntimeException that names the type.
            return InstanceAllocator.INSTANCE.newInstance(type)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of " + type +
                    ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val successful = task.isSuccessful
        @Suppress("UNCHECKED_CAST")
        val continuation = delegate as ResultContinuation<String>
        // The continuation always resumes with success: with the task's string, or with an empty
        // string when the task failed, returned null, or reading or casting its result threw.
        if (successful) {
            try {
                val token = task.result as String?
                continuation.resumeWith(Result.success(token ?: ""))
            } catch (e: Exception) {
                continuation.resumeWith(Result.success(""))
            }
        } else {
            continuation.resumeWith(Result.success(""))
        }
    }

    override fun zza(e: Throwable) {
        zzt.D.h.zzg(e, "SignalGeneratorImpl.initializeWebViewForSignalCollection")
        val signalGenerator = delegate as zzau
        // The sgi_rn value is read from C before the getAndIncrement below, so it reports C as it
        // stood before this failure.
        val pairs = arrayOf(
            Pair("sgf_reason", e.message), Pair("se", "query_g"),
            Pair("ad_format", AdFormat.BANNER.name), Pair("rtype", Integer.toString(6)),
            Pair("scar", "true"), Pair("sgi_rn", Integer.toString(signalGenerator.C.get()))
        )
        zzaa.d(signalGenerator.k, "sgf", *pairs)
        zzo.c("Failed to initialize webview for loading SDKCore. ", e)
        val retryFlag: zzbgv = zzbhe.zzlg
        val flags: zzbd = zzbd.e
        // No retry happens when the Boolean read for zzlg is false or B is already true.
        if (flags.c.zzd(retryFlag) as Boolean && !signalGenerator.B.get()) {
            // Example: with a limit of 3, returned values 0, 1 and 2 call r1 again, and the fourth
            // failure (value 3) stops retrying.
            val attempt = signalGenerator.C.getAndIncrement()
            val maxAttemptsFlag: zzbgv = zzbhe.zzlh
            // Retry the initialization until the configured attempt limit is reached.
            if (attempt < (flags.c.zzd(maxAttemptsFlag) as Int)) {
                signalGenerator.r1()
            }
        }
    }

    override fun zzb(result: Any?) {
        zzo.a("Initialized webview successfully for SDKCore.")
        val retryFlag: zzbgv = zzbhe.zzlg
        // The success event is sent, and B is set, only while the Boolean read for zzlg is true.
        if (zzbd.e.c.zzd(retryFlag) as Boolean) {
            val signalGenerator = delegate as zzau
            val pairs = arrayOf(
                Pair("se", "query_g"), Pair("ad_format", AdFormat.BANNER.name),
                Pair("rtype", Integer.toString(6)), Pair("scar", "true"),
                Pair("sgi_rn", Integer.toString(signalGenerator.C.get()))
            )
            zzaa.d(signalGenerator.k, "sgs", *pairs)
            signalGenerator.B.set(true)
        }
    }
}
