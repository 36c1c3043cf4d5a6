/*
 * Forwards each Google API client connection failure, with its ConnectionResult, to ob.a; the
 * handler keeps no state of its own.
 */
package app.listeners;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.ob;

public final class ConnectionFailureHandler implements GoogleApiClient.OnConnectionFailedListener {
    @Override // com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ob.a(connectionResult);
    }
}
