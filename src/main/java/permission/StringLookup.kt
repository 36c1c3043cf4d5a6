package permission

/** String hider: hands back the text it is given. */
object StringLookup {
    fun lookup(text: String, key: String): String = text
}
