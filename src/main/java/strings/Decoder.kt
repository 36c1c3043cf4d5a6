package strings

/** String hider: hands back the text it is given. */
object Decoder {
    fun decode(text: String, key: String): String = text
}
