// Stand-in for the maker's native string decoder (ltd.sd.decode): always ready, hands back the text it is given.
package ltd.sd.decode;

public final class Decoder {
    public static boolean ready = true, isReady = true, a = true, available = true;

    public static String dcs(String s) { return s; }

    public static String decodeStringServer(String s) { return s; }
}
