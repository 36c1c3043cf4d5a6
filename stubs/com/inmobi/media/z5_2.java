// Stand-in for the InMobi ads SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.inmobi.media;

public class z5_2 {
    public static Object C(Object... a) { return null; }
    public static Object D(Object... a) { return null; }
    public static Object F(Object... a) { return null; }
    public static Object H(Object... a) { return null; }
    public static Object J(Object... a) { return null; }
    public static Object L(Object... a) { return null; }
    public static Object N(Object... a) { return null; }
    public static Object a(Object... a) { return null; }
    public static Object b(Object... a) { return null; }
    public static Object d(Object... a) { return null; }
}
