package adconfig

import com.tencent.mmkv.MMKV

/** Ad settings: the remote values of the ad config, the time of the last full-screen ad, and the
 *  developer switch that makes the stored remote values count (config.AdSettings2). */
object AdSettings2 {
    @JvmField
    val remoteConfig: MMKV = MMKV.mmkvWithID("remote_config")

    @JvmField
    val store: MMKV = remoteConfig

    @JvmField
    val prefs: MMKV = remoteConfig

    @JvmField
    var lastShowTime = 0L

    @JvmStatic
    fun isEnabled(): Boolean = config.AdSettings2.isAdsEnabled()

    fun isLoaded(): Boolean = isEnabled()

    @JvmStatic
    fun isActive(): Boolean = isEnabled()
}
