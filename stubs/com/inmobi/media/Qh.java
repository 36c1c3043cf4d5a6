// Stand-in for the InMobi ads SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.inmobi.media;

public class Qh {
    public static boolean a(Object... a) { return false; }
}
