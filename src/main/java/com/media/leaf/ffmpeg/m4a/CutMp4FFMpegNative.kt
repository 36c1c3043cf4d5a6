/*
 * Declares the native audio calls for cutting, concatenating, amplitude data and noise
 * suppression. A model file is loaded into a direct buffer held by the companion. runNoiseSuppress
 * passes that buffer to native code, so setExternalModel must succeed before it can do any work.
 */
package com.media.leaf.ffmpeg.m4a

import callback.CancelCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer

class CutMp4FFMpegNative {

    companion object {
        external fun releaseM4ANativeBuffer(buffer: ByteBuffer)

        external fun cancelNativeJob(jobHandle: Long)

        external fun prepareNativeJob(): Long

        external fun getM4AAmplitudeDataNative(count: Int, jobHandle: Long, duration: Long): ByteBuffer

        external fun cutMp4(inputPath: String, outputPath: String, startSec: Long, endSec: Long): Boolean

        external fun concatMp4(inputPaths: Array<String>, outputPath: String): Boolean

        external fun cutMiddleAudio(
            inputPath: String,
            outputPath: String,
            startSec: Long,
            endSec: Long
        ): Int

        /**
         * Stays null until setExternalModel succeeds; a failed load leaves the previous value in
         * place.
         */
        private var externalModel: ByteBuffer? = null
        /**
         * log always passes false as the second argument; the default discards messages.
         */
        var logger: (String, Boolean) -> Unit = { _, _ -> }
        private fun log(msg: String) {
            logger(msg, false)
        }

        fun setExternalModel(modelSource: File) {
            try {
                externalModel = FileInputStream(modelSource).use { fis ->
                    val baos = ByteArrayOutputStream(maxOf(8192, fis.available()))
                    fis.copyTo(baos)
                    val bytes = baos.toByteArray()
                    // The bytes are copied into direct memory for native use; flip then sets
                    // position 0 and limit to the byte count for reading.
                    val direct = ByteBuffer.allocateDirect(bytes.size)
                    direct.put(bytes)
                    direct.flip()
                    direct
                }
            } catch (e: IOException) {
                e.printStackTrace()
                log("setExternalModel failed ${e.message}")
            }
        }

        private external fun noiseSuppress(
            jobHandle: Long,
            input: String?,
            outLegacy: String,
            outRnn: String,
            modelBuffer: ByteBuffer,
            runHpAtStart: Boolean,
            cancel: Runnable,
            verifyNotNaN: Boolean
        ): Boolean

        fun runNoiseSuppress(
            jobHandle: Long,
            input: String?,
            outputLegacy: String,
            outputRNN: String,
            runHpAtStart: Boolean,
            cancel: CancelCallback
        ): Boolean {
            // Reads the field once so the null check and the native call see the same buffer.
            val modelBuffer = externalModel
            return if (modelBuffer != null) {
                // The final true enables the native NaN check, and the callback is passed as the
                // Runnable parameter.
                noiseSuppress(jobHandle, input, outputLegacy, outputRNN, modelBuffer, runHpAtStart, cancel, true)
            } else {
                // Without a loaded model, no native work runs and the result is false.
                false
            }
        }
    }

}
