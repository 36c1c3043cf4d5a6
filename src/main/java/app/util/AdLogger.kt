/*
 * Static logging helpers over android.util.Log. log and info both write at info level, and track
 * writes one debug line naming the stat.
 */
package app.util

import android.content.Context
import android.util.Log

open class AdLogger @JvmOverloads constructor(arity: Int = 0) {
    companion object {
        /**
         * A null tag falls back to "AdLogger"; any other tag is kept as given.
         */
        private fun tag(tag: String?) = tag ?: "AdLogger"

        @JvmStatic
        fun log(tag: String?, message: String) {
            Log.i(tag(tag), message)
        }

        @JvmStatic
        fun debug(tag: String?, message: String) {
            Log.d(tag(tag), message)
        }

        @JvmStatic
        fun info(tag: String?, message: String) {
            Log.i(tag(tag), message)
        }

        @JvmStatic
        fun warn(tag: String?, message: String) {
            Log.w(tag(tag), message)
        }

        @JvmStatic
        fun error(tag: String?, message: String) {
            Log.e(tag(tag), message)
        }

        @JvmStatic
        fun track(stat: Any, a: Any?, b: Any?, c: Any?, context: Context) {
            Log.d(tag(null), "track $stat")
        }
    }
}
