package app.activity

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The tracker that the tile, the widget, the recorder service and the auto-record start ask for the screen in front
// (App.onCreate registers it; its set-up is skipped here, so the test registers it as App does).
@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {
    @Test
    fun aScreenOpenedOnTopIsTheCurrentOneAlsoAfterTheFirstCloses() {
        val app = RuntimeEnvironment.getApplication()
        app.registerActivityLifecycleCallbacks(ActivityTracker)
        try {
            val first = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            first.pause()
            val second = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            first.stop().destroy()
            assertSame(second, ActivityTracker.currentActivity.value)
        } finally {
            app.unregisterActivityLifecycleCallbacks(ActivityTracker)
            ActivityTracker.currentActivity.value = null
        }
    }
}
