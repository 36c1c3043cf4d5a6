/*
 * Reads settings from the private "server_config" SharedPreferences file, either through a given
 * context or through the app instance.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import voicerecorder.audiorecorder.voice.App

object PrefStore {
    @JvmStatic fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("server_config", Context.MODE_PRIVATE)
    /**
     * Looked up again through App.instance on every access rather than cached.
     */
    private val prefs get() = getPreferences(App.instance)

    @JvmStatic fun getString(key: String, def: String?): String? = prefs.getString(key, def)
    @JvmStatic fun getPref(key: String, def: String?) = getString(key, def)
    @JvmStatic fun getOrDefault(key: String, def: String?) = getString(key, def)
    @JvmStatic fun getBoolean(context: Context, key: String, def: Boolean) = getPreferences(context).getBoolean(key, def)
    /**
     * Returns an empty string when the slot is absent or holds null.
     */
    @JvmStatic fun getServerOrder(context: Context, slot: String) = getPreferences(context).getString(slot, "").orEmpty()
    /**
     * True for null, empty or whitespace-only text.
     */
    @JvmStatic fun isInvalid(text: String?) = text.isNullOrBlank()
}
