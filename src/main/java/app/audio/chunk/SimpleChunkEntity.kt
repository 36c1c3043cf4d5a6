/*
 * Chunk display data for one audio: amplitude and height are fixed, while audioId, index,
 * highlight and desc can change. copy gives an independent instance with the same values, and
 * equality covers all six fields.
 */
package app.audio.chunk

class SimpleChunkEntity(
        var audioId: Long,
        val amplitude: Int,
        var index: Int,
        val height: Float,
        var highlight: Boolean,
        var desc: String,
) {
  /**
   * Starts the chunk with an empty desc.
   */
  constructor(
          audioId: Long,
          amplitude: Int,
          index: Int,
          height: Float,
          highlight: Boolean,
  ) : this(audioId, amplitude, index, height, highlight, "")

  fun copy(): SimpleChunkEntity {
    return SimpleChunkEntity(audioId, amplitude, index, height, highlight, desc)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SimpleChunkEntity) return false

    if (audioId != other.audioId) return false
    if (amplitude != other.amplitude) return false
    if (index != other.index) return false
    // Float.compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which agrees
    // with Float.hashCode used below.
    if (height.compareTo(other.height) != 0) return false
    if (highlight != other.highlight) return false
    if (desc != other.desc) return false

    return true
  }

  override fun hashCode(): Int {
    var result = audioId.hashCode()
    result = 31 * result + amplitude
    result = 31 * result + index
    result = 31 * result + height.hashCode()
    result = 31 * result + highlight.hashCode()
    result = 31 * result + desc.hashCode()
    return result
  }

  override fun toString(): String {
    return "SimpleChunkEntity(audioId=$audioId, amplitude=$amplitude, index=$index, height=$height, highlight=$highlight, desc=$desc)"
  }
}
