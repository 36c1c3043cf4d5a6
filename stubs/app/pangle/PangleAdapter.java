// Stand-in for the Pangle mediation adapter (named app.pangle.PangleAdapter here): its SDK start callback; no ad network is reached.
package app.pangle;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PangleAdapter {
    public static class InitCallback implements PAGSdk.PAGInitCallback {
        public InitCallback(PangleLoadListener listener, Activity activity) {
        }

        @Override
        public void success() {
        }

        @Override
        public void fail(int code, String msg) {
        }
    }
}
