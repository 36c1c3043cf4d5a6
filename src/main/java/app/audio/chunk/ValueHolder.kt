package app.audio.chunk

class ValueHolder(val value: Int, val text: String) {
    val time get() = value
}
