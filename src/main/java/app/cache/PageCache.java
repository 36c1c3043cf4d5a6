/*
 * Keeps key-value pages in two buckets, small and large, and saves changed buckets to storage in
 * the background. A bucket's data reference carries a mark that put sets after a change; the
 * kind-0 CacheTask clears it when it takes a snapshot and writes it to storage under the cache
 * name. pendingFlush lets each bucket have at most one flush queued and not yet started.
 */
package app.cache;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class PageCache {
    public final Bucket smallPages;
    public final Bucket largePages;
    public final CacheIndex index;
    public String name;
    public final CacheStorage storage;
    public final AtomicMarkableReference<String> lastKey;
    public final worker.TaskExecutor executor;

    public PageCache(String name, files.FileStore storageSource, worker.TaskExecutor executor) {
        this.smallPages = new Bucket(false);
        this.largePages = new Bucket(true);
        this.index = new CacheIndex();
        this.lastKey = new AtomicMarkableReference(null, false);
        this.name = name;
        this.storage = new CacheStorage(storageSource);
        this.executor = executor;
    }

    public final class Bucket {
        public final boolean large;
        /**
         * Holds the flush queued and not yet started, or null; CacheTask clears it as its first
         * step.
         */
        public final AtomicReference<Callable<Void>> pendingFlush = new AtomicReference<>(null);
        /**
         * The mark is true while the held values have changes not yet written.
         */
        public final AtomicMarkableReference<TimelineHandlerCallback> data;
        public final PageCache owner = PageCache.this;

        public Bucket(boolean large) {
            this.large = large;
            this.data = new AtomicMarkableReference<>(
                new TimelineHandlerCallback(large ? 8192 : 1024), false);
        }

        public final boolean put(String key, String value) {
            synchronized (this) {
                // A false update leaves the mark and the queue untouched and makes put return
                // false.
                if (!this.data.getReference().update(key, value)) {
                    return false;
                }
                // Marked under the same lock the flush takes, so the flush sees either the old
                // state or this change together with its mark.
                this.data.set(this.data.getReference(), true);
            }
            // Built once, so the same task is offered on every retry.
            CacheTask flush = new CacheTask(this, 0);
            // Submit the flush only if no other flush is already pending.
            do {
                // If the slot is taken, the loop ends once it reads the slot as non-null; reading
                // null means the queued flush has already started, so it tries again to queue this
                // one.
                if (this.pendingFlush.compareAndSet(null, flush)) {
                    PageCache.this.executor.submit(flush);
                    return true;
                }
            } while (this.pendingFlush.get() == null);
            // Reached when another flush is queued; that flush clears pendingFlush before its
            // snapshot, so it still picks up this change.
            return true;
        }
    }
}
