/*
 * Defines the closed set of merge-screen events: list actions by position, opening a merge with an
 * activity and ids, starting a merge from a request, a finished seek at a global millisecond
 * offset, and four signals with no payload. Because the interface is sealed, a `when` over it can
 * be exhaustive.
 */
package voicerecorder.audiorecorder.voice.activity

import StringLookup.StringDecoder
import app.cyreza.AudioConfig

sealed interface MergeEvent {
    data class ItemPlayClickEvent(val position: Int) : MergeEvent
    data class DeleteItemEvent(val position: Int) : MergeEvent
    data class MoveItemEvent(val from: Int, val to: Int) : MergeEvent
    /**
     * This is a plain class rather than a data class, so equality is by identity and neither the
     * activity nor the ids array is compared.
     */
    class OpenMergeEvent(val activity: MergeActivity, val ids: LongArray) : MergeEvent
    data class StartMergeEvent(val config: AudioConfig.MergeRequest) : MergeEvent
    data class SeekEndEvent(val globalMs: Long) : MergeEvent

    /**
     * Equality depends on type alone and hashCode is a fixed constant, so the two stay consistent.
     */
    object ConfirmEvent : MergeEvent {
        override fun equals(other: Any?): Boolean = other is ConfirmEvent

        override fun hashCode(): Int = -1653680619

        override fun toString(): String = StringDecoder.decode("", "")
    }

    object DismissEvent : MergeEvent {
        override fun equals(other: Any?): Boolean = other is DismissEvent

        override fun hashCode(): Int = -151244185

        override fun toString(): String = StringDecoder.decode("", "")
    }

    object CancelEvent : MergeEvent {
        override fun equals(other: Any?): Boolean = other is CancelEvent

        override fun hashCode(): Int = 1049856107

        override fun toString(): String = StringDecoder.decode("", "")
    }

    object ResumeEvent : MergeEvent {
        override fun equals(other: Any?): Boolean = other is ResumeEvent

        override fun hashCode(): Int = -178711363

        override fun toString(): String = StringDecoder.decode("", "")
    }
}
