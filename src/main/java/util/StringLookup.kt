package util

/** String hider: hands back the text it is given. */
object StringLookup {
    fun resolve(text: String, key: String): String = text
}
