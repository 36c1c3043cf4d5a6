/*
 * Copies a collection into a new ArrayList, in its iteration order.
 */
package app.collection

object CollectionUtils2 {
    @JvmStatic
    fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)
}
