// Stand-in for the InMobi ads SDK: does nothing, loads no ad; calls return null.
package com.inmobi.ads;

public class InMobiAudio {
    public static Object a(Object... a) { return null; }
}
