package text

/** String hider: hands back the text it is given. */
object StringCodec {
    fun decode(text: String, key: String): String = text
}
