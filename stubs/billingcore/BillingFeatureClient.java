// Stand-in for Play Billing internals: the billing client; never connected, so nothing runs on it (the app stays unpaid).
package billingcore;

import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class BillingFeatureClient {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean isReady() { return false; }

    public void logEvent(Object event) {}

    public Future<?> executeAsync(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler) { return null; }

    public Handler getHandler() { return handler; }

    public a_2 getErrorResult() { return b_2.j; }
}
