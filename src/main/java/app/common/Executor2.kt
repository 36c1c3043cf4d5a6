package app.common

/** String hider: hands back the text it is given. */
object Executor2 {
    fun setMilliSeconds(text: String, key: String): String = text
}
