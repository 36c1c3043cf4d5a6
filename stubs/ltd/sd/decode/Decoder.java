// Stand-in for the maker's native string decoder (ltd.sd.decode): it decodes nothing (hands back the text it is given),
// so it reports itself not ready, as the native decoder does when it can't serve the app.
package ltd.sd.decode;

public final class Decoder {
    public static boolean ready = false, isReady = false, a = false, available = false;

    public static String dcs(String s) { return s; }

    public static String decodeStringServer(String s) { return s; }
}
