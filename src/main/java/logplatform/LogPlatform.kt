package logplatform

import android.util.Log

/** The platform under the logger (Android's log). */
class LogPlatform {
    fun defaultFormatters(): Map<Any, Any> = emptyMap()

    fun warnReinit() {
        Log.w("LogPlatform", "logger initialised again")
    }

    companion object {
        @JvmField
        val current = LogPlatform()
    }
}
