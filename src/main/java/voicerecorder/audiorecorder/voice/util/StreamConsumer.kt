package voicerecorder.audiorecorder.voice.util

import java.util.function.Consumer

// A Kotlin function as a java.util.function.Consumer.
class StreamConsumer(val action: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        action.invoke(value)
    }
}
