/*
 * Restores a BGM editor session. It sets the main audio and its duration in service.state, loads
 * that audio into the editor and selects entity2 as the background track. It then suspends on
 * uiState until bgmAudio is non-null, because the positioning that follows reads the clip fields.
 * With a valid loop range, updateClip places a clip of the loop's length at the resume position.
 * Otherwise, a positive resume position moves the existing clip and keeps its length.
 */
package voicerecorder.audiorecorder.voice.bgm

import app.audio.chunk.AudioEntity
import kotlinx.coroutines.flow.first
import voicerecorder.audiorecorder.voice.util.LogUtils2

class RestoreCoroutine(
    private val service: BgmEditorService,
    private val entity: AudioEntity,
    private val entity2: AudioEntity,
    private val loopStart: Long,
    private val loopEnd: Long,
    private val resumePosition: Long,
) {

    suspend fun run() {
        val flow = service.state
        do {
            val current = flow.value
        } while (
            !flow.compareAndSet(
                current,
                current.copy(
                    mainAudio = entity,
                    duration = entity.duration,
                )
            )
        )
        service.editor.loadSource(entity.getFullPath(), entity.duration)
        service.selectBgm(entity2, false)
        // waits until the selected background track is in the UI state
        service.uiState.first { it.bgmAudio != null }
        if (loopStart >= 0L && loopEnd > loopStart) {
            // Example: loopStart 2000, loopEnd 5000 and resumePosition -10 give a clip from 0 to
            // 3000.
            val max = resumePosition.coerceAtLeast(0L)
            service.updateClip(max, max + (loopEnd - loopStart), loopStart, false)
        } else if (resumePosition > 0L) {
            // The current clip length is kept; if it is zero or negative, nothing is moved.
            val clipLength = service.currentState().clipEnd - service.currentState().bgmPosition
            if (clipLength > 0L) {
                // The start is clamped so the clip end stays within the duration. For duration
                // 10000, clip length 3000 and resumePosition 9000, the start becomes 7000 and the
                // end 10000.
                val min = resumePosition.coerceIn(
                    0L,
                    (service.currentState().duration - clipLength).coerceAtLeast(0L)
                )
                // The clip is marked dirty only when its start actually changes.
                if (min != service.currentState().bgmPosition) {
                    service.clipDirty = true
                }
                val flow2 = service.state
                do {
                    val current = flow2.value
                } while (
                    !flow2.compareAndSet(
                        current,
                        current.copy(
                            bgmPosition = min,
                            clipEnd = min + clipLength,
                        )
                    )
                )
                val trackInfo = service.editor.trackInfo
                if (trackInfo != null) {
                    // The track receives 1000 times the state position; when trackInfo is null,
                    // only the state is updated.
                    trackInfo.track.moveClip(trackInfo.clip, 1000L * min)
                }
                LogUtils2.log("BgmSvc: start position changed to $min")
            }
        }
    }
}
