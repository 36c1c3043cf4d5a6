package logging

/** Log configuration (level and formatters) built at app start; see LogManager. */
class LogConfig(builder: Builder) {
    val level = builder.level
    val formatters = listOf(
        builder.jsonFormatter, builder.xmlFormatter, builder.throwableFormatter,
        builder.threadFormatter, builder.stackTraceFormatter, builder.borderFormatter,
    )
    val objectFormatters = builder.objectFormatters

    class Builder {
        var level = 0
        var jsonFormatter: Any? = null
        var xmlFormatter: Any? = null
        var throwableFormatter: Any? = null
        var threadFormatter: Any? = null
        var stackTraceFormatter: Any? = null
        var borderFormatter: Any? = null
        var objectFormatters: HashMap<Any, Any>? = null
    }
}
