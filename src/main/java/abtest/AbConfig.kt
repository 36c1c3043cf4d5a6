/*
 * Decides A/B group membership from remote config strings and passes through the no-transcribe
 * limit from Settings2.
 */
package abtest

import config.RemoteConfig
import decoder.StringDecoder
import voicerecorder.audiorecorder.voice.util.Settings2

object AbConfig {
    @JvmField val GROUP_A: String = StringDecoder.decode("", "")
    @JvmField val GROUP_B: String = StringDecoder.decode("", "")

    /**
     * GROUP_B is the fallback handed to getString, so a key counts as group A only when its value
     * matches GROUP_A exactly.
     */
    private fun inGroupA(key: String) = RemoteConfig.getString(key, GROUP_B) == GROUP_A

    fun isBannerEnabled() = inGroupA(StringDecoder.decode("", ""))

    fun isImmersive() = inGroupA(StringDecoder.decode("", ""))

    fun transcribeLimit(): Long = Settings2.getNoTranscribeLimit()
}
