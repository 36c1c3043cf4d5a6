// Stand-in for the native encoder behind Mp4FFMpegEncoder (Robolectric shadow): PCM piped into ffmpeg.
package standin.ffmpeg;

import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.media.leaf.ffmpeg.Mp4FFMpegEncoder", isInAndroidSdk = false)
public class ShadowMp4FFMpegEncoder {
    @Implementation
    protected long nativeInit(String path, int sampleRate, int channels) {
        return Ff.encoder(path, sampleRate, channels, 0);
    }

    @Implementation
    protected void nativeEncode(long handle, ByteBuffer buffer, int bytes, int samples) {
        Ff.write(handle, buffer, bytes);
    }

    @Implementation
    protected void nativeRelease(long handle) {
        Ff.close(handle);
    }
}
