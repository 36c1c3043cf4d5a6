package StringLookup

/** String hider: hands back the text it is given. */
object Base64Helper {
    fun decrypt(text: String, key: String): String = text
}
