package app.dialog

import android.content.Intent
import android.net.Uri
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
import java.io.File
import java.time.Duration

// Job 17: the list's share sheet (as ItemMenuClickListener opens it), "audio" chosen, OK: a chooser for
// ACTION_SEND carrying a uri that opens the recording's bytes.
@RunWith(RobolectricTestRunner::class)
class ShareDialogTest {
    @Test
    fun sharingAudioSendsTheFileUri() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val dir = File(activity.getExternalFilesDir(null), "rec").apply { mkdirs() }
        File(dir, "memo.m4a").writeText("audio")
        val audio = AudioEntity(name = "memo", createTime = System.currentTimeMillis(), size = 5, path = dir.path + "/", extension = "m4a")

        val dialog = ShareDialog()
        dialog.arguments = bundleOf(StringCipher.decode("", "") to audio)
        dialog.show(activity.supportFragmentManager, "share")
        shadowOf(Looper.getMainLooper()).idle()
        val binding = dialog.bindingLazy.value as voicerecorder.audiorecorder.voice.databinding.DialogShareBinding
        binding.rbAudio.performClick()
        binding.btnOk.performClick()

        val end = System.currentTimeMillis() + 5000
        var started: Intent? = null
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            started = shadowOf(activity).nextStartedActivity
        }
        val send = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("audio", activity.contentResolver.openInputStream(uri)!!.bufferedReader().readText())
    }
}
