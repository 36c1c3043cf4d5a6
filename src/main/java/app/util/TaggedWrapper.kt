package app.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.widget.ImageView
import app.appcontext.ContextRef
import app.billing.BillingLog
import app.billing.BillingSession
import app.callbacks.SendCallback
import app.compat.AsyncHandlers
import app.consent.FormLoadCallback
import app.consent.LoadedForm
import app.consentflow.ConsentController
import app.container.ContainerParser
import app.deps.InstanceSupplier
import app.extract.DefaultReaderFactory
import app.extract.MediaReader
import app.extract.ReaderFactory
import app.fallback.FallbackReader
import app.http.IoFailureHandler
import app.http.OutgoingRequest
import app.inject.ValueProvider
import app.json.JsonConfigException
import app.keys.KeyBuilder
import app.lazy.LazyRef
import app.measurement.EventLogTask
import app.measurement.EventReceiver
import app.privacy.PrivacyOptions
import app.provider.LazySource
import app.runtime.ContextHolder
import app.runtime.ContextScope
import app.sessions.SessionEvent
import app.settings.CrashSettings
import app.settings.DefaultSettingsParser
import app.settings.SettingsParser
import app.settings.VersionThreeParser
import app.tasks.ResultListener
import app.transform.EventTransformer
import app.transport.EventTransport
import app.transport.PayloadEncoding
import app.transport.SendPriority
import app.transport.TransportEvent
import app.updateinfo.UpdateInfo
import app.updater.UpdatePrompter
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.ads.zzasc
import com.google.android.gms.internal.ads.zzash
import com.google.android.gms.internal.ads.zzbkg
import com.google.android.gms.internal.ads.zzcen
import com.google.android.gms.measurement.internal.zzhj
import com.google.android.gms.measurement.internal.zznc
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.EnumSet
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import voicerecorder.audiorecorder.voice.util.LiveEventBus

class TaggedWrapper : AppSettings2, ResultListener, LazySource, EventReceiver, IoFailureHandler, InstanceSupplier,
    ValueProvider, zzbkg, FormLoadCallback, zzasc, CustomEventNativeListener, ReaderFactory {
    @JvmField
    val kind: Int
    @JvmField
    var delegate: Any? = null

    constructor(kind: Int) : super() {
        this.kind = kind
        when (kind) {
            15 -> {
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.create(mainLooper)
                } else {
                    // asynchronous handler through the hidden constructor
                    handler = try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE
                        ).newInstance(mainLooper, null, java.lang.Boolean.TRUE)
                    } catch (e: IllegalAccessException) {
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                delegate = handler
            }
            9 -> return
            11 -> delegate = AtomicReference<Any>(null)
            18 -> delegate = DefaultReaderFactory()
            else -> delegate = SparseArray<Any>()
        }
    }

    constructor(o: Any?, kind: Int) : super() {
        this.kind = kind
        delegate = o
    }

    constructor(controller: ConsentController, options: PrivacyOptions) : super() {
        this.kind = 13
        delegate = controller
    }

    override fun onConsentFormLoadSuccess(form: LoadedForm) {
        (delegate as ConsentController).form = form
    }

    override fun zza_5(): Any = when (kind) {
        2 -> (delegate as ContextHolder).context
        1 -> (delegate as ContextRef).value as Context
        else -> {
            val a = ((delegate as TaggedWrapper).delegate as ContextHolder).context
            ContextScope(a)
        }
    }

    override fun handle(request: OutgoingRequest, z: Boolean): Boolean {
        var z1 = false
        if (!z) return false
        return try {
            val b1 = delegate as com.google.api.client.util.k_2
            val l: Long
            // exponential back-off with random jitter
            if ((System.nanoTime() - b1.d) / 1000000L > 900000L) {
                l = -1L
            } else {
                val random = Math.random()
                val d1 = b1.a.toDouble()
                val d2 = b1.b * d1
                val d3 = d1 - d2
                val i = ((d2 + d1 - d3 + 1.0) * random + d3).toInt()
                val c = b1.c
                if (d1 >= 60000 / c) {
                    b1.a = 60000
                } else {
                    b1.a = (d1 * c).toInt()
                }
                l = i.toLong()
            }
            if (l != -1L) {
                Thread.sleep(l)
                z1 = true
            }
            z1
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            false
        }
    }

    override fun get(): Any? = delegate

    override fun onEvent(s: String?, s1: String?, bundle: Bundle?) {
        if (TextUtils.isEmpty(s)) {
            val l = (delegate as zznc).l
            if (l != null) {
                val i = l.i
                zzhj.d(i)
                i.f.c("AppId not known when logging event", s1)
            }
        } else
            (delegate as zznc).zzl().A(EventLogTask(this, s, s1, bundle))
    }

    fun handleSkuDetails(result: com.android.billingclient.api.a_2?, list: ArrayList<*>?) {
        val b1 = delegate as BillingSession
        if (result != null && result.a == 0) {
            BillingLog.log(b1.tag, "querySkuDetails OK")
            b1.listener.onDetailsLoaded(list)
        } else {
            val s = if (result == null) "querySkuDetails error:queryResult == null" else {
                "querySkuDetails error:" + result.a + " # " + BillingLog.describeCode(result.a)
            }
            BillingLog.log(b1.tag, s)
            b1.listener.onError(s)
        }
    }

    fun sendSessionEvent(event: SessionEvent) {
        ((delegate as LazyRef).get() as EventTransport)
            .createSender(
                "FIREBASE_APPQUALITY_SESSION",
                PayloadEncoding("json"),
                EventTransformer(this, 12),
            ).send(TransportEvent(event, SendPriority.DEFAULT), SendCallback(23))
    }

    override fun zza(zzash: zzash) {
        (delegate as zzcen).zzd(zzash)
    }
    fun parseSettings(obj: JSONObject): CrashSettings {
        val i = obj.getInt("settings_version")
        val parser: SettingsParser
        if (i != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $i. Using default settings values.",
                null
            )
            parser = DefaultSettingsParser()
        } else {
            parser = VersionThreeParser()
        }
        return parser.parse(delegate as MiscUtils, obj)
    }

    override fun zza(type: ImageView.ScaleType?) {
        val b1 = (delegate as NativeAdView).b
        if (b1 != null) {
            if (type != null) {
                try {
                    b1.zzdB(ObjectWrapper(type))
                } catch (e: RemoteException) {
                    zzo.c("Unable to call setMediaViewImageScaleType on delegate", e)
                }
            }
        }
    }
    override fun createReadersFor(uri: Uri, responseHeaders: Map<*, *>): Array<MediaReader> {
        val readers = (delegate as DefaultReaderFactory).createReadersFor(uri, responseHeaders)
        KeyBuilder.build("", "")
        return buildList<MediaReader> {
            readers.forEach { add(if (it is ContainerParser) FallbackReader(1) else it) }
        }.toTypedArray()
    }

    override fun createReaders(): Array<MediaReader> {
        val readers = (delegate as DefaultReaderFactory).createReaders()
        KeyBuilder.build("", "")
        return buildList<MediaReader> {
            readers.forEach { if (it is ContainerParser) add(FallbackReader(1)) else add(it) }
        }.toTypedArray()
    }

    override fun construct(): Any {
        val b1 = delegate as Type
        return if (b1 !is ParameterizedType) {
            throw JsonConfigException("Invalid EnumSet type: $b1")
        } else {
            val type = b1.actualTypeArguments[0]
            if (type !is Class<*>) {
                throw JsonConfigException("Invalid EnumSet type: $b1")
            }
            // the element class is only known at runtime; any enum type argument satisfies the compiler
            @Suppress("UNCHECKED_CAST")
            EnumSet.noneOf(type as Class<java.util.concurrent.TimeUnit>)
        }
    }

    override fun onResult(info: UpdateInfo?) {
        val z = info != null && (info.availability == 2 && (info.allowsType(1) || info.allowsType(0)) ||
            info.installStatus == 11 || UpdatePrompter.shouldPrompt(delegate as UpdatePrompter, info))
        LiveEventBus.Holder.instance.channel(
            KeyBuilder.build("", "")
        ).postValue(z)
    }
}
