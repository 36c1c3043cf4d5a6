/*
 * Holds the engine pointer in its handle and exposes a cleaner that zeroes it. The cleaner keeps
 * only a weak reference, so it does not keep the resource reachable. Once the resource is
 * collected, getHandle reports 0 and clean only clears the reference.
 */
package com.norletix.audioedit;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class NativeResource extends KeyValue implements Releasable {
    public final WeakCleaner cleaner;

    public NativeResource(long nativePtr) {
        handle.pointer = nativePtr;
        handle = handle;
        cleaner = new WeakCleaner(this);
    }

    @Override
    public final Cleaner getCleaner() {
        return cleaner;
    }

    public static final class WeakCleaner extends Releasable.Cleaner {
        public final WeakReference<NativeResource> reference;

        public WeakCleaner(NativeResource resource) {
            reference = new WeakReference<>(resource);
        }

        @Override
        public final long getHandle() {
            NativeResource resource = reference.get();
            if (resource == null) {
                return 0;
            } else {
                return resource.handle.pointer;
            }
        }

        @Override
        public final void clean() {
            Reference<NativeResource> ref = reference;
            NativeResource resource = ref.get();
            if (resource != null) {
                NativeHandle handle = resource.handle;
                if (handle.pointer != 0) {
                    // Zeroing the shared NativeHandle is seen by every KeyValue that holds the
                    // same handle object.
                    handle.pointer = 0L;
                }
            }
            // Cleared afterwards, so later getHandle calls return 0 and a second clean has no
            // effect.
            ref.clear();
        }
    }
}
