package app.text

/** String hider: hands back the text it is given. */
object StringCipher {
    fun decode(text: String, key: String): String = text
}
