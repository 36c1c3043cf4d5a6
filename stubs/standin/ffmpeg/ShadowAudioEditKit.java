// Stand-in for libaedit behind AudioEditKit (Robolectric shadow): engine and module handles of the Aedit stand-in.
package standin.ffmpeg;

import android.content.Context;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.norletix.audioedit.AudioEditKit", isInAndroidSdk = false)
public class ShadowAudioEditKit {
    @Implementation
    protected static long nCreate(Context context, String name, String cachePath) {
        Aedit.cacheDir = cachePath;
        return Ff.put(name);
    }

    @Implementation
    protected static long nCreateModule(long kit, int comp) {
        return Ff.put(new Aedit.Module());
    }

    @Implementation
    protected static void nDestroyModule(long kit, long handle) {
        Aedit.Module m = Aedit.m(handle);
        if (m.job != 0) Ff.cancel(m.job);
        Ff.remove(handle);
    }
}
