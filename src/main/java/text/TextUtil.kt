package text

object TextUtil {
    /**
     * Returns the builder's whole text after appending both; the builder keeps them.
     */
    fun concat(builder: StringBuilder, a: Any?, b: Any?) = builder.append(a).append(b).toString()
}
