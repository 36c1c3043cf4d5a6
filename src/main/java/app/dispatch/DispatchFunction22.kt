/*
 * Two-argument counterpart of the one-argument dispatcher: a receiver and a case index are fixed
 * at construction, and invoke casts both arguments for the chosen case. Most cases update state
 * and return Unit. Case 2 returns a Pair or null, case 5 returns 0f, and any other index takes the
 * else branch.
 */
package app.dispatch

import android.os.SystemClock
import app.tag.management.TagQueryAction
import denoise.NoiseReductionViewModel
import playlist.PlaylistPagerRunnable as PlaylistDelayedRunnable
import playlist.PlaylistView
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.bgm.BgmEditorService
import voicerecorder.audiorecorder.voice.play.PlayViewModel
import voicerecorder.audiorecorder.voice.tag.management.TagManageActivity

class DispatchFunction22(val vtField: Any, val switchIndex: Int) :
    Function2<Any?, Any?, Any?> {

        override fun invoke(arg1: Any?, arg2: Any?): Any? {
            return when (switchIndex) {
                0 -> {
                    (vtField as PlayViewModel).lastActionTime.value = SystemClock.elapsedRealtime()
                    Unit
                }
                1 -> {
                    (vtField as TagManageActivity).viewModel.dispatch(TagQueryAction(arg2 as String))
                    Unit
                }
                2 -> {
                    // Searches case-sensitively from index arg2 for any character in the array; in
                    // "a,b" with [','] from 0 it finds 1 and returns Pair(1, 1), the match
                    // position and length one, or null when nothing matches.
                    val index = (arg1 as CharSequence).indexOfAny(vtField as CharArray, arg2 as Int, false)
                    if (index >= 0) Pair(index, 1) else null
                }
                3 -> {
                    (vtField as BgmEditorService).progressFlow.value = arg1 as Long
                    Unit
                }
                4 -> {
                    (vtField as NoiseReductionViewModel).lastTickTime.value = SystemClock.elapsedRealtime()
                    Unit
                }
                5 -> {
                    (vtField as Function1<Any?, Any?>).invoke(arg1 as Boolean)
                    // The wrapped function's result is dropped and 0f is returned instead.
                    0.0f
                }
                else -> {
                    // Only true posts the playlist runnable, 100 ms later on the main handler;
                    // false does nothing.
                    if (arg1 as Boolean) {
                        App.mainHandler.postDelayed(
                            PlaylistDelayedRunnable(vtField as PlaylistView, 1), 100L
                        )
                    }
                    Unit
                }
            }
        }
    }
