// Stand-in for Play Core (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.google.android.play.core.splitcompat;

public class SplitCompat {
    public static Object installActivity(Object... a) { return null; }
}
