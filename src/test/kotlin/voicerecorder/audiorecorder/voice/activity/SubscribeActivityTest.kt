package voicerecorder.audiorecorder.voice.activity

import android.os.Looper
import android.view.View
import app.dialog.PurchaseFailDialog
import app.lambda.SubscribeRetainDialog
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
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.Settings2

// Job 41: subscription (settings upgrade row). Restore finds no purchase and shows the fail dialog. Buy reaches billing,
// which has no client: PurchaseResultListener puts the failure on the event bus the screen listens on, and the user
// stays unpaid. The failure's text is sorted by hidden strings (all ""), so it arrives as result 1, which the screen's
// result observer (SwitchObserver 6) answers by closing.
@RunWith(RobolectricTestRunner::class)
class SubscribeActivityTest {
    @Test
    fun failedPurchaseReachesTheScreenAndTheUserStaysUnpaid() {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java) // started by the manifest on a device
        Settings2.themeMode = 1 // as App's first-run set-up leaves it (skipped here)
        // Every screen opens the network-preference sheet on its first bus event (all keys are ""); that sheet
        // can't lay out its hidden-string span, so it counts as already shown.
        DriveDownloadWorker.showListeningPreference = true
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding!!.rlUpgrade.performClick()
        val screen = Robolectric.buildActivity(SubscribeActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val page = screen.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<View>(R.id.tv_restore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.fragments.any { it is PurchaseFailDialog })

        BillingFlags.subscriptionInfo = null
        page.findViewById<View>(R.id.btn_subscribe).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BillingPeriod.YEARLY, BillingFlags.subscriptionInfo!!.period)
        assertEquals(1, LiveEventBus.get("").value)
        assertTrue(screen.isFinishing)
        assertFalse(BillingFlags.isSubscribed())
    }

    // Back on the screen offers the retain sheet (retainDialogEnabled); the sheet closed without an answer (as its
    // timer would) runs UiActionRunner 5: the purchase is no longer pending and the loading is hidden; the screen stays.
    @Test
    fun retainSheetClosedWithoutAnAnswerHidesTheLoadingAndStays() {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java)
        Settings2.themeMode = 1
        DriveDownloadWorker.showListeningPreference = true
        val screen = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.showLoadingDialog(0)

        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isPurchasing)
        screen.supportFragmentManager.fragments.filterIsInstance<SubscribeRetainDialog>().single().dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(screen.isPurchasing)
        assertEquals(View.GONE, screen.loadingView!!.visibility)
        assertFalse(screen.isFinishing)
    }
}
