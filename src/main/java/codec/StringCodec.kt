package codec

/** String hider: hands back the text it is given. */
object StringCodec {
    @JvmStatic fun decode(text: String, key: String): String = text
}
