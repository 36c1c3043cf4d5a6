/*
 * Reads ad gating from RemoteConfig and DelegatingAdManager. isAvailable and isAllowed are aliases
 * of isAdAllowed and isAppEnabled.
 */
package adconfig

import android.content.Context
import ads.DelegatingAdManager
import remoteconfig.RemoteConfig
import strings.StringDecoder

/** Remote switches and timings of the splash and open ads. */
object BluetoothHelper {
    @JvmStatic
    fun getSplashTimeout(context: Context): Long = RemoteConfig.values.getLong(3000L, StringDecoder.decode("", ""))

    @JvmStatic
    fun isAdAllowed(): Boolean = DelegatingAdManager.adsEnabled

    /**
     * Only a remote value of exactly "0" disables the app; a null result from getString still
     * counts as enabled.
     */
    @JvmStatic
    fun isAppEnabled(): Boolean = RemoteConfig.getString(StringDecoder.decode("", ""), null) != "0"

    @JvmStatic
    fun isAvailable(): Boolean = isAdAllowed()

    @JvmStatic
    fun isAllowed(): Boolean = isAppEnabled()

    @JvmField
    val defaultValue = StringDecoder.decode("", "")

    @JvmField
    val defaultCountry = StringDecoder.decode("", "")

    @JvmField
    val expectedCountry = StringDecoder.decode("", "")
}
