package app.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R

// The merge save sheet's bottom mask shows only while its content can scroll: the scroller's layout and scroll
// listeners (LayoutChangeListener 0, MergeScrollListener) post DispatchRunnable3 26, which sets it.
@RunWith(RobolectricTestRunner::class)
class MergeSaveDialogTest {
    @Test
    fun theBottomMaskHidesWhenTheContentFits() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val dialog = MergeSaveDialog.newInstance("merged") { _, _, _ -> }
        dialog.show(activity.supportFragmentManager, null)
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, dialog.binding!!.scrollBottomMask.visibility)
    }
}
