package app.text

import android.util.Log

/** String hider: hands back the text it is given. */
object StringDecoder {
    private const val TAG = "StringDecoder"

    @JvmStatic fun decode(text: String, key: String): String = text
    @JvmStatic fun p(text: String, key: String): String = text
    @JvmStatic fun getInstance() = this
    @JvmStatic fun log(msg: String) { Log.d(TAG, msg) }
}
