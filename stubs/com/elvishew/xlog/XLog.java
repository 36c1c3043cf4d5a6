// Stand-in for xlog (com.elvishew.xlog): writes to android.util.Log.
package com.elvishew.xlog;

import android.util.Log;

public final class XLog {
    public static void d(String msg) { Log.d("XLog", msg); }

    public static void e(String msg) { Log.e("XLog", msg); }
}
