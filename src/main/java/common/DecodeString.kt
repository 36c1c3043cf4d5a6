package common

/** String hider: hands back the text it is given. */
fun decodeString(text: String, key: String): String = text
