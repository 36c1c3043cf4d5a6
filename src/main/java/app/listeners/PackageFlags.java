/*
 * Wraps 0L as PackageInfoFlags, so no extra package-info flags are requested.
 */
package app.listeners;

import android.content.pm.PackageManager;

public final class PackageFlags {
    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }
}
