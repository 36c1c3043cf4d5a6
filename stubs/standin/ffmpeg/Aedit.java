// Stand-in for libaedit's engine state: timelines (tracks of clips), a clock for playback, and the export mixed by ffmpeg.
package standin.ffmpeg;

import com.norletix.audioedit.AudioErr;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Models an audio editing engine in plain Java: each Module holds tracks of clips keyed by track
 * and clip id, a play position advanced by elapsed wall-clock time, and the output path and
 * encoding settings. Results go back to the caller by reflection: send calls onMsg(int, Object) on
 * the module's proxy, and deliver builds a ValueD for a receiver's onValue. A project round-trips
 * through a tab-separated file that export writes and load reads, with load putting every clip on
 * track 0. compose builds an ffmpeg filter graph from each clip that has a source and reports
 * progress, success or failure as messages.
 */
final class Aedit {
    /**
     * Defaults to the JVM temp directory; export writes its project files here.
     */
    static String cacheDir = System.getProperty("java.io.tmpdir");

    /** Times in microseconds; out and loop -1 = to the source's end / no loop. */
    static final class Clip {
        String src = "";
        double start, in, out = -1, loop = -1, fadeIn, fadeOut, vol = 1;
    }

    static final class Module {
        Object proxy;
        int nextId = 1;
        final Map<Integer, Map<Integer, Clip>> tracks = new LinkedHashMap<>();
        /** timeRange end (ms), -1 when unset. */
        double end = -1;
        boolean playing;
        double posUs;
        /**
         * The System.nanoTime of the last position update; positionUs only reads it while playing.
         */
        long since;
        String out = "";
        int sampleRate = 44100, bitRate, channels = 1;
        volatile long job;

        /**
         * A missing track or clip gives a fresh Clip that is not stored, so setting fields on it
         * leaves the module unchanged.
         */
        Clip clip(int track, int clip) {
            Map<Integer, Clip> t = tracks.get(track);
            Clip c = t == null ? null : t.get(clip);
            return c == null ? new Clip() : c;
        }

        List<Clip> clips() {
            List<Clip> l = new ArrayList<>();
            // Clips with an empty src are skipped here, so they are neither measured, exported nor
            // mixed.
            for (Map<Integer, Clip> t : tracks.values()) for (Clip c : t.values()) if (!c.src.isEmpty()) l.add(c);
            return l;
        }

        double lengthUs() {
            double total = 0;
            for (Clip c : clips()) total = Math.max(total, c.start + len(c));
            // The length is the latest clip end: clips at start 0 lasting 3e6 and at start 2e6
            // lasting 2e6 give 4e6 µs, and an end of 3000 ms caps that at 3e6.
            return end > 0 ? Math.min(total, end * 1000) : total;
        }

        double positionUs() {
            if (playing) {
                long now = System.nanoTime();
                // Adds the time since the previous call (500 ms elapsed adds 500000 µs), and
                // resetting since keeps that time from being counted twice.
                posUs += (now - since) / 1000.0;
                since = now;
                double l = lengthUs();
                if (posUs >= l) {
                    posUs = l;
                    playing = false;
                }
            }
            return posUs;
        }
    }

    static Module m(long h) {
        Object o = Ff.get(h);
        // A handle that does not map to a Module gives a new, unstored Module.
        return o instanceof Module ? (Module) o : new Module();
    }

    private static final Map<String, Long> DURATIONS = new java.util.concurrent.ConcurrentHashMap<>();

    static double len(Clip c) {
        // A loop length wins; otherwise out, or the source's duration when out is unset, minus in,
        // so in 1e6 and out 4e6 give 3e6. The duration is cached per source path, so each path is
        // looked up once.
        return c.loop > 0 ? c.loop : (c.out > 0 ? c.out : DURATIONS.computeIfAbsent(c.src, Ff::durationUs)) - c.in;
    }

    static void send(Object proxy, int msg, Object obj) {
        if (proxy == null) return;
        try {
            proxy.getClass().getMethod("onMsg", int.class, Object.class).invoke(proxy, msg, obj);
        } catch (ReflectiveOperationException e) {
            // Failures are only logged, so a missing onMsg method drops the message.
            Ff.log("aedit message " + msg + " -> " + e);
        }
    }

    /** Hands a ValueD(key, values) to a KeyValue.ValueReceiver, as the native callback does. */
    static void deliver(Object recv, String key, double... v) {
        try {
            // The receiver's class loader is used so ValueD resolves where the receiver was
            // loaded; setAccessible lets non-public members be called.
            ClassLoader l = recv.getClass().getClassLoader();
            Constructor<?> c = Class.forName("com.norletix.audioedit.ValueD", true, l).getDeclaredConstructor(String.class, double[].class);
            c.setAccessible(true);
            Method on = recv.getClass().getDeclaredMethod("onValue", Object.class);
            on.setAccessible(true);
            on.invoke(recv, c.newInstance(key, v));
        } catch (ReflectiveOperationException e) {
            Ff.log("aedit value " + key + " -> " + e);
        }
    }

    /** One line per clip: src, start, in, out, loop, fadeIn, fadeOut, volume; the first line holds the end. */
    static String export(Module m) {
        StringBuilder b = new StringBuilder().append(m.end).append('\n');
        for (Clip c : m.clips())
            b.append(String.join("\t", c.src, "" + c.start, "" + c.in, "" + c.out, "" + c.loop, "" + c.fadeIn, "" + c.fadeOut, "" + c.vol)).append('\n');
        try {
            File f = File.createTempFile("project", ".tsv", new File(cacheDir));
            Files.writeString(f.toPath(), b);
            return f.getPath();
        } catch (IOException e) {
            // A write failure gives an empty path rather than an exception.
            return "";
        }
    }

    static void load(Module m, String path) {
        // Existing tracks are dropped; clips get ids 0, 1, … in file order, and a bad line stops
        // loading but keeps the clips read before it.
        m.tracks.clear();
        Map<Integer, Clip> t = new LinkedHashMap<>();
        m.tracks.put(0, t);
        try {
            List<String> lines = Files.readAllLines(new File(path).toPath());
            m.end = Double.parseDouble(lines.get(0));
            for (String l : lines.subList(1, lines.size())) {
                String[] p = l.split("\t");
                Clip c = new Clip();
                c.src = p[0];
                double[] d = new double[7];
                for (int i = 0; i < 7; i++) d[i] = Double.parseDouble(p[i + 1]);
                c.start = d[0]; c.in = d[1]; c.out = d[2]; c.loop = d[3]; c.fadeIn = d[4]; c.fadeOut = d[5]; c.vol = d[6];
                t.put(t.size(), c);
            }
        } catch (IOException | RuntimeException e) {
            Ff.log("aedit load " + path + " -> " + e);
        }
    }

    /** Mixes the clips (trim, loop, volume, fades, start offset) into m.out; messages 2001, 2005 (progress), 2002 done, 1000 + 2003 failed. */
    static void compose(Module m) {
        Object proxy = m.proxy;
        send(proxy, 2001, null);
        List<String> a = Ff.list();
        StringBuilder f = new StringBuilder();
        int n = 0;
        for (Clip c : m.clips()) {
            a.addAll(Ff.list("-i", c.src));
            // Each input is trimmed to in..out and its timestamps rebased to zero before looping,
            // volume and fades apply.
            f.append('[').append(n).append(":a]atrim=start=").append(Ff.sec(c.in)).append(c.out > 0 ? ":end=" + Ff.sec(c.out) : "").append(",asetpts=PTS-STARTPTS");
            if (c.loop > 0) f.append(",aloop=loop=-1:size=2e9,atrim=duration=").append(Ff.sec(c.loop));
            f.append(",volume=").append(c.vol);
            if (c.fadeIn > 0) f.append(",afade=t=in:d=").append(Ff.sec(c.fadeIn));
            // A fade-out starts at the clip length minus its duration, never below zero: length
            // 3e6 with fadeOut 1e6 starts it at 2e6 µs.
            if (c.fadeOut > 0) f.append(",afade=t=out:st=").append(Ff.sec(Math.max(0, len(c) - c.fadeOut))).append(":d=").append(Ff.sec(c.fadeOut));
            // adelay takes milliseconds, so a start of 2500000 µs becomes 2500; all=1 delays every
            // channel.
            f.append(",adelay=").append((long) (c.start / 1000)).append(":all=1[c").append(n++).append("];");
        }
        for (int i = 0; i < n; i++) f.append("[c").append(i).append(']');
        // normalize=0 keeps each input's volume instead of scaling all inputs down by their count.
        f.append("amix=inputs=").append(n).append(":duration=longest:normalize=0");
        // end is in milliseconds, so it is turned into microseconds before limiting output length.
        if (m.end > 0) a.addAll(Ff.list("-t", Ff.sec(m.end * 1000)));
        m.job = Ff.newJob();
        // With no clips the mix is never run and is treated as a failure.
        boolean ok = n > 0 && Ff.run(m.job, (long) m.lengthUs(), p -> {
            send(proxy, 2005, new float[]{p});
            return null;
        }, Ff.list(a, "-filter_complex", f, Ff.enc(m.out, m.sampleRate, m.channels, m.bitRate)));
        // Cancellation is read before the job is removed; a cancelled job sends only 2003, without
        // an error.
        boolean cancelled = Ff.job(m.job).cancelled;
        Ff.remove(m.job);
        if (ok) {
            send(proxy, 2002, null);
            return;
        }
        if (!cancelled) {
            AudioErr err = new AudioErr();
            err.code = AudioErr.CODE_ENCODING_FAILURE;
            err.msg = "ffmpeg mix failed: " + m.out;
            send(proxy, 1000, err);
        }
        send(proxy, 2003, null);
    }
}
