package app.util

/** String hider: hands back the text it is given. */
object StringLookup {
    fun get(text: String, key: String): String = text
}
