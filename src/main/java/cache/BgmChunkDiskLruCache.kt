package cache

import android.content.Context

/**
 * Loads the FFmpeg wrapper's native library ("ffaud", as the FFmpeg wrappers name it) before
 * FFMpegNative is first called (FFMpegCutUtils.preInit). Nothing is loaded until [enabled] is set.
 */
class BgmChunkDiskLruCache {
    var enabled = false

    fun initialize(context: Context, library: String) {
        if (!enabled) return
        System.loadLibrary(library.ifEmpty { "ffaud" })
    }
}
