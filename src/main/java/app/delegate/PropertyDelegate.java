/*
 * Reads and writes a Kotlin property's value V for its owner T.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface PropertyDelegate<T, V> {
    V getValue(T t, KProperty<?> kProperty);

    void setValue(T t, KProperty<?> kProperty, V v);
}
