package voicerecorder.audiorecorder.voice.util

import voicerecorder.audiorecorder.voice.App

abstract class EventTracker(val category: String) {

    fun track(secondaryEvent: String, vararg args: Any?) {
        EventLogger2.logEvent(
            App.getInstance(),
            category,
            if (args.isNotEmpty()) secondaryEvent.format(*args) else secondaryEvent,
        )
    }
}
