/*
 * Reports whether the active network has internet capability, reaching the ConnectivityManager
 * through the App instance.
 */
package ae

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import voicerecorder.audiorecorder.voice.App

object NetworkChecker {
    @JvmStatic
    fun isAvailable(): Boolean {
        val manager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // When no capabilities come back, the answer is false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // Only the INTERNET capability is checked, not whether the network was validated as
        // actually reaching it.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
