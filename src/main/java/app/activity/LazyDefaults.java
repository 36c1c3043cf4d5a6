/*
 * Holds four lazily computed values created with LazyThreadSafetyMode.NONE, so each supplier runs
 * on first access without locking and the holders must only be read from one thread. The last
 * three also appear below under typed names.
 */
package app.activity;

import java.lang.reflect.Field;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.dispatch.DispatchInvoker;

import app.tasks.ConfigSupplier;
import app.tasks.LazyProvider;
import app.tasks.StartupSupplier;

public final class LazyDefaults {
    public static final Object lazyFirst = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConfigSupplier(12));
    public static final Object lazySecond = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyProvider(19));
    public static final Object lazyThird = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StartupSupplier(19));
    public static final Object lazyFourth = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DispatchInvoker(23));

    // The window manager's global instance and its views/params fields, as the dialog check reads them
    public static final Lazy<Object> globalInstance = (Lazy<Object>) lazySecond;
    /**
     * Unchecked casts of the same holder objects; if a supplier yields a value of another type,
     * the ClassCastException surfaces where a caller reads the value.
     */
    public static final Lazy<Field> viewsField = (Lazy<Field>) lazyThird;
    public static final Lazy<Field> paramsField = (Lazy<Field>) lazyFourth;
}
