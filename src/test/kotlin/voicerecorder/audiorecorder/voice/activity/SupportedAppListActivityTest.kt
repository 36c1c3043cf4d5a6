/*
 * Installs fake packages through Robolectric's shadow PackageManager, opens
 * SupportedAppListActivity and reads the app names its RecyclerView lays out. Each test first
 * calls install for every package and then shownNames, because the screen only queries the package
 * manager when it is built. The two tests cover filtering by target SDK, the expected label order,
 * and the system-app flags.
 */
package voicerecorder.audiorecorder.voice.activity

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R

// Job 5: the internal-audio "supported apps" screen lists the installed apps that allow playback capture.
@RunWith(RobolectricTestRunner::class)
class SupportedAppListActivityTest {
    /**
     * Registers a PackageInfo, a main activity whose non-localized label becomes the shown name,
     * and an intent filter so the screen's launcher query resolves that activity; flags default to
     * 0, a plain user app.
     */
    private fun install(pkg: String, label: String, target: Int, flags: Int = 0) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val ai = ApplicationInfo().apply { packageName = pkg; targetSdkVersion = target; this.flags = flags }
        val main = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = ai; nonLocalizedLabel = label }
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ai })
        pm.addOrUpdateActivity(main)
        // the screen's launcher query: its action and category are hidden strings ("" here)
        pm.addIntentFilterForActivity(ComponentName(pkg, main.name), IntentFilter("").apply { addCategory("") })
    }

    @Test
    fun listsTheAppsThatAllowCapture() {
        install("com.example.music", "Music", 34)
        install("com.example.old", "Old", 28) // below Q: capture not allowed
        install("com.example.books", "Books", 30)
        // Music was installed first but the test expects Books before it, so the list is ordered
        // by label; Old, targeting 28, is left out.
        assertEquals(listOf("Books", "Music"), shownNames())
    }

    @Test
    fun listsUpdatedSystemAppsButNotPlainOnes() {
        // Video carries both system flags and is listed, while Setup, a system app that was never
        // updated, is dropped.
        install("com.example.video", "Video", 34, ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
        install("com.example.setup", "Setup", 34, ApplicationInfo.FLAG_SYSTEM)
        assertEquals(listOf("Video"), shownNames())
    }

    private fun shownNames(): List<String> {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java) // started by the manifest on a device
        val activity = Robolectric.buildActivity(SupportedAppListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_internal_supported_app_list)
        // Polls up to 50 times at 100 ms, about five seconds, idling the main looper each time so
        // the adapter the background load posts gets set.
        repeat(50) { if (list.adapter == null) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } } // loaded on the IO pool
        // Measuring and laying out by hand makes the RecyclerView create its rows, so childCount
        // then gives the rows shown.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.app_name).text.toString() }
    }
}
