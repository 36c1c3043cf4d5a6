package app.common

import androidx.fragment.app.FragmentManager
import voicerecorder.audiorecorder.voice.util.LiveEventBus

object CommonHelper {
    /** Posts [value] on the bus channel named by the joined key parts. */
    @JvmStatic fun postEvent(a: String, b: String, bus: LiveEventBus, value: Any?) = bus.channelFor(a + b).postValue(value)

    @JvmStatic fun fragmentTag(a: String, b: String, manager: FragmentManager?, c: String, d: String) = a + b + c + d
}
