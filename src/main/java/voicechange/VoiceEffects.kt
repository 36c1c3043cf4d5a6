package voicechange

import android.content.Intent
import effect.EffectParams

object VoiceEffects {
    /** A preset: pitch in semitones, speed as a percent change from normal speed. */
    class EffectData(val pitch: Int, val speedRatio: Int)

    enum class Effect(val data: EffectData) {
        Normal(EffectData(0, 0)),
        Girl(EffectData(5, 0)),
        Man(EffectData(-5, 0)),
        Child(EffectData(8, 10)),
        Squirrel(EffectData(12, 30)),
        TenorSinger(EffectData(-3, 0)),
        MegaPhone(EffectData(2, 0)),
        Nervous(EffectData(3, 20)),
        Drunk(EffectData(-2, -20)),
        Robot(EffectData(-1, 0)),
        Death(EffectData(-8, -20)),
        Monster(EffectData(-10, -10)),
        Alien(EffectData(7, -10)),
    }
}

/** The voice-changer screen's choice: the effect, the user's pitch/speed per effect, whether anything changed. */
object VoiceChangeState {
    var currentEffect = VoiceEffects.Effect.Normal
    val customParams = HashMap<VoiceEffects.Effect, EffectParams>()
    var isModified = false
    var saveStarted = false
    var serviceIntent: Intent? = null

    val overrides get() = customParams
    fun currentOverride() = currentParams()

    fun currentParams(): EffectParams =
        customParams.getOrPut(currentEffect) { EffectParams(currentEffect.data.pitch, currentEffect.data.speedRatio) }
}
