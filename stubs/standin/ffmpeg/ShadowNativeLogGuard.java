// Stand-in for NativeLogGuard's native log queue (Robolectric shadow): hands out the ffmpeg stand-in's log lines.
package standin.ffmpeg;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.media.leaf.willow.NativeLogGuard$Companion", isInAndroidSdk = false)
public class ShadowNativeLogGuard {
    /** Blocks until a line is there, as the pump in NativeTaskRunnable expects. */
    @Implementation
    protected String getLogFromQueue() throws InterruptedException {
        return Ff.LOG.take();
    }
}
