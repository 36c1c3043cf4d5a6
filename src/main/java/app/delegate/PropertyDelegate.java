package app.delegate;

import reflect.KProperty;

public interface PropertyDelegate<T, V> {
    V getValue(T t, KProperty<?> kProperty);
}
