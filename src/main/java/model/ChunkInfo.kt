package model

interface ChunkInfo {
    val index: Int
    val level: Int
    val timestamp: Long
}
