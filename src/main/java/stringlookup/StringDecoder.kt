package stringlookup

/** String hider: hands back the text it is given. */
object StringDecoder {
    @JvmStatic fun combine(text: String, key: String): String = text
    @JvmStatic fun decode(text: String, key: String): String = text
    @JvmStatic fun messagePrefix(text: String, key: String): String = text
}
