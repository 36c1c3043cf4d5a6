/*
 * getOrNull gives null for an out-of-range index; toArrayList copies the collection.
 */
package app.collections

object CollectionUtils2 {
    @JvmStatic
    fun getOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)

    fun <T> toArrayList(items: Collection<T>) = ArrayList(items)
}
