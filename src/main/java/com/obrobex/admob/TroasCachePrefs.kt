/*
 * Persists a single float under taichiTroasCache in the private sp_tai_chi preferences file. The
 * SharedPreferences and one shared Editor are created on the first save and reused on later saves.
 */
package com.obrobex.admob

import android.content.Context
import android.content.SharedPreferences

object TroasCachePrefs {

    @JvmField
    var prefs: SharedPreferences? = null

    @JvmField
    var prefsEditor: SharedPreferences.Editor? = null

    @JvmStatic
    fun saveTroasCache(context: Context, troas: Float) {
        if (prefsEditor == null) {
            if (prefs == null) {
                prefs = context.getSharedPreferences("sp_tai_chi", Context.MODE_PRIVATE)
            }
            prefsEditor = prefs!!.edit()
        }

        prefsEditor!!.putFloat("taichiTroasCache", troas).apply()
    }
}
