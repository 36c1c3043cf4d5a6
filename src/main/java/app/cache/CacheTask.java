/*
 * Runs one queued job chosen by kind: kind 0 writes a PageCache.Bucket's unsaved values to its
 * owner's storage, and any other kind records a timestamped value into a timing store. Bucket.put
 * queues the kind-0 jobs through the owner's executor.
 */
package app.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class CacheTask implements Callable {
    public final int kind;
    public final Object target;

    public CacheTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // Writes a bucket's changed values to storage and clears its changed mark.
                PageCache.Bucket bucket = (PageCache.Bucket) this.target;
                // Cleared before the lock is taken, so a put made after this point can queue a new
                // flush, while a put that marked the bucket earlier is caught by this snapshot.
                bucket.pendingFlush.set(null);
                Map snapshot = null;
                synchronized (bucket) {
                    if (bucket.data.isMarked()) {
                        TimelineHandlerCallback values = bucket.data.getReference();
                        synchronized (values) {
                            // Copied under the values lock, so the map sent to storage stays fixed
                            // even if later puts change the live one.
                            snapshot = Collections.unmodifiableMap(new HashMap(values.data));
                        }
                        bucket.data.set(bucket.data.getReference(), false);
                    }
                }
                if (snapshot != null) {
                    PageCache owner = bucket.owner;
                    // Written outside both locks so puts are not held up by storage; nothing is
                    // written if the mark was already clear.
                    owner.storage.write(owner.name, snapshot, bucket.large);
                }
                return null;
            default:
                // Every kind other than 0 lands here, and the target must then be a
                // timing.PendingWrite or the cast throws.
                timing.PendingWrite task = (timing.PendingWrite) this.target;
                synchronized (task) {
                    ((timing.TimestampedStore) task.holder.get()).record(System.currentTimeMillis(), task.source.get().value());
                }
                return null;
        }
    }
}
