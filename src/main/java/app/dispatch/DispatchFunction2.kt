/*
 * Routes a two-argument callback to one of five behaviours picked by kind, casting source and both
 * arguments for that branch. Branch 0 re-applies audio changes after a premium check, 1 starts or
 * stops the wave animation on a home list cover, 2 caps the merge-save dialog's content height
 * above the keyboard and returns a vertical shift, 3 records a start time, and any other kind
 * plays an item in a playlist. Branch 2 returns a Float, the last branch returns whatever
 * playAudio returns, and the rest return Unit.
 */
package app.dispatch

import android.content.Context
import android.os.SystemClock
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.MergeSaveDialog
import app.home.HomeAdapter
import app.media2.AppUtils
import app.audio.chunk.AudioEntity
import app.recording.model.HomeItem
import app.support2.LiveTranscribePreloader
import denoise.NoiseReductionViewModel
import kotlinx.coroutines.launch
import playlist.PlaylistView
import strings.StringDecoder
import systembar.SystemBars
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.view.WaveViewV3

/**
 * Any kind other than 0 to 3 reaches the playlist branch.
 */
class DispatchFunction2(val source: Any, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val isPremium = p1 as Boolean
            val activity = source as PlayActivity
            // Nothing happens when not premium or when the view model holds no audio; the id is
            // read before launch so the coroutine uses that value.
            if (isPremium) {
                val item = activity.viewModel().audio
                if (item != null) {
                    val id = item.id
                    StringDecoder.w(activity).launch { activity.afterAlterAudioCoroutine(true, id) }
                }
            }
            Unit
        }
        1 -> {
            val item = p1 as HomeItem
            val coverView = p2 as View
            val waveView = coverView as? WaveViewV3
            val rootView = source as HomeAdapter
            // Readiness starts from the preload state but is overridden: a disabled or pending
            // adapter forces false, and a non-Transcribe item forces true, so only an enabled,
            // non-pending Transcribe item depends on preloading.
            var afterIsReady = LiveTranscribePreloader.isPreloaded()
            if (rootView.enabled) {
                if (rootView.isPending) {
                    afterIsReady = false
                } else if (RecorderConfig.findModeByCode(item.type) != RecordMode.Transcribe) {
                    afterIsReady = true
                }
            } else {
                afterIsReady = false
            }
            if (afterIsReady) {
                // Waves restart only when the view was stopped or the adapter was pending; the
                // pending flag and stopped state are cleared before the restart.
                if (waveView != null && (waveView.stopped || rootView.isPending)) {
                    rootView.isPending = false
                    waveView.stopWaves()
                    waveView.stopped = false
                    val startWaves: () -> Unit = { waveView.start() }
                    // If the first wave slot is still null, the start is deferred by posting it to
                    // the view, with 25 passed to DispatchRunnable3.
                    if (waveView.waveViews.first() != null) {
                        startWaves()
                    } else {
                        waveView.post(DispatchRunnable3(startWaves, 25))
                    }
                }
            } else if (waveView != null) {
                waveView.stopWaves()
            }
            Unit
        }
        2 -> {
            val hasLayout = p1 as Boolean
            val bottom = p2 as Int
            val dialog = source as MergeSaveDialog
            // Both values are stored on the dialog before any early return, so they are kept even
            // while the keyboard is closed.
            dialog.hasLayout = hasLayout
            dialog.bottomPadding = bottom
            // Limits the content height so the dialog stays above the keyboard and returns the resulting shift
            if (!(dialog.isKeyboardOpen)) {
                0.0F
            } else {
                // A null binding, non-ConstraintLayout params or a null context all give a shift
                // of 0 with no layout change.
                dialog.binding?.run {
                    val rootLayout = this.rootView
                    val container = this.container
                    val layoutParams = container.layoutParams
                    val params = layoutParams as? ConstraintLayout.LayoutParams
                    if (params == null) {
                        0.0F
                    } else {
                        val context: Context? = dialog.context
                        if (context == null) {
                            0.0F
                        } else {
                            // Without layout, the height cap is cleared, since 0 means no maximum,
                            // and the saved offset is reset so the next capture starts afresh.
                            if (!hasLayout) {
                                params.matchConstraintMaxHeight = 0
                                container.layoutParams = params
                                dialog.savedBottomOffset = 0
                                0.0F
                            } else {
                                // The original height is captured only once, from an existing cap
                                // if above 0, else from the measured height, and kept until reset.
                                if (dialog.savedBottomOffset == 0) {
                                    dialog.savedBottomOffset = if (params.matchConstraintMaxHeight > 0) params.matchConstraintMaxHeight else container.measuredHeight
                                }
                                // Screen height minus status bar, keyboard bottom, navigation bar,
                                // a 12dp margin and the root's height beyond the container, e.g.
                                // 2400 - 80 - 900 - 120 - 36 - 300 = 964; a negative result is
                                // clamped to 0.
                                val availableHeight = DeviceInfo.getRealScreenHeight(context) - SystemBars.statusBarHeight() - bottom - AppUtils.getNavigationBarHeight() - RecorderUtils.getDimensionPixels(R.dimen.dp_12, context) - (rootLayout.measuredHeight - container.measuredHeight)
                                val targetHeight = if (availableHeight < 0) 0 else availableHeight
                                // When the container already fits, nothing changes and the shift
                                // is 0.
                                if (targetHeight >= container.measuredHeight) {
                                    0.0F
                                } else {
                                    // The shift is half the height removed, e.g. measured 1200
                                    // capped to 964 gives (1200 - 964) / 2 = 118.
                                    val savedHeight = container.measuredHeight
                                    params.matchConstraintMaxHeight = targetHeight
                                    container.layoutParams = params
                                    (savedHeight - targetHeight) / 2.0F
                                }
                            }
                        }
                    }
                } ?: 0.0F
            }
        }
        3 -> {
            val vm = source as NoiseReductionViewModel
            // elapsedRealtime is monotonic and includes deep sleep, so the stored start time is
            // not affected by wall-clock changes.
            val now = SystemClock.elapsedRealtime()
            vm.startTime.value = now
            Unit
        }
        else -> {
            val item = p1 as AudioEntity
            val force = p2 as Boolean
            val rootView = source as PlaylistView
            // force is passed through unchanged and playAudio's result becomes the return value.
            PlaylistView.playAudio(rootView, item, force)
        }
    }
}
