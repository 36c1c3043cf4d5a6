/*
 * Lets a two-argument function serve as a java.util.Comparator, so a function returning a number
 * can drive sorting.
 */
package app.recorder.viewmodel;

import java.util.Comparator;

/** Adapts a two-argument comparison function to {@link Comparator}. */
public final class ComparatorAdapter implements Comparator {
    public final kotlin.jvm.functions.Function2 comparison;

    public ComparatorAdapter(kotlin.jvm.functions.Function2 comparison) {
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object a, Object b) {
        Object ok = comparison.invoke(a, b);
        // A null result throws NullPointerException; a non-Number result throws
        // ClassCastException.
        return ((Number) ok).intValue();
    }
}
