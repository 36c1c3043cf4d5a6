package remoteconfig

/** Holds whether remote config is in use (switched on by the App at start). */
class ConfigCenter private constructor() {
    @Volatile
    var enabled = false

    companion object {
        private val instance = ConfigCenter()

        @JvmStatic
        fun getInstance(): ConfigCenter = instance
    }
}
