/*
 * Keeps one time and a running count in the "install_info" preferences. Each save overwrites the
 * time and raises the count by one. A single instance is shared through getInstance.
 */
package install

import android.content.Context
import voicerecorder.audiorecorder.voice.App

/** The install-referrer record: when it was reported (-1: never) and how often. */
class InstallInfoStore private constructor() {
    class Record(val time: Long, val count: Int)

    /**
     * The getter fetches the preferences object again on each access.
     */
    private val prefs get() = App.instance.getSharedPreferences("install_info", Context.MODE_PRIVATE)

    /**
     * With nothing saved yet, the record is time -1 and count 0.
     */
    fun getRecord(): Record = Record(prefs.getLong("time", -1L), prefs.getInt("count", 0))

    fun save(time: Long) {
        /**
         * The count is read before writing, so a stored 2 becomes 3. apply writes asynchronously.
         */
        prefs.edit().putLong("time", time).putInt("count", getRecord().count + 1).apply()
    }

    companion object {
        /**
         * The lazy delegate is synchronized by default, so only one instance is created.
         */
        @get:JvmName("instanceLazy")
        private val instance by lazy { InstallInfoStore() }

        @JvmStatic
        fun getInstance(): InstallInfoStore = instance
    }
}
