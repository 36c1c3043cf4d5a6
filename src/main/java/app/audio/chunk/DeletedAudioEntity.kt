/*
 * Immutable record of an audio item's id, names, size, duration, creation time and download flag.
 * Every field has a default, so a no-argument instance can be made, and equality and hashing use
 * all seven fields.
 */
package app.audio.chunk

class DeletedAudioEntity(
        val id: Long = 0L,
        val fullName: String = "",
        val historyName: String = "",
        val size: Long = 0L,
        val duration: Int = 0,
        val createTime: Long = 0L,
        val isDownloadFile: Boolean = false,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeletedAudioEntity) return false

    if (id != other.id) return false
    if (fullName != other.fullName) return false
    if (historyName != other.historyName) return false
    if (size != other.size) return false
    if (duration != other.duration) return false
    if (createTime != other.createTime) return false
    if (isDownloadFile != other.isDownloadFile) return false

    return true
  }

  /**
   * Mixes each field in declaration order as 31 * result + field hash, so objects equal under
   * equals get equal hashes; a field added to equals must be added here too.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + fullName.hashCode()
    result = 31 * result + historyName.hashCode()
    result = 31 * result + size.hashCode()
    result = 31 * result + duration.hashCode()
    result = 31 * result + createTime.hashCode()
    result = 31 * result + isDownloadFile.hashCode()
    return result
  }

  override fun toString(): String {
    return "DeletedAudioEntity(id=$id, fullName=$fullName, historyName=$historyName, size=$size, duration=$duration, createTime=$createTime, isDownloadFile=$isDownloadFile)"
  }
}
