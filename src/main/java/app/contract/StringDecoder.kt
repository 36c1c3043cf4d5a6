package app.contract

/** String hider: hands back the text it is given. */
object StringDecoder {
    fun decode(text: String, key: String): String = text
}
