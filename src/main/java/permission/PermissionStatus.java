/*
 * Reports, through checkSelfPermission, whether the given context holds the INTERNET permission.
 */
package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionStatus {
    public static boolean isGranted(Context context) {
        return context.checkSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }
}
