/*
 * Pairs an executor with a DiffUtil item callback for diffing list items; ExecutorHolder keeps a
 * static lock and a static executor slot shared across all uses.
 */
package ui.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.concurrent.ExecutorService;

public final class DiffConfig<T> {

    public final ExecutorService executor;
    public final DiffUtil.ItemCallback<T> diffCallback;

    public DiffConfig(ExecutorService executor, DiffUtil.ItemCallback diffCallback) {
        this.executor = executor;
        this.diffCallback = diffCallback;
    }

    public static final class ExecutorHolder<T> {
        public static final Object lock = new Object();
        public static ExecutorService executor;
    }
}
