package log

fun String.p(): String = this
