package app.dialog

import app.cyreza.AudioConfig

class ThreeArgAction : (String, AudioConfig.OutputFormat, Int) -> Unit {
    override fun invoke(name: String, format: AudioConfig.OutputFormat, quality: Int) {
        // Accepts the values without acting on them
    }
}
