package textappend

object TextAppends {
    /**
     * Returns the same builder, so calls can chain further appends.
     */
    @JvmStatic
    fun appendFour(builder: StringBuilder, a: String, b: String, c: String, d: String): StringBuilder =
        builder.append(a).append(b).append(c).append(d)
}
