package app.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.SettingsKeyGroup

// The record button's Bluetooth question (AuthorizeChain's MainActivityInterceptor): a choice closes the sheet, which
// reports that choice once; closed without one, it keeps the built-in mic.
@RunWith(RobolectricTestRunner::class)
class AskUseBluetoothDialogTest {
    private fun show(picked: MutableList<Int>): AskUseBluetoothDialog {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val dialog = AskUseBluetoothDialog().apply { onSelected = { picked += it } }
        dialog.show(activity.supportFragmentManager, null)
        activity.supportFragmentManager.executePendingTransactions()
        return dialog
    }

    @Test
    fun theBuiltInMicChoiceClosesTheSheetAndIsReportedOnce() {
        val picked = ArrayList<Int>()
        val dialog = show(picked)
        dialog.requireView().findViewById<View>(R.id.btn_mic).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isAdded)
        assertEquals(listOf(SettingsKeyGroup.USING_MIC_BUILT_IN), picked)
    }

    // Closed without a choice (back, a tap outside): the built-in mic, not always-Bluetooth.
    @Test
    fun closingTheSheetWithoutAChoiceKeepsTheBuiltInMic() {
        val picked = ArrayList<Int>()
        show(picked).dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(SettingsKeyGroup.USING_MIC_BUILT_IN), picked)
    }
}
