// Stand-in for the native ffaud/aedit audio work: runs Debian's ffmpeg/ffprobe as processes.
package standin.ffmpeg;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.jvm.functions.Function1;

public final class Ff {
    /** Lines for NativeLogGuard.getLogFromQueue. */
    public static final BlockingQueue<String> LOG = new LinkedBlockingQueue<>(500);
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();

    static final class Job {
        volatile boolean cancelled;
        volatile Process proc;
    }

    static long put(Object o) {
        long id = NEXT.getAndIncrement();
        HANDLES.put(id, o);
        return id;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(long id) {
        return (T) HANDLES.get(id);
    }

    static Object remove(long id) {
        return HANDLES.remove(id);
    }

    static void log(String s) {
        LOG.offer(s);
    }

    static long newJob() {
        return put(new Job());
    }

    static Job job(long id) {
        Object j = HANDLES.get(id);
        return j instanceof Job ? (Job) j : new Job();
    }

    static void cancel(long id) {
        Object j = HANDLES.get(id);
        if (j instanceof Job) {
            ((Job) j).cancelled = true;
            Process p = ((Job) j).proc;
            if (p != null) p.destroy();
        }
    }

    /** A path ffmpeg (another process) can open for a descriptor of this process. */
    static String fdPath(int fd) {
        return "/proc/" + ProcessHandle.current().pid() + "/fd/" + fd;
    }

    static List<String> list(Object... a) {
        List<String> l = new ArrayList<>();
        for (Object o : a) {
            if (o instanceof List) for (Object x : (List<?>) o) l.add(String.valueOf(x));
            else l.add(String.valueOf(o));
        }
        return l;
    }

    static String sec(double us) {
        return String.format(java.util.Locale.ROOT, "%.6f", us / 1e6);
    }

    /** Runs ffmpeg with args; reports 0..1 over totalUs; true when it exits 0 and was not cancelled. */
    static boolean run(long jobId, long totalUs, Function1<? super Float, ?> progress, List<String> args) {
        List<String> cmd = list("ffmpeg", "-y", "-nostdin", "-hide_banner", "-loglevel", "error", "-progress", "pipe:1", args);
        Job j = job(jobId);
        if (j.cancelled) return false;
        StringBuilder err = new StringBuilder();
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            j.proc = p;
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String l; (l = r.readLine()) != null; ) {
                    if (!l.matches("[a-z_0-9]+=\\S*")) err.append(l).append('\n');
                    else if (l.startsWith("out_time_us=") && progress != null && totalUs > 0 && !l.endsWith("N/A"))
                        progress.invoke(Math.min(1f, Long.parseLong(l.substring(12)) / (float) totalUs));
                }
            }
            boolean ok = p.waitFor() == 0 && !j.cancelled;
            log(String.join(" ", cmd) + (ok ? " -> ok" : " -> failed " + err));
            return ok;
        } catch (IOException | InterruptedException e) {
            log(String.join(" ", cmd) + " -> " + e);
            return false;
        } finally {
            j.proc = null;
        }
    }

    /** Output options: codec from the file's extension, then rate, channels, bit rate (kbps below 1000). */
    static List<String> enc(String out, int sr, int ch, int br) {
        String ext = out.substring(out.lastIndexOf('.') + 1).toLowerCase();
        List<String> a = list("-vn");
        boolean wav = ext.equals("wav");
        if (wav) a.addAll(list("-c:a", "pcm_s16le"));
        else if (ext.equals("mp3")) a.addAll(list("-c:a", "libmp3lame"));
        else if (Arrays.asList("m4a", "mp4", "aac", "3gp").contains(ext)) a.addAll(list("-c:a", "aac"));
        if (sr > 0) a.addAll(list("-ar", sr));
        if (ch > 0) a.addAll(list("-ac", ch));
        if (br > 0 && !wav) a.addAll(list("-b:a", br < 1000 ? br * 1000 : br));
        a.add(out);
        return a;
    }

    /** ffprobe of the first audio stream and the container: codec_name, sample_rate, channels, format_name, duration, bit_rate. */
    static Map<String, String> probe(String path) {
        Map<String, String> m = new HashMap<>();
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries",
                    "format=duration,bit_rate,format_name:stream=sample_rate,channels,codec_name", "-of", "default=nw=1", path)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String l; (l = r.readLine()) != null; ) {
                    int i = l.indexOf('=');
                    if (i > 0) m.putIfAbsent(l.substring(0, i), l.substring(i + 1));
                }
            }
            if (p.waitFor() != 0) m.clear();
        } catch (IOException | InterruptedException e) {
            m.clear();
        }
        return m;
    }

    static double num(Map<String, String> m, String k) {
        try {
            return Double.parseDouble(m.get(k));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static long durationUs(String path) {
        return (long) (num(probe(path), "duration") * 1e6);
    }

    /**
     * Per window of windowMs: RMS (rms) or peak of the mono decoded input, 0..1; null when decoding
     * fails or the job is cancelled.
     */
    static float[] levels(long jobId, String in, int windowMs, boolean rms, Function1<? super Float, ?> progress) {
        int rate = 8000, win = Math.max(1, rate * windowMs / 1000);
        long total = durationUs(in) * rate / 1_000_000;
        Job j = job(jobId);
        float[] out = new float[16];
        int n = 0;
        try {
            Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-i", in, "-ac", "1", "-ar", "" + rate, "-f", "s16le", "pipe:1")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            j.proc = p;
            try (InputStream s = new BufferedInputStream(p.getInputStream())) {
                long read = 0;
                double acc = 0;
                int k = 0;
                for (int lo; (lo = s.read()) >= 0; ) {
                    int hi = s.read();
                    if (hi < 0) break;
                    double v = Math.abs((short) ((hi << 8) | lo)) / 32768.0;
                    acc = rms ? acc + v * v : Math.max(acc, v);
                    if (++k == win) {
                        if (n == out.length) out = Arrays.copyOf(out, n * 2);
                        out[n++] = (float) (rms ? Math.sqrt(acc / k) : acc);
                        acc = 0;
                        k = 0;
                    }
                    if (++read % rate == 0 && progress != null && total > 0) progress.invoke(Math.min(1f, read / (float) total));
                }
                if (k > 0) {
                    if (n == out.length) out = Arrays.copyOf(out, n + 1);
                    out[n++] = (float) (rms ? Math.sqrt(acc / k) : acc);
                }
            }
            if (p.waitFor() != 0 || j.cancelled) return null;
        } catch (IOException | InterruptedException e) {
            return null;
        } finally {
            j.proc = null;
        }
        if (progress != null) progress.invoke(1f);
        return Arrays.copyOf(out, n);
    }

    /** Starts an encoder fed 16-bit PCM through write(); returns its handle. */
    static long encoder(String out, int sr, int ch, int br) {
        try {
            Process p = new ProcessBuilder(list("ffmpeg", "-y", "-nostdin", "-v", "error", "-f", "s16le", "-ar", sr, "-ac", ch, "-i", "pipe:0", enc(out, 0, 0, br)))
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            return put(p);
        } catch (IOException e) {
            log("encoder " + out + " -> " + e);
            return 0;
        }
    }

    static boolean write(long h, ByteBuffer b, int bytes) {
        Object p = HANDLES.get(h);
        if (!(p instanceof Process) || b == null) return false;
        byte[] a = new byte[Math.max(0, Math.min(bytes, b.remaining()))];
        b.duplicate().get(a);
        try {
            ((Process) p).getOutputStream().write(a);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static void close(long h) {
        Object p = remove(h);
        if (p instanceof Process) {
            try {
                ((Process) p).getOutputStream().close();
                ((Process) p).waitFor();
            } catch (IOException | InterruptedException ignored) {
            }
        }
    }

    /** True when the file starts as an ISO media file (an ftyp box). */
    static boolean isM4a(String path) {
        try (DataInputStream in = new DataInputStream(new java.io.FileInputStream(path))) {
            byte[] h = new byte[8];
            in.readFully(h);
            return h[4] == 'f' && h[5] == 't' && h[6] == 'y' && h[7] == 'p';
        } catch (IOException e) {
            return false;
        }
    }
}
