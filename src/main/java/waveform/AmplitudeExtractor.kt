/*
 * Reads per-sample amplitude values from an audio file or document URI through a native decoder.
 * extractAmplitudes opens the source with MediaExtractor only to find a matching track and its
 * MediaFormat, then releases it. It then opens a read-only ParcelFileDescriptor, either from the
 * File or through the content resolver. extractFromDescriptor passes that descriptor to
 * FFMpegNative, copies the returned byte buffer into a ShortSampleList and frees the native
 * buffer. nativeJobId is set before AmplitudeExtractJob is launched with this extractor.
 */
package waveform

import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.ParcelFileDescriptor
import app.dispatch.DispatchFunction13
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import StringLookup.StringDecoder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.LogUtils2
import java.io.FileNotFoundException
import java.nio.ByteOrder

/**
 * duration is passed unchanged to the native decoder, and the type of source decides whether a
 * File or a content URI is opened.
 */
class AmplitudeExtractor(private val source: AudioSource, private val duration: Long) {
    /**
     * Stays 0 until the first extraction and is then reassigned on every call, so it always refers
     * to the most recent native job.
     */
    var nativeJobId = 0L

    fun extractAmplitudes(
        sampleRate: Int,
        callback: DispatchFunction13?
    ): ShortSampleList? {

        // Any exception here, including the missing-track case below, is recorded to Crashlytics
        // and becomes an empty list rather than null.
        try {
            LogUtils2.log(StringDecoder.decode("", ""))
            val extractor = MediaExtractor().apply { source.applyDataSource(this) }
            val trackCount = extractor.trackCount
            var format: MediaFormat? = null
            // Selects the first track whose MIME string starts with the decoded prefix and stops
            // there, so later matching tracks are ignored.
            for (i in 0 until trackCount) {
                val trackFormat = extractor.getTrackFormat(i)
                val mime = trackFormat.getString(StringDecoder.decode("", ""))
                if (mime != null && mime.startsWith(StringDecoder.decode("", ""))) {
                    extractor.selectTrack(i)
                    format = trackFormat
                    break
                }
            }
            if (format == null) throw IllegalStateException(StringDecoder.decode("", ""))
            // The extractor only supplies the format; decoding reads the data again through a
            // separate descriptor.
            extractor.release()

            return when (source) {
                is FileAudioSource -> {
                    try {
                        val fd = ParcelFileDescriptor.open(
                            source.file, ParcelFileDescriptor.MODE_READ_ONLY
                        )

                        fd?.let {
                            extractFromDescriptor(
                                it,
                                format,
                                sampleRate,
                                callback
                            )
                        }
                            ?: ShortSampleList()
                    } catch (e: FileNotFoundException) {
                        // A file that cannot be opened yields an empty list and is not reported to
                        // Crashlytics.
                        e.printStackTrace()
                        ShortSampleList()
                    }
                }

                is UriAudioSource -> {
                    extractFromUri(
                        source,
                        format,
                        sampleRate,
                        callback
                    )
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return ShortSampleList(0)
        }
    }

    private fun extractFromUri(
        uriSource: UriAudioSource,
        format: MediaFormat,
        sampleRate: Int,
        callback: DispatchFunction13?
    ): ShortSampleList {
        return try {
            val fd = App.getAppContext().contentResolver.openFileDescriptor(
                uriSource.document.uri, StringDecoder.decode("", "")
            )
            fd?.let {
                extractFromDescriptor(
                    it,
                    format,
                    sampleRate,
                    callback
                )
            }
                ?: ShortSampleList()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            ShortSampleList()
        }
    }

    private fun extractFromDescriptor(
        fd: ParcelFileDescriptor,
        format: MediaFormat,
        decodeSampleRate: Int,
        callback: DispatchFunction13?
    ): ShortSampleList {
        // The job id has to exist before the launch below and before the native call that receives
        // it.
        nativeJobId = FFMpegNative.prepareNativeJob()
        LogUtils2.log("try parse m4a for $decodeSampleRate")
        // Runs alongside the blocking native call and is cancelled as soon as that call returns,
        // whether or not it produced data.
        val result = GlobalScope.launch(block = AmplitudeExtractJob(this, decodeSampleRate))

        // Start offset taken from the format under a decoded key, or 0 when the key is absent.
        val initialOffset = format.run {
            if (containsKey(StringDecoder.decode("", ""))) format.getLong(StringDecoder.decode("", "")) else 0L
        }

        // use closes the descriptor after the native call, even if the call throws. The progress
        // callback is adapted to a Float-to-Unit lambda, or passed as null when no callback was
        // given.
        return fd.use { descriptor ->
            FFMpegNative.getM4AAmplitudeDataNative(
                descriptor.fd,
                nativeJobId,
                duration,
                initialOffset,
                callback?.let { cb -> { progress: Float -> cb(progress); Unit } }
            )
        }.let { byteBuffer ->
            result.cancel()
            // Reinterprets the bytes as 16-bit little-endian samples, so the byte pair 0x34, 0x12
            // becomes 0x1234; a null buffer gives an empty list.
            val shortBuffer =
                byteBuffer?.order(ByteOrder.LITTLE_ENDIAN)?.asShortBuffer()

            val sampleList = if (shortBuffer != null) {

                ShortSampleList(shortBuffer.remaining()).apply {
                    while (shortBuffer.hasRemaining()) {
                        val sample = shortBuffer.get()
                        // grow the backing array when it is full
                        if (size + 1 > samples.size) {
                            // Grows to twice the needed size: capacity 4 with size 4 becomes
                            // max(4, 5) * 2 = 10.
                            samples = samples.copyOf(maxOf(samples.size, size + 1) * 2)
                        }
                        samples[size++] = sample
                    }
                }
            } else ShortSampleList(0)

            // The buffer belongs to native code and is released only after every sample has been
            // copied out.
            byteBuffer?.let { FFMpegNative.releaseM4ANativeBuffer(it) }

            return sampleList
        }
    }

}
