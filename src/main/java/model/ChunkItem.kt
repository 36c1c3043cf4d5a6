package model

class ChunkItem(
    val timestamp: Long,
    val level: Int,
    val selected: Boolean,
    val index: Int,
    val marked: Boolean,
    val targetRatio: Float
) {
    var displayRatio = 0f
}
