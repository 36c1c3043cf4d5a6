// Stand-in for the Pangle ads SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.bytedance.sdk.openadsdk.common;

public class mq {
    public static Object a(Object... a) { return null; }
}
