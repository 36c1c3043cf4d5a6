/*
 * A Kotlin front for a native audio library. The companion declares native functions that take
 * file paths, file descriptors, job contexts and Long encoder handles for cutting, joining,
 * merging, compressing, encoding and probing audio. Kotlin keeps only two pieces of state: a
 * logger callback, and a noise model that setExternalModel loads from a file into a direct buffer.
 * suppressNoise needs that model to be loaded before it forwards work to the private native
 * noiseSuppress.
 */
package com.media.leaf.ffmpeg.m4a

import denoise.RecordingPostProcessor
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer

@Suppress("FunctionName", "KotlinJniMissingFunction")
class FFMpegNative {

    companion object {

        /**
         * Receives every message from logMessage with false as its second argument; the default
         * lambda drops them, so nothing is logged until it is replaced.
         */
        var logger: (String, Boolean) -> Unit = { _, _ -> }

        // Model data handed to the native noise suppressor
        private var externalModel: ByteBuffer? = null

        fun setExternalModel(modelSource: File) {
            try {
                externalModel = FileInputStream(modelSource).use { modelInput ->
                    val outputStream = ByteArrayOutputStream(modelInput.available().coerceAtLeast(DEFAULT_BUFFER_SIZE))
                    modelInput.copyTo(outputStream)
                    val byteArray = outputStream.toByteArray()
                    // The bytes are copied into a direct buffer, and flip sets position 0 and the
                    // limit to the byte count so the native side sees the whole model.
                    ByteBuffer.allocateDirect(byteArray.size).apply {
                        put(byteArray)
                        flip()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // The failure is reported through logger as well as the stack trace, so a replaced
                // logger sees it.
                logMessage("setExternalModel failed ${e.message}")
            }
        }

        fun logMessage(msg: String) {
            logger(msg, false)
        }

        external fun prepareNativeJob(): Long

        external fun releaseNativeJob(jobContext: Long)

        external fun cancelNativeJob(jobContext: Long)

        external fun cutAudio(input: String, output: String, start: Long, duration: Long): Boolean

        external fun cutMiddleAudio(
            inputPath: String,
            outputPath: String,
            startTimeInMs: Long,
            durationInMs: Long
        ): Int

        external fun concatAudio(inputs: Array<String>, output: String, handleCorrupted: Boolean): Boolean

        external fun getMediaInfo(fd: Int): MediaInfo

        external fun getAmplitudeDataByRmsNative(
            pathFd: Int,
            jobContext: Long,
            intervalMs: Int,
            progressCallback: (Float) -> Unit
        ): FloatArray

        external fun getM4AAmplitudeDataNative(
            pathFd: Int,
            jobContext: Long,
            seekPoint: Long,
            durationUs: Long,
            progressCallback: ((Float) -> Unit)?
        ): ByteBuffer?

        external fun mergeAudio(
            jobContext: Long,
            fileCount: Int,
            pathResolver: Function1<in Int, String>,
            output: String,
            sampleRate: Int,
            channels: Int,
            bitRate: Int,
            format: Int,
            totalDurationUs: Long,
            progressCallback: Function1<in Float, Unit>
        ): Boolean

        external fun releaseM4ANativeBuffer(buffer: ByteBuffer)

        external fun createM4ANativeMediaCodecEncoder(
            outputPath: String,
            sampleRate: Int,
            channelCount: Int,
            bitRate: Int,
            isAMR: Boolean,
            useNativeMuxer: Boolean
        ): Long

        external fun repairM4a(inputPath: String)

        fun suppressNoise(
            jobContext: Long,
            input: String?,
            outputLegacy: String,
            outputRNN: String,
            isWav:Boolean,
            onStandardReady: RecordingPostProcessor?

        ): Boolean {
            // Without a loaded model the let block is skipped and the null compares unequal to
            // true, so the result is false. With a model, forceMono is passed as true and
            // onStandardReady goes in as the Runnable argument.
            return externalModel?.let {
            noiseSuppress(
                jobContext,
                input,
                outputLegacy,
                outputRNN,
                it,
                isWav,
                onStandardReady,
                true
            )}==true
        }

        external fun compressAudioToM4A(jobContext: Long, input: String, sampleRate: Int, bitRate: Int, output: String): Boolean

        external fun compressAudioToMp3(jobContext: Long, input: String, sampleRate: Int, bitRate: Int, output: String): Boolean

        external fun isRealM4AFile(filePath: String): Boolean

        external fun isRealM4AFd(fd: Int): Boolean

        external fun encodeM4A(nativeM4AEncoder: Long, rawPcmData: ByteBuffer, dataSize: Int, pts: Long): Boolean

        external fun encodeMp3(nativeMp3Encoder: Long, rawPcmData: ByteBuffer, dataSize: Int)

        external fun releaseM4ANativeEncoder(nativeM4AEncoder: Long)

        external fun createNativeMp3Encoder(
            outputPath: String,
            sampleRate: Int,
            channelCount: Int,
            bitRate: Int
        ): Long

        external fun releaseNativeMp3Encoder(nativeMp3Encoder: Long)

        private external fun noiseSuppress(
            jobContext: Long,
            input: String?,
            outputLegacy: String,
            outputRNN: String,
            rnnModel:ByteBuffer,
            isWav:Boolean,
            onStandardReady: Runnable?,
            forceMono:Boolean
        ): Boolean
    }
}
