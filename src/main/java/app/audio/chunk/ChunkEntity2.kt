/*
 * Immutable value holding one chunk's amplitude and index for the audio with audioId, plus
 * extension data in extJson and extVer. Equality and hashing cover all five fields, so two chunks
 * match only when every field matches.
 */
package app.audio.chunk

class ChunkEntity2(
        val extJson: String,
        val audioId: Long,
        @JvmField val amplitude: Int,
        @JvmField val index: Int,
        val extVer: Int,
) {
  /**
   * Builds a chunk with no extension data: extJson is left empty and extVer is set to -1.
   */
  constructor(
          amplitude: Int,
          index: Int,
          audioId: Long,
  ) : this("", audioId, amplitude, index, -1)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChunkEntity2) return false

    if (audioId != other.audioId) return false
    if (amplitude != other.amplitude) return false
    if (index != other.index) return false
    if (extVer != other.extVer) return false
    if (extJson != other.extJson) return false

    return true
  }

  override fun hashCode(): Int {
    var result = audioId.hashCode()
    result = 31 * result + amplitude
    result = 31 * result + index
    result = 31 * result + extVer
    result = 31 * result + extJson.hashCode()
    return result
  }

  override fun toString(): String {
    return "ChunkEntityV2(audioId=$audioId, amplitude=$amplitude, index=$index, extVer=$extVer, extJson=$extJson)"
  }
}
