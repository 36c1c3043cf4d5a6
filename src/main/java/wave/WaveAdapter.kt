package wave

interface WaveAdapter {
    interface Selection {
        fun isSelected(index: Int): Boolean
    }

    interface Highlights {
        fun isHighlighted(index: Int): Boolean
    }

    val selection: Selection
    val highlights: Highlights
    val maxAmplitude: Int
}
