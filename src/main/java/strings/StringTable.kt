package strings

/** String hider: hands back the text it is given. */
object StringTable {
    fun decode(text: String, key: String): String = text
}
