package handlers

import android.view.View
import android.widget.SeekBar
import app.base.BaseViewHolder
import voicechange.VoiceChangeState
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager
import voicerecorder.audiorecorder.voice.util.Navigator
import voicerecorder.audiorecorder.voice.view.seekbar.VoiceChangeSeekBar

/** Voice-change screen actions, chosen by kind: 0 starts the service once laid out, 1 gives the grid's column count. */
class ViewActions(val activity: VoiceChangeActivity, val kind: Int) : Runnable, () -> Number {
    override fun run() { activity.startVoiceChangeService() }
    override fun invoke(): Number = 4
}

/** Kind 0 stops a running save and leaves; kind 1 reads the audio handed to the screen. */
class AudioAction<T>(val activity: VoiceChangeActivity, val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(): T = when (kind) {
        0 -> {
            VoiceChangeServiceManager.binder?.service?.audioSource?.player?.cancelSave()
            VoiceChangeActivity.resetVoiceChange()
            activity.finish()
        }
        else -> activity.intent.getParcelableExtra<android.os.Parcelable>(B6.A_2.p("", ""))
    } as T
}

/** Kind 0 closes the saving dialog (saving goes on); kind 1 makes the effect grid's adapter, its items picking the effect. */
class AdapterAction<T>(val activity: VoiceChangeActivity, val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = (if (kind == 1) activity.VoiceChangeAdapter().also {
        it.childIds = intArrayOf(voicerecorder.audiorecorder.voice.R.id.image, voicerecorder.audiorecorder.voice.R.id.tv_name)
        it.childClickListener = voicerecorder.audiorecorder.voice.activity.ItemClickListener(it, activity)
    } else Unit) as T
}

/** Kind 0 keeps saving; kind 1 discards the changes and leaves the screen. */
class ConfirmAction(val activity: VoiceChangeActivity, val kind: Int) : () -> Any?, (Any?) -> Any? {
    override fun invoke(): Any? = invoke(null)
    override fun invoke(p: Any?): Any? {
        if (kind == 1) {
            VoiceChangeActivity.resetVoiceChange()
            if (activity.backToMain) Navigator.toMain(activity, 0, 6) else activity.finish()
        }
        return Unit
    }
}

