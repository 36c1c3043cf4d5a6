/*
 * Adds full-screen ad calls: check that an ad is loaded, then show it with a callback.
 */
package adapters;

import android.app.Activity;

import app.update.MultiCallbackAdapter;

public interface InterstitialAdapter extends AdAdapter {
    boolean isLoaded();

    void show(Activity activity, MultiCallbackAdapter callback);
}
