// Stand-in for the InMobi ads SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.inmobi.media;

/**
 * All nineteen methods take any argument list, ignore it and hand back null, so callers get null
 * whatever they pass.
 */
public class lj {
    public static Object a(Object... a) { return null; }
    public static Object b(Object... a) { return null; }
    public static Object c(Object... a) { return null; }
    public static Object d(Object... a) { return null; }
    public static Object e(Object... a) { return null; }
    public static Object f(Object... a) { return null; }
    public static Object g(Object... a) { return null; }
    public static Object h(Object... a) { return null; }
    public static Object i(Object... a) { return null; }
    public static Object j(Object... a) { return null; }
    public static Object k(Object... a) { return null; }
    public static Object l(Object... a) { return null; }
    public static Object m(Object... a) { return null; }
    public static Object n(Object... a) { return null; }
    public static Object o(Object... a) { return null; }
    public static Object p(Object... a) { return null; }
    public static Object q(Object... a) { return null; }
    public static Object r(Object... a) { return null; }
    public static Object s(Object... a) { return null; }
}
