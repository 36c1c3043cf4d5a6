/*
 * Wraps the native audio library: init stores a log callback, starts the native log thread and
 * preloads the noise-suppression and gain-control code. setExternalModel reads a model file into a
 * direct buffer, and runNoiseSuppress hands that buffer to the native denoiser, so a model must
 * load before denoising does anything. The other members are native calls that cut, concatenate
 * and sample amplitude from MP4/M4A files, and that create and cancel jobs.
 */
package com.dormemex.leaf.ffmpeg.m4a

import android.content.Context
import audioutils.AutomaticGainControlUtils
import audioutils.NoiseSuppressorUtils
import com.dormemex.leaf.willow.NativeLogGuard
import denoise.NoiseSuppressCallback
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer

class CutMp4FFMpegNative {

    companion object {
        /**
         * The no-op default means calls made before init log nothing rather than fail.
         */
        private var logCallback: (String, Boolean) -> Unit = { _, _ -> }

        fun init(context: Context, logCallback: (String, Boolean) -> Unit) {
            this.logCallback = logCallback
            // Referencing the companion object runs its init block, which starts the native log
            // thread; the block itself only reports that.
            NativeLogGuard.apply {
                logCallback("NativeLogGuard init", true)
            }

            NoiseSuppressorUtils.triggerPreload()
            AutomaticGainControlUtils.triggerPreload()
        }

        private var externalModel: ByteBuffer? = null

        fun setExternalModel(modelFile: File) {
            try {
                // The model is only kept once the stream has been closed successfully
                externalModel = FileInputStream(modelFile).use { fis ->
                    val bos = java.io.ByteArrayOutputStream(fis.available().coerceAtLeast(8192))
                    fis.copyTo(bos)
                    val modelData = bos.toByteArray()

                    val directBuffer = ByteBuffer.allocateDirect(modelData.size)
                    directBuffer.put(modelData)
                    // flip sets the position to 0 and the limit to the model size, so the whole
                    // model is readable from the start.
                    directBuffer.flip()

                    directBuffer
                }
            } catch (e: IOException) {
                e.printStackTrace()
                logCallback("setExternalModel failed ${e.message}", false)
            }
        }

        fun runNoiseSuppress(jobId: Long, inPcmFile: String?, outputLegacy: String, outputRNN: String, enableDenoise: Boolean, runnable: NoiseSuppressCallback): Boolean {
            // Returns false without calling native code until a model has been loaded.
            val model = externalModel ?: return false
            return noiseSuppress(jobId, inPcmFile, outputLegacy, outputRNN, model, enableDenoise, runnable, true)
        }

        private external fun noiseSuppress(jobId: Long, inPcmFile: String?, outputLegacy: String, outputRNN: String, model: ByteBuffer?, enableDenoise: Boolean, callback: Runnable, isSimpleDenoise: Boolean): Boolean
        external fun cutMp4(inputFile: String, outputFile: String, beginMicrosecond: Long, endMicrosecond: Long): Boolean
        external fun cutMiddleAudio(
            inputFile: String, outputFile: String,
            beginMicrosecond: Long,
            endMicrosecond: Long
        ): Int

        external fun getM4AAmplitudeDataNative(numPoints: Int, beginPos: Long, endPos: Long): ByteBuffer
        external fun releaseM4ANativeBuffer(buffer: ByteBuffer)
        external fun concatMp4(inputFiles: Array<String>, outputFile: String): Boolean

        external fun prepareNativeJob(): Long
        external fun cancelNativeJob(jobId: Long)

    }
}
