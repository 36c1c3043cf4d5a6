package B6

/** String hider: hands back the text it is given. */
object StringDecoder {
    @JvmStatic fun decode(text: String, key: String): String = text
    @JvmStatic fun p(text: String, key: String): String = text
}
