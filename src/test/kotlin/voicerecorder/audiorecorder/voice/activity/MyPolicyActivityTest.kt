/*
 * Takes the intent that the Settings policy row fires and builds the policy screen from it. It
 * then compares the WebView's background with the themed colour resource, so the check depends on
 * the page being started the way the row starts it.
 */
package voicerecorder.audiorecorder.voice.activity

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.webkit.WebView
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.Settings2

// Job 47: privacy policy; the settings policy row opens MyPolicyActivity, a WebView page in the app's colours.
@RunWith(RobolectricTestRunner::class)
class MyPolicyActivityTest {
    @Test
    fun policyRowOpensThePolicyPage() {
        Settings2.themeMode = 1 // as App's first-run set-up leaves it (skipped here)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding!!.tvTitlePolicy.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(MyPolicyActivity::class.java.name, intent.component!!.className)

        val policy = Robolectric.buildActivity(MyPolicyActivity::class.java, intent).setup().get()
        // Idles the main looper so that any work posted during setup has run before the WebView's
        // colour is read.
        shadowOf(Looper.getMainLooper()).idle()
        val web = policy.findViewById<WebView>(R.id.ad_consent_webview)
        assertEquals(ContextCompat.getColor(policy, R.color.color_000000_ffffff), shadowOf(web).backgroundColor)
    }
}
