package observer;

import android.os.Handler;
import android.os.Looper;

public final class EnvironmentChecks {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
