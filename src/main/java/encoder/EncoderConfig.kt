package encoder

/** An encoder that takes PCM frames and writes them out. */
interface EncoderConfig {
    fun writeSample(sample: AudioFrameWriter.Frame)

    fun flush()

    fun close()

    /** Encoder settings of a resumed recording. */
    data class Params(val sampleRate: Int, val channelCount: Int, val bitRate: Int, val path: String)
}
