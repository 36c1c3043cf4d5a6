// Stand-in for the InMobi ads SDK: does nothing, loads no ad; calls return null.
package com.inmobi.media;

public class h1_2 {
    public static Object a(Object... a) { return null; }
}
