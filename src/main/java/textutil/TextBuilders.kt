package textutil

object TextBuilders {
    /**
     * Returns an open builder: 42 with "t=" and "s" holds t=42s.
     */
    @JvmStatic
    fun withLong(value: Long, prefix: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)
}
