/*
 * Static list helpers for Java callers; firstOrNull gives null for an empty list.
 */
package collections

object CollectionUtils2 {
    @JvmStatic fun <T> firstOrNull(items: List<T>) = items.firstOrNull()
    @JvmStatic fun <T> toMutableList(items: Iterable<T>) = items.toMutableList()
    @JvmStatic fun <T> copyToList(items: Iterable<T>) = items.toList()
}
