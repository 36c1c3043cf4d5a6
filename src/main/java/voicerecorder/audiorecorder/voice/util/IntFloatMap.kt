/*
 * Maps int keys to floats in two parallel arrays, with keys kept ascending and each value at its
 * key's index; only the first size slots are live. Both get and put find slots by binary search.
 */
package voicerecorder.audiorecorder.voice.util

import strings.EventsUtils

class IntFloatMap(capacity: Int = 16) {
    var keys: IntArray = IntArray(capacity)
        private set
    var values: FloatArray = FloatArray(capacity)
        private set
    var size: Int = 0
        private set

    /**
     * A key that was never put reads as 0f.
     */
    operator fun get(key: Int): Float {
        val index = binarySearchKey(key)
        return if (index >= 0) values[index] else 0f
    }

    fun put(
        value: Float,
        key: Int,
    ) {
        var index = binarySearchKey(key)
        if (index >= 0) {
            values[index] = value
        } else {
            // Turns the search result into the insertion point: for keys [2, 5, 9] and key 6 the
            // search gives -3, so index 2, and one element shifts right.
            index = -(index + 1)
            // Full arrays grow by half, up to 65535 slots, so 16 becomes 24; once 65535 entries
            // are stored, a new key throws.
            if (size == keys.size) {
                val size = size
                if (size >= 65535) {
                    throw IllegalStateException(EventsUtils.decode("", ""))
                }
                var n = (size * 1.5).toInt()
                if (n > 65535) {
                    n = 65535
                }
                keys = keys.copyOf(n)
                values = values.copyOf(n)
            }
            val tail: Int = size - index
            System.arraycopy(keys, index, keys, index + 1, tail)
            System.arraycopy(values, index, values, index + 1, tail)
            keys[index] = key
            values[index] = value
            size++
        }
    }

    fun binarySearchKey(key: Int): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal: Int = keys[mid]
            if (midVal < key) {
                low = mid + 1
            } else if (midVal <= key) {
                return mid // key found
            } else {
                high = mid - 1
            }
        }
        return -(low + 1) // -(insertion point + 1)
    }
}
