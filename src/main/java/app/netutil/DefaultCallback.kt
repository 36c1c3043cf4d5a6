package app.netutil

import android.net.ConnectivityManager

/**
 * Registers [networkCallback] to follow the system default network.
 */
fun ConnectivityManager.registerDefaultCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    registerDefaultNetworkCallback(networkCallback)
}
