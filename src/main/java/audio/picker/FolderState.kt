package audio.picker

/** 文件夹状态数据模型。 */
data class FolderState(
    val data: Map<String, List<AudioItem>>,
    val version: Long
)
