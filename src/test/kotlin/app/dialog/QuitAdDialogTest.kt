package app.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogQuitAdBinding
import java.time.Duration

// Job 42: ads; the exit dialog with no ad (the stand-ins fill none) shows an empty ad slot and Leave exits.
@RunWith(RobolectricTestRunner::class)
class QuitAdDialogTest {
    @Test
    fun exitDialogWithoutAdLeaves() {
        click.ClickGate.lastClickTime = 0L // other tests' clicks leave it set
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        var left: Boolean? = null
        val dialog = QuitAdDialog().apply { resultCallback = { left = it } }
        dialog.show(activity.supportFragmentManager, "quit")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the dialog's 500 ms double-tap guard

        val binding = dialog.bindingLazy.value as DialogQuitAdBinding
        assertEquals(0, binding.layoutAd.childCount)
        binding.btnLeave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, left)
        assertNull(activity.supportFragmentManager.findFragmentByTag("quit"))
    }
}
