package voicerecorder.audiorecorder.voice.util

/** String hider: hands back the text it is given. */
object Decryptor {
    @JvmStatic fun decrypt(text: String, key: String): String = text
    @JvmStatic fun p(text: String, key: String): String = text
}
