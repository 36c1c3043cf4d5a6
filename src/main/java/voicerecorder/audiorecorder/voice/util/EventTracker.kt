/*
 * Sends analytics events to EventLogger2 under a category fixed per tracker instance, with
 * optional printf-style formatting of the event text. It also collects the event-name constants
 * that screens pass in. The companion holds one shared tracker with category "Event", plus static
 * helpers that forward straight to EventLogger or EventLogger2 without any formatting.
 */
package voicerecorder.audiorecorder.voice.util

import voicerecorder.audiorecorder.voice.App

abstract class EventTracker(val category: String) {

    /**
     * Formats only when arguments are given, so text containing a stray % with no args is logged
     * unchanged; for example track("PLAY_FAILED %d", 3) logs "PLAY_FAILED 3" under this tracker's
     * category, using the application instance as context.
     */
    fun track(secondaryEvent: String, vararg args: Any?) {
        EventLogger2.logEvent(
            App.getInstance(),
            category,
            if (args.isNotEmpty()) secondaryEvent.format(*args) else secondaryEvent,
        )
    }

    /**
     * log, set and report are plain aliases of track, so they format and log in exactly the same
     * way.
     */
    fun log(event: String, vararg args: Any?) = track(event, *args)
    fun set(event: String, vararg args: Any?) = track(event, *args)
    fun report(event: String, vararg args: Any?) = track(event, *args)

    companion object {
        const val BACK_CLICK = "BACK_CLICK"
        const val BGM_SAVED = "BGM_SAVED"
        const val LINK_CANCEL = "LINK_CANCEL"
        const val MARK_SHOW = "MARK_SHOW"
        const val MERGE_BACK = "MERGE_BACK"
        const val MERGE_CANCEL_DIALOG = "MERGE_CANCEL_DIALOG"
        const val MERGE_FORMAT = "MERGE_FORMAT"
        const val MERGE_SCREEN = "MERGE_SCREEN"
        const val MERGE_SUCCESS = "MERGE_SUCCESS"
        const val PAGE_SHOW = "PAGE_SHOW"
        const val PAUSE_CLICK = "PAUSE_CLICK"
        const val PICKER_BACK = "PICKER_BACK"
        const val PICKER_EMPTY = "PICKER_EMPTY"
        const val PICKER_SHOW = "PICKER_SHOW"
        const val PICKER_SHOW_TYPE_1 = "PICKER_SHOW_TYPE_1"
        const val PICKER_SHOW_TYPE_2 = "PICKER_SHOW_TYPE_2"
        const val PICKER_SHOW_TYPE_3 = "PICKER_SHOW_TYPE_3"
        const val PICKER_SHOW_TYPE_4 = "PICKER_SHOW_TYPE_4"
        const val PICKER_SHOW_TYPE_5 = "PICKER_SHOW_TYPE_5"
        const val PLAY_CLICK = "PLAY_CLICK"
        const val PLAY_FAILED = "PLAY_FAILED"
        const val TAG_NONE = "TAG_NONE"
        const val TAG_SHOW = "TAG_SHOW"
        const val USE_CLICK = "USE_CLICK"
        const val USE_FAILED = "USE_FAILED"

        /** The general tracker; screens log their events through it. */
        @JvmField
        val instance: EventTracker = object : EventTracker("Event") {}

        // The same object as instance, exposed as a static field under a second name.
        @JvmField
        val INSTANCE = instance

        // Unlike the other helpers this goes to EventLogger rather than EventLogger2, and passes
        // only an event name, with no category or context.
        fun track(event: String) = EventLogger.logEvent(event)

        // Passes a null context, and the action text is sent as given, with no formatting.
        fun track(category: String, action: String) = EventLogger2.logEvent(null, category, action)

        @JvmStatic
        fun trackFor(context: android.content.Context?, category: String, action: String) = EventLogger2.logEvent(context, category, action)

        @JvmStatic
        fun track(context: android.content.Context?, category: String, action: String) = trackFor(context, category, action)

        // The event is sent as the category and detail as the action, so log("X") sends an empty
        // action.
        @JvmStatic
        fun log(event: String, detail: String = "") = EventLogger2.logEvent(null, event, detail)
    }
}
