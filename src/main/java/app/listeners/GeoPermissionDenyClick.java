/*
 * Dialog button listener that keeps a geolocation permission callback and its origin, then passes
 * both, with the dialog and the pressed button's index, to Nh.b.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Nh;

public final class GeoPermissionDenyClick implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeoPermissionDenyClick(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Nh.b(this.callback, this.origin, dialogInterface, i);
    }
}
