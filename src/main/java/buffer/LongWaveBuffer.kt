package buffer

/** The waveform of a long or continued recording ([hasSource]: it goes on from a saved one or a draft). */
class LongWaveBuffer(@JvmField val hasSource: Boolean, sampleRate: Int) : WaveBuffer(sampleRate) {
    override fun isMemoryOnly() = false
}
