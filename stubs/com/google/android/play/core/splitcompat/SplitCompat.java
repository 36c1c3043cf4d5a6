// Stand-in for Play Core feature modules (SplitCompat): no split is installed; installing into an activity does nothing.
package com.google.android.play.core.splitcompat;

import android.content.Context;

public class SplitCompat {
    public static boolean installActivity(Context context) { return false; }
}
