package codec

/** String hider: hands back the text it is given. */
object DecodeUtils {
    fun decode(text: String, key: String): String = text
}
