/*
 * Extension functions that forward straight to the ConnectivityManager and NetworkCapabilities
 * members; inside each body the member function takes precedence, so none of them recurses.
 */
package app.netutil

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Thin wrappers over [ConnectivityManager] and [NetworkCapabilities] calls.
 */
fun ConnectivityManager.getNetworkCapabilities(network: Network?): NetworkCapabilities? =
    getNetworkCapabilities(network)

fun NetworkCapabilities.hasNetCapability(capability: Int): Boolean =
    hasCapability(capability)

fun ConnectivityManager.unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    unregisterNetworkCallback(networkCallback)
}
