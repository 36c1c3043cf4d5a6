/*
 * Audio properties returned by the native getMediaInfo; @Keep stops code shrinking from removing
 * or renaming it.
 */
package com.media.leaf.ffmpeg.m4a

import androidx.annotation.Keep

@Keep
data class MediaInfo(
    val sampleRate: Int, val channelCount: Int, val durationInMs: Long, val bitRate: Int, val format: Int
) {
    /**
     * It is declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var fileSize: Long = 0L

    
    override fun toString(): String {
        return "MediaInfo(sampleRate=$sampleRate, channelCount=$channelCount, durationInMs=$durationInMs, bitRate=$bitRate, format=$format, fileSize=$fileSize)"
    }
}
