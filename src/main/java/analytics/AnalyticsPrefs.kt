package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import consent.ConsentListener
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.LogUtils2

/**
 * The splash's consent listener, which ConsentManager holds. Its callers show only that it is told when the
 * consent step ends; none shows further work for it.
 */
class AnalyticsPrefs : ConsentListener {
    override fun onConsentFinished() = LogUtils2.log("ConsentManager: consent step finished")

    companion object {
        private val prefs get() = App.instance.getSharedPreferences("analytics", Context.MODE_PRIVATE)

        @JvmStatic fun logEvent(context: Context, name: String, params: Bundle, report: Boolean) {
            if (report) FirebaseAnalytics.getInstance(context).logEvent(name, params)
        }
        @JvmStatic fun getTestGroup() = prefs.getString("test_group", "").orEmpty()
        @JvmStatic fun getSplashVariant() = prefs.getString("splash_variant", "").orEmpty()
    }
}
