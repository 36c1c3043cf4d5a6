// Stand-in for the Pangle ads SDK (an obfuscated SDK internal): the small string/list helpers its callers use.
package com.bytedance.sdk.openadsdk.component.reward;

import java.util.ArrayList;

public class a_2 {
    public static String f(Object value, String prefix) { return prefix + value; }

    public static String i(Object value, StringBuilder sb) { sb.append(value); return sb.toString(); }

    public static <T> ArrayList<T> j() { return new ArrayList<>(); }

    public static RuntimeException e(int code, String msg) { return new IllegalStateException(msg); }
}
