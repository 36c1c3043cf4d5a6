/*
 * Holds one shared EventTracker, an anonymous subclass, in a static field.
 */
package voicerecorder.audiorecorder.voice.util

object EventTrackers {
    @JvmField val tracker: EventTracker = object : EventTracker("") {}
}
