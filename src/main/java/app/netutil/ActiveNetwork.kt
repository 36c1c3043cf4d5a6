package app.netutil

import android.net.ConnectivityManager
import android.net.Network

/**
 * Returns the currently active default network, if any.
 */
fun ConnectivityManager.getActiveNetwork(): Network? = activeNetwork
