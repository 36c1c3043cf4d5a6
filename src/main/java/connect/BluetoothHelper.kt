package connect

import remoteconfig.RemoteConfig
import strings.StringDecoder

/** Remote switch of the back-to-app open ad (on unless the config turns it off). */
object BluetoothHelper {
    @JvmStatic
    fun isEnabled(): Boolean = RemoteConfig.getString(StringDecoder.decode("", ""), null) != "0"
}
