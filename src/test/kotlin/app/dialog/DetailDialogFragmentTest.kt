/*
 * Shows DetailDialogFragment for a recording file made on disk. It then walks the text views of
 * the dialog's laid-out list and checks that the rows include the name and the upper-cased
 * extension.
 */
package app.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.audio.chunk.AudioEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DetailDialogFragmentTest {
    @Test
    fun showsTheRecordingsNameAndFormat() {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java) // as the manifest starts it
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // The file written here matches the entity's path, name and extension, so the dialog has a
        // real 5-byte file to describe.
        val dir = File(activity.filesDir, "rec").apply { mkdirs() }
        File(dir, "lecture.m4a").writeText("audio")
        val audio = AudioEntity(name = "lecture", path = dir.path + "/", extension = "m4a", size = 5)

        // As the More menu's Detail item shows it
        val dialog = DetailDialogFragment.newInstance(audio)
        dialog.show(activity.supportFragmentManager, "detail")
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView creates row views only once measured and laid out; without this the tree
        // holds no rows to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        val texts = ArrayList<String>()
        // Recursive walk collects every TextView's text, so the check does not depend on row
        // layout ids.
        fun collect(v: View) { if (v is TextView) texts += v.text.toString(); if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
        collect(list)
        // Ten detail rows are expected; a change in the adapter's row count fails here.
        assertEquals(10, list.adapter!!.itemCount)
        // The message prints all collected texts when a value is missing.
        assertTrue(texts.toString(), texts.containsAll(listOf("lecture", "M4A")))
    }
}
