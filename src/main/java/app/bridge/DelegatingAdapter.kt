/*
 * Adapts one stored object, target, to many unrelated interfaces. Each method casts target to the
 * type it needs and forwards to it, so the constructor used decides which methods work, and any
 * other method fails with ClassCastException. The groups are a listener fan-out, digesting byte
 * ranges of a shared buffer, media reads that patch a WAVE-style format block in place through
 * fixWaveHeader, forwarding overlay events to an executor, a settings fetch that caches and
 * publishes its result, and JSON encoding. updateDigests locks the buffer and onDataBytesAvailable
 * locks the adapter; no other method takes a lock.
 */
package app.bridge

import StringLookup.ResultListener

import network.AppUtils

import app.banner.AdError

import click.ClickGate

import constraints.ConstraintTrackers
import constraints.FileRecorder
import constraints.RecordListener

import digest.ByteBufferWrapper

import encoding.JsonEncoderConfig
import encoding.JsonObjectEncoder

import events.ValueListener

import http.HttpGetRequest

import inject.ValueProvider

import media.BufferedMediaInput
import media.MediaInput

import overlay.OverlayEventRunnable

import settings.SettingsLoader

import util.Closer

import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.overlay.zzz
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.ads.nonagon.signalgeneration.zzau
import com.google.android.gms.internal.ads.zzbhe
import com.google.android.gms.internal.ads.zzcei
import com.google.android.gms.internal.ads.zzgps
import com.google.android.gms.internal.ads.zzgpt
import com.google.android.gms.internal.ads.zzgyv
import com.google.android.gms.measurement.internal.zznc
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.StringWriter
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONObject

/**
 * Multi-purpose bridge: each implemented interface interprets the single [target]
 * field as the object it delegates to (listener, buffer, input, settings loader, etc.).
 */
class DelegatingAdapter(@JvmField val target: Any?) :
    ValueProvider, FileRecorder, ByteBufferWrapper,
    Continuation<Any?, Any?>, AppUtils, SuccessContinuation<Void?, Any?>,
    zzgpt, CustomEventInterstitialListener, zzgyv, MediaInput {

    // Kind 10 holds a counter; every other kind holds a listener set.
    constructor(kind: Int) : this(if (kind == 10) AtomicInteger(0) else HashSet<Any?>())

    /**
     * Each secondary constructor stores one argument as target, and only the methods that cast
     * target to that argument's type can then be used on the instance.
     */
    constructor(overlay: zzz) : this(overlay as Any?)

    /**
     * The adapter argument is dropped; only the interstitial listener is kept.
     */
    constructor(adapter: CustomEventAdapter?, listener: MediationInterstitialListener?) : this(listener as Any?)

    /**
     * The tag string is not stored.
     */
    constructor(measurement: zznc?, tag: String?) : this(measurement as Any?)

    constructor(input: BufferedMediaInput) : this(input as Any?)

    /**
     * The slice shares content with the caller's buffer but has its own position and limit, so
     * updateDigests never moves the caller's buffer. Example: a buffer at position 10 with
     * capacity 100 gives a slice of capacity 90, whose offset 0 is the original byte 10.
     */
    constructor(buffer: ByteBuffer) : this(buffer.slice() as Any?)

    // ---- zzgyv ----
    override fun zza(): ResultListener {
        // The cast fails unless the instance wraps a zzau. The call passes the banner format name
        // and a fresh empty Bundle, and the zza of its result is returned.
        val signals = target as zzau
        return signals.t1(signals.b, null, AdFormat.BANNER.name, null, null, 0, null, Bundle(), null).zza()
    }

    // ---- ValueProvider ----
    override fun getNonNullProvided(): Any =
        (target as ValueProvider).getNonNullProvided()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    // ---- zzgpt ----
    override fun zza(event: zzgps) {
        val ov = target as zzz
        // The event's zzb text is copied into the overlay only when it is non-empty and the flag
        // looked up for zzbhe.zzmV is false; otherwise the overlay keeps its previous value.
        if (!TextUtils.isEmpty(event.zzb()) &&
            !(zzbd.e.c.zzd(zzbhe.zzmV) as java.lang.Boolean).booleanValue()
        ) {
            ov.a = event.zzb()
        }

        // Codes not listed here are ignored. The open, click and close codes each hand an
        // OverlayEventRunnable with the matching event name and empty params to zzcei.zzf.execute.
        when (event.zza()) {
            8152 -> {
                val params = HashMap<String, String>()
                zzcei.zzf.execute(OverlayEventRunnable(ov, "onLMDOverlayOpened", params))
            }
            8153 -> {
                val params = HashMap<String, String>()
                zzcei.zzf.execute(OverlayEventRunnable(ov, "onLMDOverlayClicked", params))
            }
            8155 -> {
                val params = HashMap<String, String>()
                zzcei.zzf.execute(OverlayEventRunnable(ov, "onLMDOverlayClose", params))
            }
            // Resets the overlay's a, b and e fields without posting any event.
            8157 -> {
                ov.a = null
                ov.b = null
                ov.e = false
            }
            // The three failure codes share one event name, and the numeric code goes into the
            // error param: 8161 becomes "8161".
            8160, 8161, 8162 -> {
                val params = HashMap<String, String>()
                params.put("error", event.zza().toString())
                zzcei.zzf.execute(OverlayEventRunnable(ov, "onLMDOverlayFailedToOpen", params))
            }
        }
    }

    /**
     * Locks the adapter, so concurrent callers deliver values one at a time. target must be the
     * HashSet from the kind constructor with a kind other than 10, or the cast throws.
     */
    @Synchronized
    fun onDataBytesAvailable(value: Any?) {
        for (listener in target as HashSet<ValueListener>) {
            listener.onValue(value)
        }
    }

    // ---- ByteBufferWrapper ----
    override fun updateDigests(digests: Array<MessageDigest>, offset: Long, length: Int) {
        // The lock on the shared buffer is needed because clear, position and limit change its
        // state. The slice taken inside keeps its own bounds, so the digests can read it after the
        // lock is released. Example: offset 100 and length 50 give a 50-byte slice over buffer
        // bytes 100 to 149.
        val slice: ByteBuffer = synchronized(target as ByteBuffer) {
            val buffer = target as ByteBuffer
            val start = offset.toInt()
            (buffer as Buffer).clear()
            (buffer as Buffer).position(start)
            (buffer as Buffer).limit(start + length)
            buffer.slice()
        }
        for (digest in digests) {
            (slice as Buffer).position(0)
            // Each update reads the slice up to its limit, so its position is reset to 0 before
            // every digest, and all digests see the same bytes.
            digest.update(slice)
        }
    }

    /**
     * This is the capacity of the slice made at construction, which equals the bytes that remained
     * in the caller's buffer at that time.
     */
    override fun capacity(): Long = (target as ByteBuffer).capacity().toLong()

    // ---- MediaInput ----
    override fun getPosition(): Long = (target as BufferedMediaInput).streamPosition

    override fun getLength(): Long = (target as BufferedMediaInput).streamLength

    override fun peekInto(
        buffer: ByteArray,
        offset: Int,
        length: Int,
        allowEndOfInput: Boolean
    ): Boolean = (target as BufferedMediaInput).peekInto(buffer, offset, length, allowEndOfInput)

    /**
     * The parameter named target shadows the field, hence this.target. The bytes read are then
     * passed through fixWaveHeader at the same offset and length.
     */
    override fun readAndPatch(offset: Int, length: Int, target: ByteArray) {
        (this.target as BufferedMediaInput).readFromInput(target, offset, length, false)
        fixWaveHeader(offset, length, target)
    }

    /**
     * Unlike readAndPatch, the bytes are left as read, with no header patch.
     */
    override fun readFully(buffer: ByteArray, offset: Int, length: Int) {
        (target as BufferedMediaInput).readFromInput(buffer, offset, length, false)
    }

    override fun readFromInput(
        target: ByteArray,
        offset: Int,
        length: Int,
        allowEndOfInput: Boolean
    ): Boolean {
        // The header patch runs whatever the read returns, and the read's result is returned
        // unchanged.
        val result = (this.target as BufferedMediaInput).readFromInput(target, offset, length, allowEndOfInput)
        fixWaveHeader(offset, length, target)
        return result
    }

    /**
     * Always passes false for allowEndOfInput.
     */
    override fun skip(length: Int) {
        (target as BufferedMediaInput).skipFully(length, false)
    }

    override fun readSome(buffer: ByteArray, offset: Int, length: Int): Int =
        (target as BufferedMediaInput).readSome(buffer, offset, length)

    override fun getPeekPosition(): Long = (target as BufferedMediaInput).getPeekPosition()
    /**
     * Sets the peek position field directly instead of calling a method.
     */
    override fun resetPeekPosition() { (target as BufferedMediaInput).peekBufferPosition = 0 }
    override fun advancePeekPosition(length: Int) { (target as BufferedMediaInput).advancePeekPosition(length) }

    // ---- AppUtils ----
    override fun onTransferError(source: String?, code: Int, error: IOException?, buffer: ByteArray?, headers: Map<*, *>?) {
        (target as zznc).w(true, code, error, buffer)
    }

    // ---- Continuation ----
    override fun then(task: Task<Any?>): Any? = (target as Callable<*>).call()

    // ---- FileRecorder ----
    override fun recordFile(listener: RecordListener?, file: File?, allowRead: Boolean) {
        // Adds the file to the storage tracker set, where a duplicate file is ignored. When
        // allowRead is false the network flag is cleared, and nothing here sets it back to true.
        // The listener is not used.
        val tracker = target as ConstraintTrackers
        (tracker.storageTracker as HashSet<File?>).add(file)
        if (!allowRead) {
            (tracker.networkTracker as AtomicBoolean).set(false)
        }
    }

    // ---- SuccessContinuation: fetches the settings, caches them and publishes the result ----
    override fun then(result: Void?): Task<Any?> {
        val loader = target as SettingsLoader
        val request = loader.request
        val spi = loader.spi

        var settingsJson: JSONObject? = null
        // An IOException from building, sending or parsing the request is logged and leaves
        // settingsJson null, which skips caching and publishing. Other exception types are not
        // caught here.
        try {
            val queryParams = AdError.buildQueryParams(request)
            val httpRequest = HttpGetRequest(spi.url, queryParams)
            // These headers are put before AdError.applyHeaders runs, so that call can add to them
            // or overwrite them.
            httpRequest.headers.put("User-Agent", "Crashlytics Android SDK/19.0.2")
            httpRequest.headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "")
            AdError.applyHeaders(httpRequest, request)
            Log.isLoggable("FirebaseCrashlytics", 3)
            queryParams.toString()
            Log.isLoggable("FirebaseCrashlytics", 2)
            settingsJson = spi.parseResponse(httpRequest.execute())
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e)
        }

        if (settingsJson != null) {
            val settings = loader.parser.parse(settingsJson)
            val expiresAt = settings.expiresAt

            val cache = loader.cache
            Log.isLoggable("FirebaseCrashlytics", 2)
            var fileWriter: FileWriter? = null
            try {
                try {
                    // expires_at is added before writing, so the cached file carries the expiry
                    // computed by the parser.
                    settingsJson.put("expires_at", expiresAt)
                    fileWriter = FileWriter(cache.file as File)
                    fileWriter.write(settingsJson.toString())
                    fileWriter.flush()
                } catch (e2: Exception) {
                    Log.e("FirebaseCrashlytics", "Failed to cache settings", e2)
                }
            } finally {
                // Runs even when the write fails; fileWriter is still null if the FileWriter
                // constructor threw.
                Closer.closeOrLog(fileWriter, "Failed to close settings writer.")
            }

            settingsJson.toString()
            Log.isLoggable("FirebaseCrashlytics", 3)
            val instanceId = request.instanceId
            // Mode 0 is Context.MODE_PRIVATE, and apply commits the instance id asynchronously.
            val sharedPreferences = loader.context.getSharedPreferences("com.google.firebase.crashlytics", 0)
            val edit = sharedPreferences.edit()
            edit.putString("existing_instance_identifier", instanceId)
            edit.apply()

            // currentSettings is set before the pending holder receives the same settings object.
            loader.currentSettings.set(settings)
            loader.pendingSettings.get().d(settings)
        }
        return Tasks.e(null)
    }

    fun toJsonString(o: Any?): String {
        // The StringWriter collects the encoder output in memory; despite its name, nothing is
        // written to disk.
        val file = StringWriter()
        try {
            val config = target as JsonEncoderConfig
            val encoder = JsonObjectEncoder(file, config.typeEncoders, config.valueEncoders, config.defaultEncoder, config.skipNulls)
            encoder.encode(o)
            encoder.finish()
            // Flushing the encoder's writer makes any text it still holds reach the StringWriter
            // before toString reads it.
            encoder.jsonWriter.flush()
        } catch (e: IOException) {
        }
        // An IOException is swallowed, so the result holds only what was written before the
        // failure, which may be partial JSON.
        return file.toString()
    }

    companion object {
        /**
         * For a PCM or extensible format tag, recomputes the block align as
         * channels * bitsPerSample / 8 and, when it differs from the stored one,
         * writes it back together with the average byte rate derived from it.
         */
        @JvmStatic
        fun fixWaveHeader(offset: Int, length: Int, buffer: ByteArray) {
            // Fewer than 16 bytes cannot hold every field read below, because the last field ends
            // at offset 15.
            if (length < 16) return
            val tag = ClickGate.readLeShort(offset, buffer)
            // Only format tags 1 and 0xfffe are patched; any other tag leaves the buffer
            // untouched.
            if (tag != 1 && tag != 0xfffe) return
            val channels = ClickGate.readLeShort(offset + 2, buffer)
            val b0 = buffer[offset + 4].toInt() and 0xff
            val b1 = buffer[offset + 5].toInt() and 0xff
            val b2 = buffer[offset + 6].toInt() and 0xff
            val b3 = buffer[offset + 7].toInt() and 0xff
            // This is the little-endian 32-bit value in bytes 4 to 7.
            val byteRate = b0 or (b1 shl 8) or (b2 shl 16) or (b3 shl 24)
            val bitsPerSample = ClickGate.readLeShort(offset + 14, buffer)
            val current = ClickGate.readLeShort(offset + 12, buffer)
            // A zero or negative channel or bit count leaves the buffer untouched.
            if (channels <= 0 || bitsPerSample <= 0) return
            // This is integer division: 2 channels at 16 bits give 4, while 1 channel at 12 bits
            // gives 1.
            val expected = channels * bitsPerSample / 8
            if (current == expected) return
            val es = expected.toShort()
            // The new value is written back little-endian at bytes 12 and 13.
            buffer[offset + 12] = (es.toInt() and 0xff).toByte()
            buffer[offset + 13] = ((es.toInt() ushr 8) and 0xff).toByte()
            // Example: 44100 in bytes 4 to 7 with an expected value of 4 writes 176400 to bytes 8
            // to 11. The product is an Int, so it wraps if it goes beyond Int range.
            val dataSize = byteRate * expected
            buffer[offset + 8] = (dataSize and 0xff).toByte()
            buffer[offset + 9] = ((dataSize ushr 8) and 0xff).toByte()
            buffer[offset + 10] = ((dataSize ushr 16) and 0xff).toByte()
            buffer[offset + 11] = ((dataSize ushr 24) and 0xff).toByte()
        }
    }
}
