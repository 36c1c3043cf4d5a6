package voicerecorder.audiorecorder.voice.activity

import android.os.Looper
import android.view.View
import app.dialog.PurchaseFailDialog
import app.subscribe.BillingFlags
import app.subscription.BillingPeriod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.Settings2

// Job 41: subscription (settings upgrade row); buy reaches billing, which answers unpaid; restore shows the fail dialog.
@RunWith(RobolectricTestRunner::class)
class SubscribeActivityTest {
    @Test
    fun buyAndRestoreLeaveTheUserUnpaid() {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java) // started by the manifest on a device
        Settings2.themeMode = 1 // as App's first-run set-up leaves it (skipped here)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding!!.rlUpgrade.performClick()
        val screen = Robolectric.buildActivity(SubscribeActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val page = screen.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        shadowOf(Looper.getMainLooper()).idle()

        BillingFlags.subscriptionInfo = null
        page.findViewById<View>(R.id.btn_subscribe).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BillingPeriod.YEARLY, BillingFlags.subscriptionInfo!!.period)
        assertFalse(BillingFlags.isSubscribed())
        assertFalse(screen.isFinishing)

        screen.findViewById<View>(R.id.tv_restore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.fragments.any { it is PurchaseFailDialog })
    }
}
