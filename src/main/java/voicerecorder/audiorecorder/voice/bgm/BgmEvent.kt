/*
 * Events for background music: clip bounds, fade, loop and volume settings, playback control,
 * saving with a name, extension and bit rate, and picking an audio item to add or replace.
 */
package voicerecorder.audiorecorder.voice.bgm

import app.audio.chunk.AudioEntity

sealed interface BgmEvent {
    data class BgmClipChanged(
        val startMs: Long,
        val endMs: Long,
        val endMsExtra: Long,
        val live: Boolean
    ) : BgmEvent

    data class BgmFadeChanged(val enabled: Boolean) : BgmEvent
    data class BgmLoopChanged(val loop: Boolean) : BgmEvent
    data class BgmVolumeChanged(val volume: Int) : BgmEvent
    data object BgmReset : BgmEvent
    data object BgmPause : BgmEvent
    /**
     * BgmNoop and BgmIdle are plain classes, so each new instance is unequal to any other, unlike
     * the data objects beside them.
     */
    class BgmNoop : BgmEvent
    data object BgmStop : BgmEvent
    data class Save(val name: String, val formatExtension: String, val bitRate: Int) : BgmEvent
    class BgmIdle : BgmEvent
    data class SelectBgm(val audio: AudioEntity, val isReplace: Boolean) : BgmEvent
    data object BgmClear : BgmEvent
}
