/*
 * Reads string settings from PrefStore with a default given by the caller.
 */
package config

import prefs.PrefStore

object RemoteConfig {
    fun getString(key: String, default: String?) = PrefStore.getString(key, default)
}
