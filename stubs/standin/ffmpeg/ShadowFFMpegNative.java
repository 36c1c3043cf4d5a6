// Stand-in for libffaud behind FFMpegNative (Robolectric shadow of its companion's natives): hands the work to ffmpeg.
package standin.ffmpeg;

import com.media.leaf.ffmpeg.m4a.MediaInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.media.leaf.ffmpeg.m4a.FFMpegNative$Companion", isInAndroidSdk = false)
public class ShadowFFMpegNative {

    @Implementation
    protected long prepareNativeJob() {
        return Ff.newJob();
    }

    @Implementation
    protected void releaseNativeJob(long job) {
        Ff.remove(job);
    }

    @Implementation
    protected void cancelNativeJob(long job) {
        Ff.cancel(job);
    }

    /** Times in ms; a stream copy of [start, start + duration), re-encoded where the output's container can't take the stream. */
    @Implementation
    protected boolean cutAudio(String in, String out, long start, long duration) {
        List<String> a = Ff.list("-ss", Ff.sec(start * 1000.0), "-t", Ff.sec(duration * 1000.0), "-i", in);
        return Ff.run(0, 0, null, Ff.list(a, "-vn", "-c", "copy", out)) || Ff.run(0, 0, null, Ff.list(a, Ff.enc(out, 0, 0, bitRate(in))));
    }

    /** Drops [start, start + duration) (ms); 0 on success. */
    @Implementation
    protected int cutMiddleAudio(String in, String out, long start, long duration) {
        String f = "aselect='not(between(t," + Ff.sec(start * 1000.0) + "," + Ff.sec((start + duration) * 1000.0) + "))',asetpts=N/SR/TB";
        return Ff.run(0, 0, null, Ff.list("-i", in, "-af", f, Ff.enc(out, 0, 0, bitRate(in)))) ? 0 : -1;
    }

    @Implementation
    protected boolean concatAudio(String[] in, String out, boolean handleCorrupted) {
        return concat(0, List.of(in), out, 0, 0, bitRate(in[0]), 0, null);
    }

    @Implementation
    protected boolean mergeAudio(long job, int count, Function1<Object, ?> resolver, String out, int sampleRate, int channels,
                                 int bitRate, int format, long totalDurationUs, Function1<? super Float, ?> progress) {
        String[] in = new String[count];
        for (int i = 0; i < count; i++) {
            Object p = resolver.invoke(i);
            if (p == null) return false;
            in[i] = p.toString();
        }
        return concat(job, List.of(in), out, sampleRate, channels, bitRate, totalDurationUs, progress);
    }

    static boolean concat(long job, List<String> in, String out, int sr, int ch, int br, long totalUs, Function1<? super Float, ?> progress) {
        List<String> a = Ff.list();
        StringBuilder f = new StringBuilder();
        for (int i = 0; i < in.size(); i++) {
            a.addAll(Ff.list("-i", in.get(i)));
            f.append('[').append(i).append(":a]");
        }
        f.append("concat=n=").append(in.size()).append(":v=0:a=1");
        return Ff.run(job, totalUs, progress, Ff.list(a, "-filter_complex", f, Ff.enc(out, sr, ch, br)));
    }

    /** The bit rate of a compressed source, to keep it when re-encoding; 0 for PCM or unknown. */
    static int bitRate(String in) {
        Map<String, String> m = Ff.probe(in);
        return String.valueOf(m.get("codec_name")).startsWith("pcm") ? 0 : (int) Ff.num(m, "bit_rate");
    }

    @Implementation
    protected MediaInfo getMediaInfo(int fd) {
        Map<String, String> m = Ff.probe(Ff.fdPath(fd));
        if (!m.containsKey("sample_rate")) return null;
        String f = m.getOrDefault("format_name", "");
        int format = f.contains("wav") ? 3 : f.contains("mp3") ? 2 : f.contains("mp4") ? 1 : f.contains("amr") ? 4 : 0;
        return new MediaInfo((int) Ff.num(m, "sample_rate"), (int) Ff.num(m, "channels"),
                (long) (Ff.num(m, "duration") * 1000), (int) Ff.num(m, "bit_rate"), format);
    }

    @Implementation
    protected float[] getAmplitudeDataByRmsNative(int fd, long job, int intervalMs, Function1<? super Float, ?> progress) {
        float[] l = Ff.levels(job, Ff.fdPath(fd), intervalMs, true, progress);
        return l == null ? new float[0] : l;
    }

    /** Peaks per 80 ms as little-endian 16-bit values. */
    @Implementation
    protected ByteBuffer getM4AAmplitudeDataNative(int fd, long job, long seekPoint, long durationUs, Function1<? super Float, ?> progress) {
        float[] l = Ff.levels(job, Ff.fdPath(fd), 80, false, progress);
        if (l == null) return null;
        ByteBuffer b = ByteBuffer.allocateDirect(l.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (float v : l) b.putShort((short) (v * Short.MAX_VALUE));
        b.flip();
        return b;
    }

    @Implementation
    protected void releaseM4ANativeBuffer(ByteBuffer buffer) {
    }

    @Implementation
    protected long createM4ANativeMediaCodecEncoder(String out, int sampleRate, int channels, int bitRate, boolean isAMR, boolean useNativeMuxer) {
        return Ff.encoder(out, sampleRate, channels, bitRate);
    }

    @Implementation
    protected boolean encodeM4A(long encoder, ByteBuffer pcm, int size, long pts) {
        return Ff.write(encoder, pcm, size);
    }

    @Implementation
    protected void releaseM4ANativeEncoder(long encoder) {
        Ff.close(encoder);
    }

    @Implementation
    protected long createNativeMp3Encoder(String out, int sampleRate, int channels, int bitRate) {
        return Ff.encoder(out, sampleRate, channels, bitRate);
    }

    @Implementation
    protected void encodeMp3(long encoder, ByteBuffer pcm, int size) {
        Ff.write(encoder, pcm, size);
    }

    @Implementation
    protected void releaseNativeMp3Encoder(long encoder) {
        Ff.close(encoder);
    }

    /** Rewrites an unreadable recording by a stream copy; the file stays as it was if ffmpeg can't read it. */
    @Implementation
    protected void repairM4a(String path) {
        String tmp = path + ".repair.m4a";
        if (Ff.run(0, 0, null, Ff.list("-err_detect", "ignore_err", "-i", path, "-vn", "-c", "copy", "-f", "mp4", tmp)))
            new File(tmp).renameTo(new File(path));
        else new File(tmp).delete();
    }

    /** Callers pass (bit rate, channels); a value above 2 in the second place is read as (sample rate, bit rate). */
    @Implementation
    protected boolean compressAudioToM4A(long job, String in, int a, int b, String out) {
        return compress(job, in, a, b, out);
    }

    @Implementation
    protected boolean compressAudioToMp3(long job, String in, int a, int b, String out) {
        return compress(job, in, a, b, out);
    }

    static boolean compress(long job, String in, int a, int b, String out) {
        List<String> e = b <= 2 ? Ff.enc(out, 0, b, a) : Ff.enc(out, a, 0, b);
        return Ff.run(job, 0, null, Ff.list("-i", in, e));
    }

    @Implementation
    protected boolean isRealM4AFile(String path) {
        return Ff.isM4a(path);
    }

    @Implementation
    protected boolean isRealM4AFd(int fd) {
        return Ff.isM4a(Ff.fdPath(fd));
    }

    /** Standard pass with afftdn, then onStandardReady, then the RNN pass with arnndn and the given model. */
    @Implementation
    protected boolean noiseSuppress(long job, String in, String outLegacy, String outRnn, ByteBuffer model, boolean isWav,
                                    Runnable onStandardReady, boolean forceMono) {
        return denoise(job, in, outLegacy, outRnn, model, forceMono ? 1 : 0, "", onStandardReady);
    }

    static boolean denoise(long job, String in, String outLegacy, String outRnn, ByteBuffer model, int ch, String pre, Runnable between) {
        int br = bitRate(in);
        if (!Ff.run(job, 0, null, Ff.list("-i", in, "-af", pre + "afftdn", Ff.enc(outLegacy, 0, ch, br)))) return false;
        if (between != null) between.run();
        File m = null;
        try {
            m = File.createTempFile("rnn", ".model");
            try (FileChannel c = new FileOutputStream(m).getChannel()) {
                c.write(model.duplicate());
            }
            return Ff.run(job, 0, null, Ff.list("-i", in, "-af", pre + "arnndn=m=" + m.getAbsolutePath(), Ff.enc(outRnn, 0, ch, br)));
        } catch (IOException e) {
            return false;
        } finally {
            if (m != null) m.delete();
        }
    }
}
