/*
 * Wraps a native encoder handle that is created from the file name, sample rate and channel count
 * when the object is built. encodeBuffer passes a direct buffer and a per-channel sample count to
 * native code, and close frees the handle.
 */
package com.media.leaf.ffmpeg

import java.nio.ByteBuffer
import java.nio.ByteOrder

class Mp4FFMpegEncoder(filename: String, sampleRate: Int, val channelCount: Int) : AutoCloseable {

    @Volatile
    private var nativeHandle: Long = nativeInit(filename, sampleRate, channelCount)

    init {
        var newBuffer: ByteBuffer? = null
        ByteBuffer.allocateDirect(4096).order(ByteOrder.nativeOrder()).apply { newBuffer = this }
    }

    private external fun nativeInit(filename: String, sampleRate: Int, channels: Int): Long

    private external fun nativeEncode(handle: Long, buffer: ByteBuffer, length: Int, numSamples: Int)

    private external fun nativeRelease(handle: Long)

    fun encodeBuffer(buffer: ByteBuffer) {
        check(buffer.isDirect)
        // Two bytes per sample are assumed, so 4096 remaining bytes in stereo give 4096 / 2 / 2 =
        // 1024 samples.
        val pts = buffer.remaining() / channelCount / 2
        nativeEncode(nativeHandle, buffer, buffer.remaining(), pts)
    }

    @Synchronized
    override fun close() {
        // A zero handle marks a released encoder, so a second close, including the one from
        // finalize, does nothing.
        if (nativeHandle != 0L) {
            nativeRelease(nativeHandle)
            nativeHandle = 0
        }
    }


    protected fun finalize() {
        close()
    }
}
