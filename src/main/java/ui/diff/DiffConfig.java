package ui.diff;

import androidx.recyclerview.widget.k_2;

import java.util.concurrent.ExecutorService;

public final class DiffConfig<T> {

    public final ExecutorService executor;
    public final k_2.e_2<T> diffCallback;

    public DiffConfig(ExecutorService executor, k_2.e_2 diffCallback) {
        this.executor = executor;
        this.diffCallback = diffCallback;
    }

    public static final class ExecutorHolder<T> {
        public static final Object lock = new Object();
        public static ExecutorService executor;
    }
}
