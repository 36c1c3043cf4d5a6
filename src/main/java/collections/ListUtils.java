/*
 * Exposes a varargs ArrayList builder to Java; calling it with no items yields an empty, mutable
 * list.
 */
package collections;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/** Relocated kotlin.collections list builders. */
public final class ListUtils {
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        return CollectionsKt.arrayListOf(items);
    }
}
