package StringLookup

/** String hider: hands back the text it is given. */
fun decode(text: String, key: String): String = text
