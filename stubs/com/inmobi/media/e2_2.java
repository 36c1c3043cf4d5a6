// Stand-in for the InMobi ads SDK: does nothing, loads no ad; calls return null.
package com.inmobi.media;

public class e2_2 {
    public static Object a(Object... a) { return null; }
    public static Object b(Object... a) { return null; }
}
