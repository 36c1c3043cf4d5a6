package device

import android.os.Build

object DeviceUtils {
    /** Android 12+ stretches the tag row on over-scroll, under its edge mask. */
    @JvmStatic
    fun needsOverScrollFix(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
