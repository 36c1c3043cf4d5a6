/*
 * Event-logging keys built on EventTracker: StringKey adds alias methods that all forward to the
 * inherited track, and each singleton below fixes the key it is built with.
 */
package voicerecorder.audiorecorder.voice.util

abstract class StringKey(key: String) : EventTracker(key) {
    fun show(event: String, vararg args: Any?) = track(event, *args)
    fun record(event: String, vararg args: Any?) = track(event, *args)
    /**
     * The single-argument aliases pass no extra arguments to track.
     */
    fun setValue(event: String) = track(event)
    fun recordValue(event: String) = track(event)
    fun markShown(event: String) = track(event)
    fun accept(event: String) = track(event)
    fun logEvent(event: String, vararg args: Any?) = track(event, *args)
}

/**
 * The key is the category of DefaultStringKey2.INSTANCE, read once when this object is first
 * initialized; instance and Ele_rec_setting both refer to this same object.
 */
object DefaultStringKey : StringKey(DefaultStringKey2.INSTANCE.category) {
    @JvmField val instance = this
    @JvmField val Ele_rec_setting = this
    /**
     * value simply returns the inherited category.
     */
    val value get() = category
}

object SecondaryStringKey : StringKey(SecondaryStringKey2.INSTANCE.category) {
    @JvmField val instance = this
    @JvmField val tracker = this
}

object TertiaryStringKey : StringKey(TertiaryStringKey2.INSTANCE.category) {
    @JvmField val instance = this
    @JvmField val tracker = this
}

object ClickTracker : StringKey("") {
    @JvmField val instance = this
}

object PopupEvents : StringKey("") {
    const val secondOption = ""
}

object TrackEvents : StringKey("") {
    const val pickerRefresh = ""
    const val exitConfirmed = ""
    const val exitCancelled = ""
    fun send(event: String) = track(event)
}
