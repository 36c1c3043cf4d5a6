package model

interface AudioEntry {
    val id: Long
    val index: Int
    val amplitude: Int
}
