package analytics

import android.content.Context
import prefs.PrefStore

/** Puts the update server's default settings into the server config on first start. */
object DefaultConfig {
    @JvmStatic
    fun load(context: Context) {
        PrefStore.getPreferences(context).edit().putString("server_url", "").putInt("update_interval", 5).apply()
    }
}
