package app.blocks

object BlockUtils {
    // One waveform chunk per 80 ms
    @JvmStatic fun countBlocks(duration: Int) = duration / 80 + 1
}
