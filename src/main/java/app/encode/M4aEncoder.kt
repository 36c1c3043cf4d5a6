/*
 * Wraps a native M4A encoder created in the constructor. It keeps the native handle and throws if
 * creation returns 0, so a constructed instance always has a nonzero handle.
 */
package app.encode

import android.os.Build
import com.media.leaf.ffmpeg.m4a.FFMpegNative

class M4aEncoder(
    outputPath: String,
    val sampleRate: Int,
    val channels: Int,
    bitRate: Int,
    enableFlag: Boolean
) {
    var encoderHandle: Long = 0
    var progress: Double = 0.0
    init {
        // MediaCodec encoding is used from Android 10 on, except on MIUI V12
        val useMediaCodec = if (Build.VERSION.SDK_INT >= 29) {
            var isMiuiV12 = false
            try {
                // The system property is read through reflection. Any exception leaves isMiuiV12
                // false, which keeps MediaCodec enabled.
                val version = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                    .invoke(null, "ro.miui.ui.version.name")
                isMiuiV12 = (version as? String) == "V12"
            } catch (e: Exception) {
            }
            !isMiuiV12
        } else {
            false
        }
        encoderHandle = FFMpegNative.createM4ANativeMediaCodecEncoder(outputPath, sampleRate, channels, bitRate, enableFlag, useMediaCodec)
        if (encoderHandle == 0L) {
            throw IllegalStateException("M4AMediaCodecEncoderImplJNI createM4ANativeEncoder failed")
        }
    }
}
