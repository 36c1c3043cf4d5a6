package eventstore

import voicerecorder.audiorecorder.voice.util.LogUtils2

// Stand-ins for the analytics transport runtime's event store (no events are stored or sent here).
class StoreConfig

class SchemaHelper

class EventStore(val clock: Any, val uptimeClock: Any, val config: StoreConfig, val schema: SchemaHelper, val packageName: Any)

class StoreConfigFactory {
    object Holder {
        val instance = StoreConfigFactory()
    }

    fun get(): StoreConfig = StoreConfig()
}

object Formatting {
    fun log(message: String) = LogUtils2.log(message)
}
