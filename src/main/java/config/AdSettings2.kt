/*
 * Ad settings kept in the MMKV store with id ad_settings; ads read as off until the enabled flag
 * is stored. The six order arrays are empty.
 */
package config

import com.tencent.mmkv.MMKV

object AdSettings2 {
    @JvmField val prefs: MMKV = MMKV.mmkvWithID("ad_settings")
    val adOrder0 = emptyArray<String?>()
    val adOrder1 = emptyArray<String?>()
    val adOrder2 = emptyArray<String?>()
    val adOrder3 = emptyArray<String?>()
    val adOrder4 = emptyArray<String?>()
    val adOrder5 = emptyArray<String?>()

    fun isAdsEnabled() = prefs.decodeBool("enabled", false)
    fun setModified(modified: Boolean) = prefs.encode("modified", modified)
}
