// Stand-in for Firebase concurrent (component registrar): the shared scheduled executors, made on first use.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

public class ExecutorsRegistrar {
    public static final Supplier<ScheduledExecutorService> a = lazy(), b = lazy(), c = lazy();

    private static Supplier<ScheduledExecutorService> lazy() {
        ScheduledExecutorService[] box = new ScheduledExecutorService[1];
        return () -> {
            synchronized (box) {
                if (box[0] == null) box[0] = Executors.newScheduledThreadPool(1);
                return box[0];
            }
        };
    }
}
