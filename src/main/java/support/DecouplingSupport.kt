package support

/** String hider: hands back the text it is given. */
object DecouplingSupport {
    fun decode(text: String, key: String): String = text
}
