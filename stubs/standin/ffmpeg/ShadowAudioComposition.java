// Stand-in for libaedit behind AudioComposition (Robolectric shadow): the export is mixed by ffmpeg on its own thread.
package standin.ffmpeg;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.norletix.audioedit.AudioComposition", isInAndroidSdk = false)
public class ShadowAudioComposition {
    @Implementation
    protected static void nCancel(long t) {
        Ff.cancel(Aedit.m(t).job);
    }

    @Implementation
    protected static void nPrepare(long t) {
    }

    @Implementation
    protected static void nStart(long t) {
        Aedit.Module m = Aedit.m(t);
        new Thread(() -> Aedit.compose(m), "aedit-compose").start();
    }

    @Implementation
    protected static void nSetSampleRate(long t, int sampleRate) {
        Aedit.m(t).sampleRate = sampleRate;
    }

    @Implementation
    protected static void nSetBitrate(long t, int bitrate) {
        Aedit.m(t).bitRate = bitrate;
    }

    @Implementation
    protected static void nSetChannel(long t, int channels) {
        Aedit.m(t).channels = channels;
    }

    @Implementation
    protected static void nSetOutPath(long t, String path) {
        Aedit.m(t).out = path;
    }
}
