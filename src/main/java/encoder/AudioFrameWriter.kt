package encoder

object AudioFrameWriter {
    /** A chunk of PCM bytes; [size] of them are filled. */
    class Frame(val data: ByteArray, val size: Int)
}
