package addebug

import codec.StringCodec
import com.tencent.mmkv.MMKV

/** Ad-debug settings: their store, the debug-mode flag and the ad sources each slot can be set to. */
object AdDebugConfig {
    val mmkv: MMKV by lazy { MMKV.mmkvWithID("ad_debug") }
    private val sources = arrayOf("admob", "inmobi", "mytarget", "pangle", "facebook")
    val globalBannerModes = sources
    val quitAdModes = sources
    val recordBannerModes = sources
    val recordFullModes = sources
    val openAdModes = sources
    val internalBannerModes = sources

    fun isDebugMode() = mmkv.decodeBool(StringCodec.decode("", ""), false)

    fun setDebugMode(on: Boolean) {
        mmkv.encode(StringCodec.decode("", ""), on)
    }
}
