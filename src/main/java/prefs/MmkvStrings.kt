package prefs

import com.tencent.mmkv.MMKV

/** Reads a string from [mmkv] under the (hidden) key, or [def]. */
object MmkvStrings {
    fun getString(key: String, hiddenKey: String, mmkv: MMKV, def: String): String = mmkv.decodeString(key, def) ?: def
}
