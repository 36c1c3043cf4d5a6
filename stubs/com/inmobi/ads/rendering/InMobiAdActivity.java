// Stand-in for the InMobi ads SDK: does nothing, loads no ad; calls return null.
package com.inmobi.ads.rendering;

public class InMobiAdActivity extends android.app.Activity {
    public static Object a(Object... a) { return null; }
}
