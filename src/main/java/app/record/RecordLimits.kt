package app.record

/** Developer-set record limits (code, level, limit in minutes). */
object RecordLimits {
    var code = 0
    var level = 0
    var limit = 0

    @JvmStatic fun setCode(value: Int) { code = value }
    @JvmStatic fun setLevel(value: Int) { level = value }
    @JvmStatic fun setLimit(value: Int) { limit = value }
}
