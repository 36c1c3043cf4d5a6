// Starts the local Drive stand-in with a Robolectric run when -Ddrive.dir is given and points the Drive client at it (drive.rootUrl).
package standin.drive

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.nio.file.Path

class LocalDrivePlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val dir = System.getProperty("drive.dir") ?: return
        synchronized(System::class.java) {
            if (System.getProperty("drive.rootUrl") == null) System.setProperty("drive.rootUrl", LocalDrive.start(Path.of(dir)))
        }
    }
}
