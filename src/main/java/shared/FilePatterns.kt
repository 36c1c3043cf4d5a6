package shared

object FilePatterns {
    /** File-name suffix the caller matches [path] against. */
    @JvmStatic fun patternFor(a: String, b: String, path: String, c: String, d: String) = a + b + c + d
}
