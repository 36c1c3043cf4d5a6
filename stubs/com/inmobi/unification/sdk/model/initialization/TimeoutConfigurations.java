// Stand-in for the InMobi ads SDK: does nothing, loads no ad; calls return null.
package com.inmobi.unification.sdk.model.initialization;

public class TimeoutConfigurations {
    public static Object a(Object... a) { return null; }
}
