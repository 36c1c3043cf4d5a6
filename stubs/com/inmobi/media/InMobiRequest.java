// Stand-in for the InMobi ads SDK: does nothing, loads no ad; calls return null.
package com.inmobi.media;

public class InMobiRequest {
    public static Object create(Object... a) { return null; }
}
