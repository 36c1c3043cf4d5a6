package voicerecorder.audiorecorder.voice.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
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
    @Test
    fun aQuestionExpandsAndTakesAHelpfulVote() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java) // started by the manifest on a device
        QAActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get())
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(QAActivity::class.java, intent)
        controller.get().setTheme(R.style.AppTheme)
        val qa = controller.setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = qa.binding!!.listView2
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 4000)
        list.performItemClick(list.getChildAt(0), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.isGroupExpanded(0))

        val answer = list.expandableListAdapter.getChildView(0, 0, true, null, list)
        answer.findViewById<View>(R.id.tv_yes).performClick()
        assertEquals(View.VISIBLE, answer.findViewById<View>(R.id.tv_result).visibility)
        assertEquals(View.GONE, answer.findViewById<View>(R.id.layout_ask).visibility)
    }
}
