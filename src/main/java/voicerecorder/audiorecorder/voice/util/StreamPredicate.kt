package voicerecorder.audiorecorder.voice.util

import java.util.function.Predicate

// A Kotlin predicate as a java.util.function.Predicate.
class StreamPredicate(val test: (Any?) -> Boolean, val kind: Int) : Predicate<Any?> {
    override fun test(value: Any?): Boolean = test.invoke(value)
}
