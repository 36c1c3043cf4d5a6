package edge

import android.os.Build

object EdgeUtils {
    // Android 15 draws every window edge to edge.
    fun isEdgeToEdgeForced(): Boolean = Build.VERSION.SDK_INT >= 35
}
