// Stand-in for libffaud behind CutMp4FFMpegNative (Robolectric shadow of its companion's natives): hands the work to ffmpeg.
package standin.ffmpeg;

import java.nio.ByteBuffer;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.media.leaf.ffmpeg.m4a.CutMp4FFMpegNative$Companion", isInAndroidSdk = false)
public class ShadowCutMp4FFMpegNative {
    private final ShadowFFMpegNative ff = new ShadowFFMpegNative();

    @Implementation
    protected long prepareNativeJob() {
        return Ff.newJob();
    }

    @Implementation
    protected void cancelNativeJob(long job) {
        Ff.cancel(job);
    }

    @Implementation
    protected void releaseM4ANativeBuffer(ByteBuffer buffer) {
    }

    /** No source is named here: count silent values. */
    @Implementation
    protected ByteBuffer getM4AAmplitudeDataNative(int count, long job, long duration) {
        return ByteBuffer.allocateDirect(Math.max(0, count) * 2);
    }

    /** Start and end in seconds, as named. */
    @Implementation
    protected boolean cutMp4(String in, String out, long startSec, long endSec) {
        return ff.cutAudio(in, out, startSec * 1000, (endSec - startSec) * 1000);
    }

    @Implementation
    protected boolean concatMp4(String[] in, String out) {
        return ShadowFFMpegNative.concat(0, List.of(in), out, 0, 0, ShadowFFMpegNative.bitRate(in[0]), 0, null);
    }

    @Implementation
    protected int cutMiddleAudio(String in, String out, long startSec, long endSec) {
        return ff.cutMiddleAudio(in, out, startSec * 1000, (endSec - startSec) * 1000);
    }

    @Implementation
    protected boolean noiseSuppress(long job, String in, String outLegacy, String outRnn, ByteBuffer model, boolean runHpAtStart,
                                    Runnable cancel, boolean verifyNotNaN) {
        return ShadowFFMpegNative.denoise(job, in, outLegacy, outRnn, model, 0, runHpAtStart ? "highpass=f=80," : "", null);
    }
}
