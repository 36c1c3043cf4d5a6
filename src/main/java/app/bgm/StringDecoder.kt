package app.bgm

/** String hider: hands back the text it is given. */
object StringDecoder {
    fun p(text: String, key: String): String = text
}
