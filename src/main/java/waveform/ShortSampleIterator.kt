/*
 * Walks a ShortSampleList from index 0 up to size, reading samples directly and throwing
 * NoSuchElementException past the end.
 */
package waveform

class ShortSampleIterator(private val list: ShortSampleList) : Iterator<Short> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < list.size
    }

    override fun next(): Short {
        if (!hasNext()) throw NoSuchElementException()
        return list.samples[index++]
    }
}
