// Stand-in for the Pangle ads SDK: initialization always fails (no ad network here), reported on the main thread.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PAGSdk {
    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.fail(4000, "Pangle SDK not available"));
    }
}
