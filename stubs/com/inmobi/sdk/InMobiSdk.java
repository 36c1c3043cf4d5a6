// Stand-in for the InMobi ads SDK (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.inmobi.sdk;

public class InMobiSdk {
    public static Object b(Object... a) { return null; }
}
