package actions

import app.recording.model.DialogDataF
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager
import voicerecorder.audiorecorder.voice.util.VoiceChangerSetPlaySpeedJob

/** Dialog callbacks that need nothing done (kind kept for the callers). */
class DialogAction(val kind: Int) : () -> Unit {
    override fun invoke() {}
}

/** Plays the voice change at the speed picked in the speed popup. */
class SpeedChangeAction(val kind: Int) : (DialogDataF) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(option: DialogDataF) {
        val player = VoiceChangeServiceManager.binder?.service?.player ?: return
        player.pickedSpeed = option.itemId
        player.scope.launch(block = VoiceChangerSetPlaySpeedJob(option.itemId, null, player) as suspend CoroutineScope.() -> Unit)
    }
}
