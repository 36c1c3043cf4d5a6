/*
 * Forwards playback and effect commands to the player held by a VoiceChangeService, and does
 * nothing when that player is null. Effect and preset calls also record the chosen effect or speed
 * settings on the service and may set its notification flag. Releasing clears static flags on
 * VoiceChangeService, removes the receiver and stops the service. The companion reaches the
 * current manager and the bound state through VoiceServiceController.
 */
package voicerecorder.audiorecorder.voice.service

import app.service.VoiceServiceController
import engine.VoiceEngine.ModelEffectPresets
import log.p
import effects.EffectOverride

class VoiceChangeServiceManager(@JvmField val service: VoiceChangeService) {


    /**
     * Yields null when the service has no player, and 0 when the player exists but its inner
     * player or position is null; the position is truncated to Int.
     */
    fun getPosition(): Int? = service.player?.let {
        it.player?.effectivePosition()?.toInt() ?: 0
    }


    fun setBypass(isBypass: Boolean) {
        service.player?.apply {
            pausePlayingCoroutine()
            listener.setBypass(isBypass)
        }
    }

    // seeks 5 seconds back
    fun seekBackward(isCompletion: Boolean) {
        service.player?.applySeekOffsetCoroutine(-5000)
    }

    // seeks 5 seconds forward
    fun seekForward(isCompletion: Boolean) {
        service.player?.applySeekOffsetCoroutine(5000)
    }

    fun play() {
        service.player?.resumePlaying()
    }

    fun pause(removeNotification: Boolean) {
        service.player?.pausePlayingCoroutine()
    }

    fun getCurrentPlaybackPosition(): Int = getPosition() ?: 0

    fun stopPlayback() {

        service.notificationShown = true
        if (!VoiceChangeService.isBusy) service.player?.resumePlaying()

    }

    fun setEffect(model: ModelEffectPresets, notify: Boolean, overrideByUser: Boolean) {

        if (notify) service.notificationShown = true

        val currentEffect = service.currentEffect

        // An effect that is already set wins unless the caller marks the change as a user
        // override, so other calls apply an effect only when none is set yet.
        if (currentEffect != null && !overrideByUser) return

        service.currentEffect = model

        val effect = model.data

        service.player?.applyEffectCoroutine(effect, notify)
        
    }


    fun applyPreset(override: EffectOverride, notify: Boolean) {

        service.notificationShown = true

        service.speedSettings = override

        service.player?.applyPresetOverrideCoroutine(override, notify)


    }


    fun release() {

        "".p()

        VoiceServiceController.destroyed()


        service.removeReceiver()


        // Removing the receiver and notifying the controller happen before this guard, so they run
        // on every call. The flag reset and stopSelf run only once per start.
        if (!VoiceChangeService.isStarted) return // already stopped

        VoiceChangeService.isStarted = false

        VoiceChangeService.isBusy = false
        VoiceChangeService.isPlaying = false

        if (service.player != null) {


            service.showNotification(true)

            // When a player exists, stopSelf waits for the player's release callback, while the
            // field is cleared right after release begins.
            service.player?.release { service.stopSelf() }

            service.player = null

        } else {
            service.stopSelf()
        }
    }


    /**
     * Wraps the effect's name, pitch and speed ratio into a ModelEffect and sends it straight to
     * the player, without setting currentEffect or checking overrideByUser.
     */
    fun setEffect(effect: voicechange.VoiceEffects.Effect, notify: Boolean, overrideByUser: Boolean) =
        service.player?.applyEffectCoroutine(com.railgun.voicechanger.bean.ModelEffect(effect.name, effect.data.pitch, effect.data.speedRatio), notify)
    fun applyPreset(params: effect.EffectParams, notify: Boolean) = applyPreset(EffectOverride(params.pitch, params.speedRatio), notify)
    fun pausePlaying(removeNotification: Boolean) = pause(removeNotification)
    fun resumePlaying() = play()
    fun getCurrentPosition() = getCurrentPlaybackPosition()
    fun stop() = release()

    companion object {
        val binder: VoiceChangeServiceManager? get() = VoiceServiceController.serviceManager
        val isBound: Boolean get() = VoiceServiceController.bound
        val controller get() = binder
        fun seekTo(time: Int, flags: Int, resumePlay: Boolean) = VoiceServiceController.seekPosition(time, flags, resumePlay)
    }
}
