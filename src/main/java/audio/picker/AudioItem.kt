package audio.picker

/** 音频元数据模型。 */
data class AudioItem(
    val id: Long,
    val nameNoExtension: String,
    val extension: String,
    val lastModify: Long,
    val duration: Long,
    val size: Long,
    val path: String,
    val folderPath: String
)
