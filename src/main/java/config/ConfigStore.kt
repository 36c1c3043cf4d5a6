/*
 * Reads string settings from PrefStore with a default given by the caller.
 */
package config

import prefs.PrefStore

object ConfigStore {
    fun getString(key: String, default: String?) = PrefStore.getString(key, default)
}
