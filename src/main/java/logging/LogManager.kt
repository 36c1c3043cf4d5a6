package logging

/** The app's logger, set up once in App.onCreate. */
object LogManager {
    @JvmField
    var initialized = false

    @JvmField
    var logger: Logger? = null
}
