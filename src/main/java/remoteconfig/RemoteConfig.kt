package remoteconfig

import prefs.PrefStore

/** Remote config values, read from the stored server config; absent keys give the code's defaults. */
object RemoteConfig {
    @JvmStatic
    fun isInitialized(): Boolean = ConfigCenter.getInstance().enabled

    @JvmStatic
    fun getString(key: String, default: String?): String? = PrefStore.getString(key, default)

    @JvmField
    val values = Values

    object Values {
        fun getLong(default: Long, key: String): Long = getString(key, null)?.toLongOrNull() ?: default
    }
}
