package strings

/** String hiders: hand back the text they are given. */
fun decrypt(text: String, key: String): String = text

fun decode(text: String, key: String): String = text

fun decodeString(text: String, key: String): String = text
