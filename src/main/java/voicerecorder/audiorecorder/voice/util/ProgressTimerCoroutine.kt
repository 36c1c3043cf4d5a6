/*
 * Runs a playback progress loop over a PlaybackHelper. Each updateInterval it reads the player
 * position, keeps playback inside the segment bounds in levels by seeking, and publishes a
 * position that doesn't step backwards. All state lives in the helper and is read and written here
 * on every tick, including seekOffset, lastSeekAt and startedAt. Seeks and their follow-up
 * callbacks run as jobs in the helper's playerScope and are joined, so a tick's seek work
 * completes before its position is reported. The loop returns normally only when resetting is
 * found true at the top of an iteration.
 */
package voicerecorder.audiorecorder.voice.util

import android.os.SystemClock
import app.dispatch.BranchedLambda
import app.dispatch.CallbackDispatcher2
import app.dispatch.DispatchFunction12
import app.dispatch.DispatchFunction13
import app.dispatch.UiCallbackLambda
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ProgressTimerCoroutine(private val playbackHelper: PlaybackHelper) {
    suspend fun run() {
        while (true) {
            if (playbackHelper.resetting) {
                return
            }
            delay(playbackHelper.updateInterval)
            // With no player the rest of the tick is skipped, including the lastSeekAt update, and
            // the loop waits again.
            val mediaPlayer = playbackHelper.player ?: continue
            val mPlayList = playbackHelper.levels
            // levels holds [start, end] pairs; only lists of one or two pairs trigger seeks, and
            // any other size goes straight to reporting.
            if (mPlayList != null) {
                val scope = playbackHelper.playerScope
                when (mPlayList.size) {
                    1 -> {
                        if (mediaPlayer.currentPosition >= mPlayList[0][0].toLong()) {
                            // At or past the segment end but still short of lastPosition: when
                            // paused, jump back to start + 50; otherwise pause, seek to start, set
                            // resetting so the next iteration returns, and run the helper callback
                            // after 50 ms.
                            if (mediaPlayer.currentPosition >= mPlayList[0][1].toLong() && mediaPlayer.currentPosition < playbackHelper.lastPosition.toLong()) {
                                if (playbackHelper.paused) {
                                    // Clearing seekOffset lets the next reported position follow
                                    // the backward seek instead of being clamped to the old, later
                                    // value.
                                    playbackHelper.seekOffset = 0L
                                    val job = scope.launch {
                                        mediaPlayer.seekTo((mPlayList[0][0] + 50).toLong())
                                        playbackHelper.runWhileBusy(BranchedLambda(mPlayList, 24))
                                    }
                                    job.join()
                                } else {
                                    val job2 = scope.launch {
                                        playbackHelper.pausePlaying(false)
                                        mediaPlayer.seekTo(mPlayList[0][0].toLong())
                                        playbackHelper.runWhileBusy(CallbackDispatcher2(mPlayList, 20))
                                        playbackHelper.resetting = true
                                        delay(50L)
                                        playbackHelper.runWhileBusy(DispatchFunction13(playbackHelper, 21))
                                    }
                                    job2.join()
                                }
                            }
                        } else {
                            // Before the segment start, for example start 2000 and position 800,
                            // playback seeks to 2050.
                            playbackHelper.seekOffset = 0L
                            val job3 = scope.launch {
                                mediaPlayer.seekTo((mPlayList[0][0] + 50).toLong())
                                playbackHelper.runWhileBusy(UiCallbackLambda(mPlayList, 22))
                            }
                            job3.join()
                        }
                    }
                    2 -> {
                        // Two segments: a position in the gap between the first end and the second
                        // start, for example 5000 with pairs [0,4000] and [6000,9000], jumps to
                        // 6050.
                        if (mediaPlayer.currentPosition >= mPlayList[0][1].toLong() && mediaPlayer.currentPosition < mPlayList[1][0].toLong()) {
                            playbackHelper.seekOffset = 0L
                            val job4 = scope.launch {
                                mediaPlayer.seekTo((mPlayList[1][0] + 50).toLong())
                                playbackHelper.runWhileBusy(DispatchFunction12(7, playbackHelper, mPlayList))
                            }
                            job4.join()
                        }
                    }
                }
            }
            // Flags late ticks: with updateInterval 100, a gap of more than 200 ms since the
            // previous tick logs the position and lastPosition.
            if (System.currentTimeMillis() - playbackHelper.lastSeekAt > playbackHelper.updateInterval * 2) {
                val s1 = StringBuilder()
                s1.append("currentPosition：")
                s1.append(mediaPlayer.currentPosition)
                s1.append("，duration：")
                s1.append(playbackHelper.lastPosition)
                LogUtils2.log(s1.toString())
            }
            playbackHelper.lastSeekAt = System.currentTimeMillis()
            var currentPosition = mediaPlayer.currentPosition
            val offset = playbackHelper.seekOffset
            // Keep the reported position from going back behind the last seen one, unless playback restarted at 0
            if (currentPosition < offset) {
                // For example seekOffset 1200 and a reading of 1150 report 1200, while a reading
                // of 0 is reported as 0 and resets seekOffset.
                if (currentPosition != 0L) {
                    currentPosition = offset
                } else {
                    playbackHelper.seekOffset = 0L
                }
            } else {
                playbackHelper.seekOffset = currentPosition
            }
            // Publishes the clamped position, not the raw player reading.
            playbackHelper.runWhileBusy(DispatchFunction12(6, playbackHelper, currentPosition))
            // Throttled by startedAt: while loadState is active, the state callback runs at most
            // once per 500 ms of uptime.
            if (playbackHelper.loadState.isActive() && SystemClock.uptimeMillis() - playbackHelper.startedAt > 500) {
                playbackHelper.startedAt = SystemClock.uptimeMillis()
                playbackHelper.runWhileBusy(StateChangeHandler(playbackHelper, 1))
            }
        }
    }
}
