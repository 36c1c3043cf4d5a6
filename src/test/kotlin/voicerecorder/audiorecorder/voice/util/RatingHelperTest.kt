/*
 * Shows the rating dialog on a plain activity, taps the fifth star and then the rate button, and
 * checks that an ACTION_VIEW for the app's store page is started and the dialog is closed.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import voicerecorder.audiorecorder.voice.R

@RunWith(RobolectricTestRunner::class)
class RatingHelperTest {
    @Test
    fun fiveStarsOpenThePlayStorePage() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme goes in before setup runs onCreate, so the activity, and a dialog built on it,
        // use R.style.AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()

        RatingHelper.showRatingDialog(null, activity, false)
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog is the one showRatingDialog just showed.
        val dialog = ShadowDialog.getLatestDialog()
        // The star is chosen first, so the rating is set when the button acts on it.
        dialog.findViewById<android.view.View>(R.id.rate_star_5).performClick()
        dialog.findViewById<android.view.View>(R.id.lib_rate_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The expected page is built from the activity's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName, started.dataString)
        assertFalse(dialog.isShowing)
    }
}
