package collections

/** Kotlin's collection helpers under the names the Java files call. */
object IterableUtils {
    @JvmStatic fun collectionSizeOrDefault(items: Iterable<*>, default: Int) = CollectionUtils.collectionSizeOrDefault(items, default)
}

object MapUtils {
    /** The HashMap/HashSet capacity that holds [expectedSize] entries without a resize. */
    @JvmStatic fun mapCapacity(expectedSize: Int) = if (expectedSize < 3) expectedSize + 1 else if (expectedSize < 1 shl 30) (expectedSize / 0.75f + 1f).toInt() else Int.MAX_VALUE
}

object CollectionUtils3 {
    @JvmStatic fun <T> any(items: Iterable<T>, predicate: (T) -> Boolean) = items.any(predicate)
}
