/*
 * Exposes per-index mark and selection lookups, plus the highest level, for chunk items.
 */
package chunks

interface ChunkItemMapper {
    interface Marks {
        fun isMarked(index: Int): Boolean
    }

    interface Selection {
        fun isSelected(index: Int): Boolean
    }

    val markedIndexes: Marks
    val selection: Selection
    val maxLevel: Int
}
