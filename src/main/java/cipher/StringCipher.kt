package cipher

/** String hider: hands back the text it is given. */
object StringCipher {
    fun decode(text: String, key: String): String = text
    fun decrypt(text: String, key: String): String = text
}
