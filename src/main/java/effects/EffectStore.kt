package effects

import app.service.VoiceServiceController

object EffectStore {
    /** The voice-change service is bound, so effects can be applied. */
    @JvmStatic
    val isLoaded: Boolean get() = VoiceServiceController.bound

    @JvmStatic
    val defaultEffect get() = engine.VoiceEngine.ModelEffectPresets.Normal
}
