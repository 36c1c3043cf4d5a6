package promo

import remoteconfig.RemoteConfig
import strings.StringDecoder

/** Remote switch of the live-transcribe promotion. */
object PromoManager {
    fun hasPromo() = RemoteConfig.getString(StringDecoder.decode("", ""), null) == "1"
}
