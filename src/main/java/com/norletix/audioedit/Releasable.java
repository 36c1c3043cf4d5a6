/*
 * Lets an owner hand out a Cleaner that reports its native handle and can reset it.
 */
package com.norletix.audioedit;

public interface Releasable {
    // Subclasses: com.norletix.audioedit.NativeResource.WeakCleaner
    public abstract class Cleaner {
        public abstract long getHandle();
        public abstract void clean();
    }

    Cleaner getCleaner();
}
