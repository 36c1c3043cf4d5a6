package i8

import com.googlecode.mp4parser.authoring.builder.a_2
import ie.LiveDataBus

object EventTracker {
    /** Posts [value] on the bus channel named by the hidden text. */
    @JvmStatic
    fun post(text: String, key: String, bus: LiveDataBus, value: Any?) {
        bus.with(a_2.d(text, key)).postValue(value)
    }
}
