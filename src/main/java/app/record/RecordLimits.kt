package app.record

/** Developer-set record limits (code, level, limit in minutes). */
object RecordLimits {
    @set:JvmName("codeValue") var code = 0
    @set:JvmName("levelValue") var level = 0
    @set:JvmName("limitValue") var limit = 0

    @JvmStatic fun setCode(value: Int) { code = value }
    @JvmStatic fun setLevel(value: Int) { level = value }
    @JvmStatic fun setLimit(value: Int) { limit = value }
}
