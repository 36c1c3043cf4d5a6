// Stand-in for the Meta Audience Network SDK: does nothing, loads no ad; calls return null.
package com.facebook.ads;

public class AdSettings {
    public static Object addTestDevice(Object... a) { return null; }
    public static Object setDebugBuild(Object... a) { return null; }
    public static Object setTestMode(Object... a) { return null; }
    public static Object turnOnSDKDebugger(Object... a) { return null; }
}
