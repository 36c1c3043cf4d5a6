// Stand-in for the Pangle ads SDK: does nothing, loads no ad; calls return null.
package com.bytedance.sdk.openadsdk.activity;

public class TTWebsiteActivity extends TTBaseActivity {
    public static Object a(Object... a) { return null; }
    public static Object b(Object... a) { return null; }
}
