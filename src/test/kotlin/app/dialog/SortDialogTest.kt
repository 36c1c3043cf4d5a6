/*
 * Opens SortDialog in a plain activity, picks Name and the second order, and confirms. It then
 * checks the stored option, the callback value and that the dialog closed.
 */
package app.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.Settings2

// Job 28: Sort. The list header's sort button opens SortDialog; "Name" + second order + OK stores the sort option.
@RunWith(RobolectricTestRunner::class)
class SortDialogTest {
    @Test
    fun choosingNameDescendingStoresTheSortOption() {
        // Starting from option 0 means a stored 3 can only come from this run.
        Settings2.sortOption = 0
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // A value of -1 shows that onSortChanged was never called.
        var sorted = -1
        val dialog = SortDialog().apply { onSortChanged = { sorted = it } }
        dialog.show(activity.supportFragmentManager, "sort")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.binding.rbName.performClick()
        dialog.binding.rbOlder.performClick()
        dialog.binding.btnOk.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Name with the second order maps to option 3, and the callback receives the same value.
        assertEquals(3, Settings2.sortOption)
        assertEquals(3, sorted)
        // No fragment under the sort tag means OK dismissed the dialog.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("sort"))
    }
}
