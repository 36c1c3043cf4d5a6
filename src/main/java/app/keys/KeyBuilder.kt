package app.keys

/** String hider: hands back the text it is given. */
object KeyBuilder {
    fun build(text: String, key: String): String = text
}
