/*
 * Checks that AudioItemComparator sorts by any key, ascending or descending by its flag.
 */
package audio.picker

import org.junit.Assert.assertEquals
import org.junit.Test

class AudioItemComparatorTest {
    private fun item(name: String, size: Long) = AudioItem(0, name, "mp3", 0, 0, size, "/m/$name.mp3", "/m")

    @Test
    fun sortsByKeyInBothDirections() {
        val items = listOf(item("b", 2), item("a", 3), item("c", 1))
        // With false the order is ascending: sizes 1, 2, 3 give c, b, a.
        assertEquals(listOf("c", "b", "a"), items.sortedWith(AudioItemComparator(false) { it.size }).map { it.nameNoExtension })
        // With true it is descending: names c, b, a.
        assertEquals(listOf("c", "b", "a"), items.sortedWith(AudioItemComparator(true) { it.nameNoExtension }).map { it.nameNoExtension })
    }
}
