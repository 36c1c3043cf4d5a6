/*
 * Checks that the quick-settings record tile shows as inactive while idle, and that a tap made
 * with no microphone permission granted hands the system a PendingIntent that opens
 * SplashActivity. A reflective proxy takes the place of the tile host so the test can catch that
 * intent.
 */
package voicerecorder.audiorecorder.voice.service

import android.app.PendingIntent
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.activity.SplashActivity
import voicerecorder.audiorecorder.voice.util.ActivityStack
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class RecordTileServiceTest {
    @Test
    fun idleTileShowsInactiveAndATapWithoutMicPermissionOpensTheApp() {
        ActivityStack.activities.clear() // no screen of the app is open (other tests leave theirs)
        ActivityStack.currentActivity = WeakReference(null)
        // setupService creates the service and runs its onCreate, so the tile's qsTile is ready
        // for onStartListening to set its state.
        val tile = Robolectric.setupService(RecordTileService::class.java)
        tile.onStartListening()
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)

        // The system's tile host: records the PendingIntent that startActivityAndCollapse hands it
        val started = ArrayList<PendingIntent>()
        // IQSService is hidden from the public SDK, so it is loaded by name.
        val host = Class.forName("android.service.quicksettings.IQSService")
        // Every call on the proxy returns null. Only startActivity is recorded, and its second
        // argument is the PendingIntent.
        val proxy = Proxy.newProxyInstance(host.classLoader, arrayOf(host)) { _, m, args ->
            if (m.name == "startActivity") started += args[1] as PendingIntent
            null
        }
        // startActivityAndCollapse reaches the host through TileService's private mService field,
        // so the proxy is put into that field before the tap.
        TileService::class.java.getDeclaredField("mService").apply { isAccessible = true }.set(tile, proxy)

        tile.onClick()
        assertEquals(1, started.size)
        // savedIntent is the Intent inside the PendingIntent, and its component names the screen
        // the tap opens.
        assertEquals(SplashActivity::class.java.name, shadowOf(started[0]).savedIntent.component!!.className)
    }
}
