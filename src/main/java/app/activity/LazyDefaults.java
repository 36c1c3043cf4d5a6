package app.activity;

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
}
