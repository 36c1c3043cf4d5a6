/*
 * Reads the local A/B switch from Settings2's MMKV store; a missing key reads as false.
 */
package abtest

import voicerecorder.audiorecorder.voice.util.Settings2

object AbTestLocal {
    @JvmField val store = Settings2.mmkv

    fun isEnabled() = store.decodeBool("abTestLocal", false)
}
