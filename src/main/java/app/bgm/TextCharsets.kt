/*
 * Shared ASCII and UTF-8 charsets, plus a cache subfolder that is created on demand.
 */
package app.bgm

import java.io.File
import android.content.Context

object TextCharsets {
    val primary = Charsets.US_ASCII
    val secondary = Charsets.UTF_8
}

fun ensureBgmDir(context: Context): File = File(context.cacheDir, "bgm_amplitude").apply { mkdirs() }
