/*
 * Routes keyed channel lookups to the LiveEventBus singleton; Channels.get, Holder.instance and
 * LiveDataBus.Holder all reach that same instance.
 */
package voicerecorder.audiorecorder.voice.util

object LiveBus {
    @JvmStatic fun get(key: String) = LiveEventBus.SingletonHolder.instance.channelFor(key)

    object Channels {
        @JvmStatic fun get(key: String) = LiveBus.get(key)
    }

    object Holder {
        @JvmField val instance = LiveEventBus.SingletonHolder.instance
    }
}

object LiveDataBus {
    val Holder = LiveBus.Holder
}
