/*
 * Output formats, and the single Normal voice effect preset wrapped in a ModelEffect.
 */
package engine

import com.railgun.voicechanger.bean.ModelEffect

object VoiceEngine {
    enum class OutputFormat { WAV, M4A }

    enum class ModelEffectPresets(val data: ModelEffect) { Normal(ModelEffect("Normal")) }
}
