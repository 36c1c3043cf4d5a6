package app.dialog

import android.content.Context
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import java.time.Duration

// The play screen's mark rename: the dialog opens with the mark's text and brings up the keyboard on it (E2.ActionRunnable 24);
// its Cancel closes it.
@RunWith(RobolectricTestRunner::class)
class RenameMarkDialogTest {
    @Test
    fun dialogShowsTheKeyboardOnTheMarksText() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val imm = shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)

        // As PlayAudioWaveFragment shows it for a mark
        val dialog = RenameMarkDialog().apply { arguments = bundleOf(B6.A_2.p("", "") to "intro") }
        dialog.show(activity.supportFragmentManager, "mark")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("intro", dialog.getNameInput().text.toString())
        assertFalse(imm.isSoftInputVisible)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(imm.isSoftInputVisible)

        // Cancel (ClickActionListener 2) closes the dialog
        dialog.requireView().findViewById<android.view.View>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("mark"))
    }
}
