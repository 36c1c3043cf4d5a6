package voicerecorder.audiorecorder.voice

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.SplashActivity
import voicerecorder.audiorecorder.voice.util.Settings2
import java.time.Duration

/**
 * The program's start as Android runs it: the App is created, the launcher intent starts
 * SplashActivity, and the activities it starts are followed until the main screen shows.
 * `mvn -B test -Dtest=StartTest` prints the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTest {

    @Test
    fun launcherStartsTheSplashWhichStopsAtItsStartupDialog() {
        val splash = start()
        assertTrue(splash is SplashActivity)
        // The decoder stand-in decodes nothing and says so (not ready): App skips its set-up and the
        // splash shows the app's own startup-failure dialog instead of going on to MainActivity.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        printScreen(splash)
        printViews(dialog.window!!.decorView, 1)
    }

    @Test
    fun mainActivityShowsItsHomeTab() {
        // What the splash starts once its set-up has run (it can't here, see above): MainActivity with a plain intent.
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java) // started by the manifest on a device
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        printScreen(main)
        val binding = main.activityBinding!!
        assertTrue(binding.layoutHome.isShown)
        assertFalse(binding.layoutList.isShown)
        val titles = ArrayList<CharSequence>()
        collect(binding.layoutHome) { if (it.id == R.id.tv_title && it.isShown) titles += (it as TextView).text }
        for (mode in 2..4) assertTrue(titles.contains(Settings2.modeTitle(mode, main)))
    }

    private fun collect(view: View, f: (View) -> Unit) {
        f(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), f)
    }

    // Launches the launcher activity and follows each startActivity until no activity starts another.
    private fun start(): Activity {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertEquals(SplashActivity::class.java.name, intent!!.component!!.className)
        var current: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            current = Robolectric.buildActivity(cls, intent).setup().get()
            println("started ${cls.name}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            intent = shadowOf(current).nextStartedActivity
        }
        return current!!
    }

    private fun printScreen(activity: Activity) {
        println("screen: ${activity.javaClass.name}")
        val root = activity.window.decorView
        printViews(root, 0)
    }

    private fun printViews(view: View, depth: Int) {
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.name + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), depth + 1)
    }
}
