package encoder

object EncoderConfig {
    /** Encoder settings of a resumed recording. */
    data class Params(val sampleRate: Int, val channelCount: Int, val bitRate: Int, val path: String)
}
