/*
 * Thin static wrappers over Kotlin collection functions for Java callers.
 */
package collections

object CollectionUtils {
    /**
     * An iterable that is not a Collection returns default without being iterated, so default 10
     * gives 10 whatever it holds.
     */
    @JvmStatic fun collectionSizeOrDefault(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
    @JvmStatic fun sizeOrDefault(items: Iterable<*>, default: Int) = collectionSizeOrDefault(items, default)
    @JvmStatic fun <T, C : MutableCollection<in T>> toCollection(items: Iterable<T>, target: C) = items.toCollection(target)
    @JvmStatic fun <T> toList(items: Iterable<T>) = items.toList()
}
