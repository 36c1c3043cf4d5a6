// Stand-in for the InMobi ads SDK: does nothing, loads no ad; calls return null.
package com.inmobi.media;

public class a2_2 {
    public static Object a(Object... a) { return null; }
    public static Object b(Object... a) { return null; }
    public static Object c(Object... a) { return null; }
    public static Object d(Object... a) { return null; }
    public static Object e(Object... a) { return null; }
    public static Object f(Object... a) { return null; }
}
