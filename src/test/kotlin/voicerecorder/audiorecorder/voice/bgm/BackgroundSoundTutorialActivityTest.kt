package voicerecorder.audiorecorder.voice.bgm

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.LayoutItemLottieViewStatusBgmBinding

// Background-sound help (the background-sound screen's tutorial button): an answer's animation is played by
// LottieViewPresenter.playLottieName, which finds no downloaded animation here (DownloadedLottieFileResolver), so the
// item shows its failed state (TutorialScreen.applyDefault); tapping it (app.feedback.click.ViewClickDispatcher 15)
// checks the downloads again (ShowFailUiCoroutine).
// Its "helpful?" row: an answer (app.background.TutorialClickListener) takes the question away.
@RunWith(RobolectricTestRunner::class)
class BackgroundSoundTutorialActivityTest {
    @Test
    fun anOpenedAnswerWithoutItsDownloadedAnimationShowsItsFailedState() {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java)
        val activity = Robolectric.buildActivity(BackgroundSoundTutorialActivity::class.java).setup().get()
        activity.groupList.expandGroup(0)
        val answer = activity.groupList.expandableListAdapter.getChildView(0, 0, true, null, activity.groupList)
        shadowOf(Looper.getMainLooper()).idle()

        val item = LayoutItemLottieViewStatusBgmBinding.bind(answer.findViewById<ViewGroup>(R.id.content_lottie_container).getChildAt(0))
        assertEquals(View.INVISIBLE, item.contentLottie.visibility)
        assertEquals(View.VISIBLE, item.failedContainer.visibility)
        assertEquals(ChunkRecordListStateManagerV2.AdType.FAILED, ChunkRecordListStateManagerV2.state.value)
        assertTrue(activity.stateHolder.state.itemViews.any { it.lottieView == item.contentLottie }) // its progress is kept on collapse
        File(ChunkRecordListStateManagerV2.directory.apply { mkdirs() }, "a.json").writeText("{}")
        item.failedContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChunkRecordListStateManagerV2.AdType.DOWNLOADED, ChunkRecordListStateManagerV2.state.value)
        ChunkRecordListStateManagerV2.directory.deleteRecursively()
        ChunkRecordListStateManagerV2.showFailUi()

        val yes = answer.findViewById<View>(R.id.tv_yes)
        yes.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(yes.isEnabled)
        assertEquals(View.GONE, answer.findViewById<View>(R.id.layout_ask).visibility)
    }
}
