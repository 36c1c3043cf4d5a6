// Stand-in for libaedit behind AudioTimeline (Robolectric shadow): playback is a clock over the timeline's length; no sound.
package standin.ffmpeg;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.norletix.audioedit.AudioTimeline", isInAndroidSdk = false)
public class ShadowAudioTimeline {
    @Implementation
    protected static void nPrepare(long t, double num) {
    }

    @Implementation
    protected static void nPlay(long t) {
        Aedit.Module m = Aedit.m(t);
        m.posUs = 0;
        nResume(t);
    }

    @Implementation
    protected static void nPause(long t, long num) {
        Aedit.Module m = Aedit.m(t);
        m.positionUs();
        m.playing = false;
    }

    @Implementation
    protected static void nResume(long t) {
        Aedit.Module m = Aedit.m(t);
        m.since = System.nanoTime();
        m.playing = true;
    }

    /** Position in microseconds. */
    @Implementation
    protected static void nSeekTo(long t, double us) {
        Aedit.Module m = Aedit.m(t);
        m.posUs = us;
        m.since = System.nanoTime();
    }

    @Implementation
    protected static boolean nIsPlaying(long t) {
        Aedit.Module m = Aedit.m(t);
        m.positionUs();
        return m.playing;
    }
}
