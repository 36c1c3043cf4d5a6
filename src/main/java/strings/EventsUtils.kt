package strings

/** String hider: hands back the text it is given. */
object EventsUtils {
    fun decode(text: String, key: String): String = text
}
