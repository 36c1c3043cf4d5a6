package handlers

import android.view.View
import android.widget.SeekBar
import app.base.BaseViewHolder
import voicechange.VoiceChangeState
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.activity.VoiceChangeBackHandler
import voicerecorder.audiorecorder.voice.view.seekbar.VoiceChangeSeekBar

/** Voice-change screen actions, chosen by kind: 0 starts the service once laid out, 1 gives the grid's column count. */
class ViewActions(val activity: VoiceChangeActivity, val kind: Int) : Runnable, () -> Number {
    override fun run() { activity.startVoiceChangeService() }
    override fun invoke(): Number = 4
}

/** Kind 0, the saving sheet's exit (DiscardVoiceChangeDialog.onDiscard): the first commit's DispatchRunnable 24 cancels the player's save, then the screen
 *  leaves as its back does; kind 1 reads the audio handed to the screen. */
class AudioAction<T>(val activity: VoiceChangeActivity, val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(): T = when (kind) {
        0 -> {
            VoiceChangeServiceManager.binder?.service?.audioSource?.player?.let { player ->
                val saving = kotlin.jvm.internal.Ref.ObjectRef<java.util.concurrent.atomic.AtomicBoolean>()
                saving.element = java.util.concurrent.atomic.AtomicBoolean(true)
                app.dispatch2.DispatchRunnable(24, saving, player).run()
            }
            activity.lifecycleScope.launch { VoiceChangeBackHandler(activity).finishOnBack() }
            Unit
        }
        else -> activity.intent.getParcelableExtra<android.os.Parcelable>(B6.A_2.p("", ""))
    } as T
}

