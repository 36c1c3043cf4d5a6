/*
 * Mutable pair of a base file name and its extension, protected from shrinking by @Keep.
 */
package com.media.leaf.ffmpeg.m4a

import androidx.annotation.Keep

@Keep
@Suppress("FunctionName")
data class MediaNameInfo(var simpleName: String, var fileExtension: String) {

    
    override fun toString(): String {
        return "MediaNameInfo(simpleName=$simpleName, fileExtension=$fileExtension)"
    }
}
