package voicerecorder.audiorecorder.voice.util

import android.util.Log

/** String hider: hands back the text it is given. */
object StringDecryptor {
    private const val TAG = "StringDecryptor"

    @JvmStatic fun decrypt(text: String, key: String): String = text
    @JvmStatic fun getInstance() = this
    @JvmStatic fun report(msg: String) { Log.d(TAG, msg) }

    object Decryptor {
        @JvmStatic fun decrypt(text: String, key: String): String = text
    }
}
