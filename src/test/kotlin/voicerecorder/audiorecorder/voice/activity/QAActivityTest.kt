/*
 * Opens QAActivity through its own start helper from a plain host activity, then checks the two
 * expandable question lists it fills: group counts and icons, one open group across both lists, a
 * helpful vote and the keep-alive answer's granted mark. Every test must go through openQa before
 * touching a list, because openQa registers the X2C provider, applies AppTheme before setup and
 * lays both lists out so their rows exist.
 */
package voicerecorder.audiorecorder.voice.activity

import android.app.Activity
import android.app.ActivityManager
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R

@RunWith(RobolectricTestRunner::class)
class QAActivityTest {
    private fun openQa(): QAActivity {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java) // started by the manifest on a device
        QAActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get())
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(QAActivity::class.java, intent)
        // The theme is set on the activity before setup, so the inflation during onCreate resolves
        // the app's themed attributes.
        controller.get().setTheme(R.style.AppTheme)
        val qa = controller.setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        for (list in listOf(qa.binding!!.listView1, qa.binding!!.listView2)) {
            // The width is exactly 1080 px and the height spec 0 is unspecified, and the layout
            // box is 1080×4000. This creates the row views, so getChildAt(0) in the tests returns
            // the first group's row.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, 4000)
        }
        return qa
    }

    // The questions come from the first commit's lists (LambdaDispatcher 9 / CallbackDispatcher 6 on top,
    // QaItemsSupplier 1 / IndexedAction 8 below, plus the keep-alive question); one group stays open across both
    // lists (QaGroupExpandListener / QaGroupExpandListener2); Send opens the feedback screen (ClickDispatcher 10).
    @Test
    fun questionsFillBothListsAndOneStaysOpen() {
        val qa = openQa()
        val top = qa.binding!!.listView1
        val bottom = qa.binding!!.listView2
        assertEquals(10, top.expandableListAdapter.groupCount)
        assertEquals(6, bottom.expandableListAdapter.groupCount)
        assertEquals(R.drawable.ic_qa12, qa.getTopGroups()[0].resId)
        assertEquals(R.drawable.ic_qa04, qa.getBottomGroups()[5].resId)

        // Opening a group closes whichever group is open in either list: top 1 opening closes
        // bottom 0, top 2 closes top 1, and bottom 3 closes top 2.
        bottom.expandGroup(0)
        top.expandGroup(1)
        top.expandGroup(2)
        assertFalse(bottom.isGroupExpanded(0))
        assertFalse(top.isGroupExpanded(1))
        assertTrue(top.isGroupExpanded(2))
        bottom.expandGroup(3)
        assertFalse(top.isGroupExpanded(2))

        qa.binding!!.btnSend.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(qa).nextStartedActivity.component?.className)
    }

    @Test
    fun aQuestionExpandsAndTakesAHelpfulVote() {
        val qa = openQa()
        val list = qa.binding!!.listView2
        // Clicking flat position 0 expands group 0 through the list's own click handling rather
        // than through expandGroup.
        list.performItemClick(list.getChildAt(0), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.isGroupExpanded(0))

        val answer = list.expandableListAdapter.getChildView(0, 0, true, null, list)
        answer.findViewById<View>(R.id.tv_yes).performClick()
        assertEquals(View.VISIBLE, answer.findViewById<View>(R.id.tv_result).visibility)
        assertEquals(View.GONE, answer.findViewById<View>(R.id.layout_ask).visibility)
    }

    // The keep-alive answer marks its background step granted while the app is not background-restricted
    @Test
    fun keepAliveAnswerMarksTheBackgroundStepByRestriction() {
        val qa = openQa()
        val list = qa.binding!!.listView2
        // The mark is read from a child view that the adapter builds anew on each call, so the
        // second read sees the restriction set just before it.
        fun mark() = list.expandableListAdapter.getChildView(5, 0, true, null, list)
            .findViewById<View>(R.id.iv_granted3).visibility
        assertEquals(View.VISIBLE, mark())
        shadowOf(qa.application.getSystemService(ActivityManager::class.java)).setBackgroundRestricted(true)
        assertEquals(View.GONE, mark())
    }
}
