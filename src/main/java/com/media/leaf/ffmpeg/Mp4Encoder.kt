/*
 * Wraps a native encoder handle: the constructor opens it, encode hands direct buffers of 16-bit
 * samples to native code with a computed sample count, and close or finalize releases it. The
 * handle is volatile and close is synchronized, so release runs once.
 */
package com.media.leaf.ffmpeg

import java.nio.ByteBuffer
import java.nio.ByteOrder

class Mp4Encoder(path: String, sampleRate: Int, private val channels: Int) : AutoCloseable {
    @Volatile
    private var nativeHandle: Long = 0L

    private val scratch = ByteBuffer.allocateDirect(4 * 1024).order(ByteOrder.nativeOrder())

    init {
        nativeHandle = nativeInit(path, sampleRate, channels)
    }

    fun encode(buffer: ByteBuffer) {
        // Native code reads the buffer's memory directly, so a heap buffer fails here with
        // IllegalStateException.
        check(buffer.isDirect)

        // 16-bit samples per channel
        val samples = buffer.remaining() / channels / 2

        // The sample count is per channel, for example 4096 remaining bytes with 2 channels gives
        // 4096 / 2 / 2 = 1024.
        nativeEncode(nativeHandle, buffer, buffer.remaining(), samples)
    }

    @Synchronized
    override fun close() {
        // A zero handle means it was already released, so later close calls, including the one
        // from finalize, do nothing.
        if (nativeHandle == 0L) return
        nativeRelease(nativeHandle)
        nativeHandle = 0L
    }

    protected fun finalize() {
        close()
    }

    private external fun nativeInit(path: String, sampleRate: Int, channels: Int): Long

    private external fun nativeEncode(handle: Long, buffer: ByteBuffer, bytes: Int, samples: Int)

    private external fun nativeRelease(handle: Long)
}
