/*
 * Dialog button listener that keeps a geolocation permission callback and its origin, then passes
 * both, with the dialog and the pressed button's index, to Nh.a.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Nh;

public final class GeoPermissionAllowClick implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeoPermissionAllowClick(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Nh.a(this.callback, this.origin, dialogInterface, i);
    }
}
