/*
 * Reports whether the active network advertises internet capability. The Context defaults to the
 * application, and isConnected is the form without arguments.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import voicerecorder.audiorecorder.voice.App

object NetworkUtils {
    @JvmStatic @JvmOverloads fun isNetworkAvailable(context: Context = App.instance): Boolean {
        // A missing manager, active network or capabilities object yields false instead of an
        // exception.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
    @JvmStatic fun isConnected() = isNetworkAvailable()
}
