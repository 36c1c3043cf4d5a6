// Stand-in for the Pangle ads SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.bytedance.sdk.openadsdk.common;

public class fax {
    public static Object a(Object... a) { return null; }
    public static Object c(Object... a) { return null; }
    public static Object d(Object... a) { return null; }
    public static Object e(Object... a) { return null; }
    public static Object f(Object... a) { return null; }
}
