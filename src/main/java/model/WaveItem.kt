package model

class WaveItem(
    val id: Long,
    val amplitude: Int,
    val isHighlighted: Boolean,
    val index: Int,
    val isSelected: Boolean,
    val heightFraction: Float
) {
    var displayFraction = 0f
}
