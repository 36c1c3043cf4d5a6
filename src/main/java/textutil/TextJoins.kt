package textutil

object TextJoins {
    /**
     * Appends a then b to the caller's builder and returns its full text.
     */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, a: String, b: String): String = builder.append(a).append(b).toString()
}
