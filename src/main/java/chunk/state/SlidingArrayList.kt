/*
 * A list whose front can be dropped without shifting elements. The logical contents are data from
 * headOffset to the end, so advancing headOffset removes head elements. Callers such as
 * FlushHeaderDataContinuation move headOffset directly and replace data when compacting, and every
 * read adds headOffset.
 */
package chunk.state

class SlidingArrayList<T> {

    @JvmField var data = arrayListOf<T>()

    @JvmField var headOffset = 0

    fun addAll(list: List<T>) {
        if (list.isEmpty()) return
        data.addAll(list)
    }

    fun get(index: Int): T {
        if (index < 0 || index >= size()) {
            throw IndexOutOfBoundsException("Index: $index, Size: ${size()}")
        }
        // Logical index 0 maps to data[headOffset]. For example, with headOffset 3, get(1) returns
        // data[4].
        return data[headOffset + index]
    }

    fun size(): Int = data.size - headOffset



    fun subList(fromIndex: Int, toIndex: Int): List<T> {
        if (fromIndex < 0 || toIndex > size() || fromIndex > toIndex) {
            throw IndexOutOfBoundsException(
                "fromIndex: $fromIndex, toIndex: $toIndex, size: ${size()}"
            )
        }

        // toList copies the range, so the result does not change when data is compacted or
        // appended later.
        return data.subList(
            headOffset + fromIndex,
            headOffset + toIndex
        ).toList()
    }

    /**
     * Unlike snapshot, this returns the whole backing list, including the head elements that have
     * already been dropped.
     */
    val items get() = data
    fun snapshot() = tailList()

    fun tailList(): List<T> {
        return if (size() == 0) emptyList() else data.subList(headOffset, data.size).toList()
    }

    override fun toString(): String {
        return "SlidingArrayList(size=${size()}, headOffset=$headOffset, dataSize=${data.size})"
    }



}
