package app.background

import app.cyreza.AudioConfig as AudioEncoder

// Callbacks that do nothing: kind 0 takes (name, format, bitrate), any other kind (Boolean, Long, String).
class ResultHandler(val kind: Int) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?, third: Any?): Unit {
        when (kind) {
            0 -> {
                first as String?
                second as AudioEncoder.OutputFormat
                third as Int
            }
            else -> {
                first as Boolean
                second as Long?
                third as String?
            }
        }
        return Unit
    }
}
