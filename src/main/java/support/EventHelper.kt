package support

import voicerecorder.audiorecorder.voice.util.LiveEventBus

object EventHelper {
    /** Posts [event] on the bus channel named by the joined key parts. */
    @JvmStatic fun post(a: String, b: String, event: Any?, extra: Any?) =
        LiveEventBus.SingletonHolder.instance.channelFor(a + b).postValue(event)
}
