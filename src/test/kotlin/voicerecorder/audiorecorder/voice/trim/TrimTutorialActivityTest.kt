/*
 * Opens the trim tutorial screen, expands its first group and builds the first answer's view. It
 * then checks that the answer's animation item shows its failed container rather than the
 * animation while ChunkRecordListStateManagerV2.downloaded is false. After a file is written into
 * the animation folder, a tap on the failed container turns downloaded true. The flag is shared
 * state, so the test sets it back at the end.
 */
package voicerecorder.audiorecorder.voice.trim

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.LayoutItemLottieViewStatusBinding

// Trim help (QAActivity's trim row, ActionCallback2 1): an answer's animation is played by LottieViewPresenter.playLottieName;
// the animations are not downloaded here, so the item shows its failed state; tapping it (app.clicks.ClickDispatcher 15)
// checks the downloads again (LottieFailCoroutine).
@RunWith(RobolectricTestRunner::class)
class TrimTutorialActivityTest {
    @Test
    fun anOpenedAnswerWithoutTheDownloadedAnimationsShowsItsFailedStateWhoseTapChecksAgain() {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java)
        val activity = Robolectric.buildActivity(TrimTutorialActivity::class.java).setup().get()
        activity.groupListA.expandGroup(0)
        // The adapter is asked for the child view directly, with no view to reuse, because the
        // expanded list is never drawn in the test.
        val answer = activity.groupListA.expandableListAdapter.getChildView(0, 0, true, null, activity.groupListA)
        // Idling runs the work the item's play attempt posted, so its failed state is set before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // The animation item is the container's first child. It is bound here so its views can be
        // reached by id.
        val item = LayoutItemLottieViewStatusBinding.bind(answer.findViewById<ViewGroup>(R.id.content_lottie_container).getChildAt(0))
        assertEquals(View.INVISIBLE, item.contentLottie.visibility)
        assertEquals(View.VISIBLE, item.failedContainer.visibility)
        assertFalse(ChunkRecordListStateManagerV2.downloaded.value)

        // The folder is created if absent, and a json file is written into it before the tap makes
        // the item check its downloads again.
        File(ChunkRecordListStateManagerV2.directory.apply { mkdirs() }, "a.json").writeText("{}")
        item.failedContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ChunkRecordListStateManagerV2.downloaded.value)
        // Reset so that later tests start from the state where nothing is downloaded.
        ChunkRecordListStateManagerV2.downloaded.value = false
    }
}
