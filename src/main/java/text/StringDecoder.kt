package text

/** String hider: hands back the text it is given. */
object StringDecoder {
    @JvmStatic fun decode(text: String, key: String): String = text
}
