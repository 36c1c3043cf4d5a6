package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import voicerecorder.audiorecorder.voice.App

object AnalyticsPrefs {
    private val prefs get() = App.instance.getSharedPreferences("analytics", Context.MODE_PRIVATE)

    @JvmStatic fun logEvent(context: Context, name: String, params: Bundle, report: Boolean) {
        if (report) FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }
    @JvmStatic fun getTestGroup() = prefs.getString("test_group", "").orEmpty()
    @JvmStatic fun getSplashVariant() = prefs.getString("splash_variant", "").orEmpty()
}
