package app.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.audio.chunk.AudioEntity
import cipher.StringCipher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import java.time.Duration

// Job 15: the list's "Choose tag" sheet (as ItemMenuClickListener.onChooseTag opens it); picking a tag and
// saving stores it on the recording's row.
@RunWith(RobolectricTestRunner::class)
class ChooseTagDialogTest {
    @Test
    fun savingAChosenTagStoresIt() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val audio = AudioEntity(name = "memo", createTime = System.currentTimeMillis(), path = activity.filesDir.path + "/", extension = "m4a")
        audio.id = AudioEntityManagerService.instance.insertAudio(audio)

        val dialog = ChooseTagDialog()
        dialog.arguments = bundleOf(StringCipher.decode("", "") to arrayListOf(audio.copy()))
        dialog.show(activity.supportFragmentManager, "tag")
        waitFor { dialog.adapter.itemCount > 0 }
        val row = waitFor { dialog.binding!!.recyclerView.findViewHolderForAdapterPosition(0) }
        row.itemView.performClick()
        val tag = dialog.adapter.getItem(0)!!.tag.getDescription(activity)
        dialog.binding!!.btnSave.performClick()
        waitFor { AppDataBase.instance.audioDao().getById(audio.id).tag == tag }
        assertEquals(tag, AppDataBase.instance.audioDao().getById(audio.id).tag)
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            get()?.takeUnless { it == false }?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return get()!!
    }
}
