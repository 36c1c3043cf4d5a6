package discount

import remoteconfig.RemoteConfig
import strings.StringDecoder

/** Remote timing of the discount page. */
object BluetoothHelper {
    fun getDiscountThreshold(): Long = RemoteConfig.values.getLong(0L, StringDecoder.decode("", ""))
}
