package app.strings

/** String hider: hands back the text it is given. */
object EncodedStrings {
    fun decode(text: String, key: String): String = text
}
