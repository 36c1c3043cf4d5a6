package app.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.audio.chunk.AudioEntity
import app.tasks.AudioListAdapter
import click.ClickGate
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.drive.DriveSync
import java.io.File
import java.time.Duration

// Job 13: a list row's "more" opens the recording's menu (with its tools rows); its Detail row opens the detail sheet, Share the share-choice sheet.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RecordMoreDialogTest {
    @Test
    fun moreMenuRowsOpenTheirSheets() {
        ClickGate.lastClickTime = 0
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.activityBinding!!.containerPlay.performClick()
        val dir = File(app.getExternalFilesDir(null), "rec").apply { mkdirs() }
        File(dir, "memo.m4a").writeText("audio")
        // The list's rows come from the DB (hidden name) and can't be drawn (ChunkSizer measures a hidden text):
        // one page of the list adapter is given the recording, and its more button's click is sent as the row sends it.
        val pager = main.playlistView!!.binding!!.categoryAudioViewPager
        val page = (pager.adapter as AudioListAdapter).onCreateViewHolder(pager.getChildAt(0) as ViewGroup, 0)
        val memo = AudioEntity(name = "memo", size = 5, path = dir.path + "/", extension = "m4a")
        page.adapter.submitAudios(listOf(memo))

        fun tap(row: Int): List<Any> {
            val fm = main.supportFragmentManager
            page.adapter.childClickListener!!.onItemChildClick(null, R.id.iv_more, 0)
            repeat(50) { if (fm.fragments.none { it is RecordMoreDialog }) { Thread.sleep(20); idle() } }
            idle()
            val menu = fm.fragments.filterIsInstance<RecordMoreDialog>().single().requireView()
            // the tools are offered whether or not a Bluetooth input is connected
            assertTrue(menu.findViewById<View>(R.id.ll_reduction).isVisible && menu.findViewById<View>(R.id.ll_voice_change).isVisible)
            menu.findViewById<View>(row).performClick()
            idle()
            return fm.fragments
        }
        assertTrue(tap(R.id.tv_detail).any { it is DetailDialogFragment })
        assertTrue(tap(R.id.iv_share).any { it is ShareDialog })
        // Share link while the recording's link is still being made: the menu stays open (its event is logged)
        DriveSync.setShareStatus(memo, true)
        assertTrue(tap(R.id.tv_share_link).any { it is RecordMoreDialog })
        DriveSync.links.clear()
        ClickGate.lastClickTime = 0
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
