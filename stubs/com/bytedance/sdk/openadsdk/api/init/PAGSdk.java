// Stand-in for the Pangle ads SDK (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGSdk {
    public static Object init(Object... a) { return null; }
}
