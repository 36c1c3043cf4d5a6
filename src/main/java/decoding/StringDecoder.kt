package decoding

import android.util.Log

/** String hider: hands back the text it is given. */
object StringDecoder {
    private const val TAG = "StringDecoder"

    fun decode(text: String, key: String): String = text
    fun getInstance() = this
    fun log(msg: String) { Log.d(TAG, msg) }
    fun logException(t: Throwable) { Log.e(TAG, t.message, t) }
}
