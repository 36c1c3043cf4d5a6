package app.dispatch

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import StringLookup.StringDecoder
import app.audio.chunk.AudioEntity
import app.service.PlayServiceManager
import audiolist.AudioListState
import org.json.JSONArray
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
import voicerecorder.audiorecorder.voice.play.MarkSource
import voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2
import voicerecorder.audiorecorder.voice.service.PlayService

// The play screen's wave. PlayActivity stops at its signature check when created, so the test hosts the wave page it
// adds, PlayAudioWaveFragment, on the recording it opens. The page builds the wave source SparseChunkEntityManagerV2
// with its callbacks (UiCallbackLambda 1, ActionFunction 1) and tags the recording's marks on it. The chunk database's
// name is hidden: the source's load stops there and it counts no chunks; the test checks the marks it keeps.
@RunWith(RobolectricTestRunner::class)
class PlayWaveTest {
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun page(audio: AudioEntity): PlayAudioWaveFragment {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java) // started by the manifest on a device
        app.click.ClickGate.lastClickTime = 0L // the row buttons' click gate, static across tests
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java, Intent().putExtra(B6.A_2.p("", ""), audio))
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val page = PlayAudioWaveFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    // The page on a recording with one mark at 1040 ms (under the mark's hidden, empty key names), its wave loaded.
    private fun markedPage(audio: AudioEntity): PlayAudioWaveFragment {
        audio.message = """[{"":1040}]"""
        val page = page(audio)
        idleUntil { (page.viewModel2.markSource as SparseChunkEntityManagerV2).hasMarkAt(13) }
        return page
    }

    // Lays the mark list out and taps a button of its first row, past the row buttons' click gate.
    private fun tapFirstRow(page: PlayAudioWaveFragment, id: Int) {
        val list = page.binding!!.recyclerView
        list.measure(1000, 1000)
        list.layout(0, 0, 1000, 1000)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(id).performClick()
    }

    @Test
    fun theWavePageBuildsTheWaveSourceWithTheMarks() {
        val audio = AudioEntity(id = 7, name = "memo", duration = 5000)
        audio.message = """[{"":1040}]""" // a mark at 1040 ms, under the mark's hidden (empty) key names
        val page = page(audio)

        val wave = page.viewModel2.markSource as SparseChunkEntityManagerV2
        idleUntil { wave.hasMarkAt(13) }
        assertTrue(wave.hasMarkAt(13)) // 1040 ms: chunk 13
        assertFalse(wave.isValidMark(14)) // one mark a second
        assertTrue(wave.isValidMark(25))
    }

    // The mark row's delete button opens DeleteMarkPopup with DeleteMarkCallback: Cancel (ClickDispatcher2 20) keeps
    // the mark, Delete (ActionClickListener 18) takes it off the wave and the list and saves the others.
    @Test
    fun theDeleteMarkPopupCancelsOrDeletes() {
        val audio = AudioEntity(id = 7, name = "memo", duration = 5000)
        val page = markedPage(audio)
        val wave = page.viewModel2.markSource as SparseChunkEntityManagerV2
        fun openPopup(): android.widget.PopupWindow {
            tapFirstRow(page, R.id.iv_delete)
            return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        }

        val popup = openPopup()
        popup.contentView.findViewById<android.view.View>(R.id.tv_cancel).performClick()
        assertFalse(popup.isShowing)
        assertEquals(1, page.viewModel2.marks.size)
        assertTrue(wave.hasMarkAt(13))

        AudioListState.needsRefresh = false
        openPopup().contentView.findViewById<android.view.View>(R.id.tv_delete).performClick()
        assertFalse(wave.hasMarkAt(13))
        assertEquals(0, page.viewModel2.marks.size)
        idleUntil { JSONArray(audio.message).length() == 0 }
        assertEquals(0, JSONArray(audio.message).length())
        assertTrue(AudioListState.needsRefresh)
    }

    // The mark row's rename button opens RenameMarkDialog; its OK is RenameCallback: the mark and its row take the
    // text, the marks are saved into the recording, and once the list is laid out the row's place goes to the
    // first-play guide (WaveformUpdateAction 0: the view model's guide state).
    @Test
    fun theRenameMarkDialogRenamesTheMark() {
        val audio = AudioEntity(id = 7, name = "memo", duration = 5000)
        val page = markedPage(audio)
        tapFirstRow(page, R.id.iv_rename)
        page.childFragmentManager.executePendingTransactions()
        val dialog = page.childFragmentManager.fragments.filterIsInstance<app.dialog.RenameMarkDialog>().single()
        dialog.requireView().findViewById<android.widget.EditText>(R.id.editText).setText("chorus")
        dialog.requireView().findViewById<android.view.View>(R.id.btn_ok).performClick()
        idleUntil { audio.message.contains("chorus") }
        page.binding!!.recyclerView.viewTreeObserver.dispatchOnGlobalLayout() // the next layout pass

        assertEquals("chorus", page.viewModel2.marks[0].desc)
        assertTrue(audio.message.contains("chorus"))
        assertEquals("chorus", page.viewModel2.guideState.value!!.content)
    }

    // The wave's cursor is the play time; the play time's bar is what the mark button marks; a drag moves the play
    // time, and its release seeks the player there, in PlayServiceManager.seekPosition's default form (mask 4: no
    // user seek). The chunk database is hidden, so the page is given a wave of 100 bars.
    @Test
    fun theWaveFollowsThePlayTimeAndADragSeeks() {
        val app = RuntimeEnvironment.getApplication()
        val audio = AudioEntity(id = 7, name = "memo", path = app.filesDir.path + "/", extension = "wav", duration = 5000)
        val service = Robolectric.buildService(PlayService::class.java, Intent(app, PlayService::class.java)
            .setAction(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), audio)).create().startCommand(0, 1)
        idleUntil { service.get().player?.exoPlayer != null }
        PlayServiceManager.bound = true // the player-ready step, which the recording's missing file never reaches
        val page = page(audio)
        val model = page.viewModel2
        model.markSource = object : MarkSource by MarkSource.Companion.NO_OP {
            override fun getCount() = 100
        }
        model.updatePlayTime(2000)
        shadowOf(Looper.getMainLooper()).idle()
        val view = page.binding!!.playAudioView
        assertEquals(2000, view.clampOffset(Int.MAX_VALUE))
        assertEquals(25, model.playAudioOffset) // 2000 ms: bar 25

        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(model.playTime() > 2000)
        assertEquals(model.playTime() / 80, model.playAudioOffset)
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100f, 10f, 0))
        val player = service.get().player!!
        idleUntil { player.exoPlayer!!.currentPosition == model.playTime().toLong() }
        assertEquals(model.playTime().toLong(), player.exoPlayer!!.currentPosition)
        assertFalse(player.isFading)
        service.destroy() // clears PlayService's static state for other tests
    }
}
