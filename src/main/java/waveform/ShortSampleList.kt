/*
 * Growable list of 16-bit samples, where size counts the valid entries and samples may hold unused
 * capacity beyond them; iteration and toString cover only the first size entries.
 */
package waveform

import StringLookup.StringDecoder

class ShortSampleList(initialCapacity: Int = 10) : Iterable<Short> {
    var size: Int = 0

    var samples = ShortArray(initialCapacity)

    override fun iterator(): Iterator<Short> {
        return ShortSampleIterator(this)
    }

    override fun toString(): String {
        return samples.take(size).joinToString(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }
}
