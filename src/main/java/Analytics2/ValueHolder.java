package Analytics2;

import android.content.Context;

/** Whether a full-screen ad is on screen: the VK interstitial marks it when shown and clears it when closed. */
public final class ValueHolder {
    private static final ValueHolder instance = new ValueHolder();
    private boolean showing;

    public static ValueHolder getInstance() {
        return instance;
    }

    public void markShowing(Context context) {
        showing = true;
    }

    public void clearShowing(Context context) {
        showing = false;
    }
}
