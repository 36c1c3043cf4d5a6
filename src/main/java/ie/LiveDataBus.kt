/*
 * Gives Java callers access to LiveEventBus channels by name.
 */
package ie

import androidx.lifecycle.MutableLiveData
import voicerecorder.audiorecorder.voice.util.LiveEventBus

object LiveDataBus {
    @JvmStatic
    val instance: LiveDataBus
        get() = this

    /**
     * Returns the MutableLiveData that LiveEventBus holds for the channel name.
     */
    fun with(channel: String): MutableLiveData<Any> = LiveEventBus.SingletonHolder.instance.channelFor(channel)
}
