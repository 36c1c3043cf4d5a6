package voicerecorder.audiorecorder.voice.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import app.subscribe.BillingFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.Settings2

// Job 41, the discount offer (started by its Launcher, as the record-save screen and the authorize chain do): buy
// (ClickHandler2 6) ends in billing, whose failure PurchaseResultListener puts on the bus the screen observes, and the
// user stays unpaid; back closes the screen (ClickDispatcher 9). Restore (ClickHandler 6) stops at its network check:
// NetworkStateReceiver asks for the connectivity service by a hidden name.
@RunWith(RobolectricTestRunner::class)
class DiscountSubscribeActivityTest {
    @Test
    fun buyLeavesTheUserUnpaidAndBackCloses() {
        Settings2.themeMode = 1 // as App's first-run set-up leaves it (skipped here)
        DriveDownloadWorker.showListeningPreference = true // its sheet can't lay out its hidden-string span
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DiscountSubscribeActivity.Launcher.start(host, 6)
        val screen = Robolectric.buildActivity(DiscountSubscribeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        screen.findViewById<View>(R.id.btn_subscribe).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, LiveEventBus.get("").value)
        assertFalse(BillingFlags.isSubscribed())
        assertFalse(screen.isFinishing)

        screen.findViewById<View>(R.id.iv_header_back).performClick()
        assertTrue(screen.isFinishing)
    }
}
