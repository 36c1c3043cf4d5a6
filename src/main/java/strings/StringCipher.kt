package strings

/** String hider: hands back the text it is given. */
object StringCipher {
    @JvmStatic fun decode(text: String, key: String): String = text
    @JvmStatic fun decrypt(text: String, key: String): String = text
}
