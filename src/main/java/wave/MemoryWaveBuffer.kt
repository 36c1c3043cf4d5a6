package wave

import buffer.WaveBuffer

/** The waveform of a new short recording, held in memory only. */
class MemoryWaveBuffer(sampleRate: Int) : WaveBuffer(sampleRate) {
    override fun isMemoryOnly() = true
}
