/*
 * Top-level check, through the application instance, of whether the active network has internet
 * capability. It is false when there is no active network or no capabilities.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import voicerecorder.audiorecorder.voice.App

/** Whether the active network reaches the internet. */
fun hasNetwork(): Boolean {
    val cm = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
