package strings

/** String hider: hands back the text it is given. */
object Constants {
    fun decode(text: String, key: String): String = text
}
