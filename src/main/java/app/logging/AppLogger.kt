package app.logging

import android.util.Log

/** String hider: hands back the text it is given. */
object AppLogger {
    private const val TAG = "AppLogger"

    fun decode(text: String, key: String): String = text
    fun getInstance() = this
    fun log(msg: String) { Log.d(TAG, msg) }
}
