package config

/** Remote-config values; without the remote service every key reads its given default. */
object ConfigReader {
    @JvmStatic
    fun getValue(key: String, defaultValue: String): String? = defaultValue
}
