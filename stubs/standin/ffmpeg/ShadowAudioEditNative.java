// Stand-in for libaedit behind com.norletix.audioedit.Native (Robolectric shadow): tracks, clips and their values kept by the Aedit stand-in.
package standin.ffmpeg;

import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.norletix.audioedit.Native", isInAndroidSdk = false)
public class ShadowAudioEditNative {
    @Implementation
    protected static void nLoadProject(long svc, String path) {
        Aedit.load(Aedit.m(svc), path);
    }

    @Implementation
    protected static int nAppendTrack(long svc) {
        Aedit.Module m = Aedit.m(svc);
        m.tracks.put(m.nextId, new LinkedHashMap<>());
        return m.nextId++;
    }

    @Implementation
    protected static void nRemoveTrackId(long svc, int trackId) {
        Aedit.m(svc).tracks.remove(trackId);
    }

    @Implementation
    protected static void nSetProxy(long svc, Object proxy) {
        Aedit.m(svc).proxy = proxy;
    }

    /** Effect ids as group * 100 + kind: 313 volume, 314 fade in, 315 fade out. */
    @Implementation
    protected static int nGenerateEffectId(int group, int define) {
        return group * 100 + define;
    }

    @Implementation
    protected static int nAppendClip(long svc, int trackId, String source, double duration, double trim) {
        Aedit.Module m = Aedit.m(svc);
        Map<Integer, Aedit.Clip> t = m.tracks.get(trackId);
        if (t == null) return -1;
        Aedit.Clip c = new Aedit.Clip();
        c.src = source;
        t.put(m.nextId, c);
        return m.nextId++;
    }

    @Implementation
    protected static void nMoveClipIdToTime(long svc, int trackId, int clipId, double time) {
        Aedit.m(svc).clip(trackId, clipId).start = time;
    }

    @Implementation
    protected static void nSetValueStr(long svc, int trackId, int clipId, int effectId, String key, String[] value) {
        if (key.equals("clipSource")) Aedit.m(svc).clip(trackId, clipId).src = value[0] == null ? "" : value[0];
    }

    @Implementation
    protected static void nSetValueFloat(long svc, int trackId, int clipId, int effectId, String key, float[] value) {
        if (key.equals("volume")) Aedit.m(svc).clip(trackId, clipId).vol = value[0];
    }

    @Implementation
    protected static void nSetValueDouble(long svc, int trackId, int clipId, int effectId, String key, double[] value) {
        Aedit.Module m = Aedit.m(svc);
        Aedit.Clip c = m.clip(trackId, clipId);
        switch (key) {
            case "clipTrimInOut": c.in = value[0]; c.out = value[1]; break;
            case "clipOverrideTimelineDuration": c.loop = value[0]; break;
            case "fadeDuration": if (effectId == 314) c.fadeIn = value[0]; else c.fadeOut = value[0]; break;
            case "timeRange": m.end = value[1]; break;
            default:
        }
    }

    @Implementation
    protected static void nGetValue(long svc, int trackId, int clipId, int effectId, String key, Object recv, boolean isCallback) {
        if (key.equals("currentTime")) Aedit.deliver(recv, key, Aedit.m(svc).positionUs());
    }

    /** moveClipSpaceAtTime: clips may be placed anywhere. */
    @Implementation
    protected static void nGetValueWithExtraParam(long svc, int trackId, int clipId, int effectId, String key, Object recv,
                                                  boolean isCallback, double time) {
        if (key.equals("moveClipSpaceAtTime")) Aedit.deliver(recv, key, Double.MAX_VALUE);
    }

    @Implementation
    protected static String nExportProject(long svc) {
        return Aedit.export(Aedit.m(svc));
    }
}
