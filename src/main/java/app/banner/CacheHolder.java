/*
 * Holds one optional cache entry, a map paired with a timestamp, on an AdLogger built from the
 * given integer.
 */
package app.banner;

import java.util.HashMap;
import app.util.AdLogger;

public final class CacheHolder extends AdLogger {

    public CacheEntry entry;

    public CacheHolder(int i) {
        super(i);
    }

    public static final class CacheEntry {
        public final HashMap map;
        public final long timestamp;

        public CacheEntry(HashMap map, long timestamp) {
            this.map = map;
            this.timestamp = timestamp;
        }
    }
}
