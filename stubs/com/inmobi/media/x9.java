// Stand-in for the InMobi ads SDK: does nothing, loads no ad; calls return null.
package com.inmobi.media;

public class x9 {
    public static Object b(Object... a) { return null; }
}
