package app.text

/** String hider: hands back the text it is given. */
object StringTable {
    fun get(text: String, key: String): String = text
}
