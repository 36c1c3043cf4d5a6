/*
 * A player's duration and seeking contract, with its playback state codes.
 */
package voicechanger.basseffect

interface AudioPlayer {
    fun getDuration(): Long

    fun seekTo(positionMs: Long)

    /**
     * Codes run 0 to 7 in declaration order, matching each ordinal.
     */
    enum class PlaybackState2(val code: Int) { Idle(0), Prepared(1), Playing(2), Paused(3), OnSeek(4), Completed(5), STOPPED(6), Destroyed(7) }
}
