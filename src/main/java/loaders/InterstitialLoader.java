package loaders;

import android.app.Activity;

import adapters.InterstitialAdapter;
import model.AdItem;
import app.banner.AdError;
import listeners.InterstitialListener;
import requests.AdRequest2;

public class InterstitialLoader {
    public InterstitialAdapter adapter;
    public InterstitialListener listener;
    public Activity activity;
    public InnerListener innerListener;
    public boolean isNative;
    public int adIndex;
    public AdRequest2 request;

    public static final class InnerListener {
        public final InterstitialLoader loader;

        public InnerListener(InterstitialLoader loader) {
            this.loader = loader;
        }
    }

    public final AdItem nextAdConfig() {
        if (request == null || adIndex >= request.sources.size()) return null;
        return request.sources.get(adIndex++);
    }

    // The ad SDKs are stand-ins that fill no request: each source is passed over until none is left.
    public final void loadAd(AdItem config) {
        while (config != null) config = nextAdConfig();
        onLoadError(new AdError("No fill", 3));
    }

    public final void onLoadError(AdError error) {
        if (listener != null) listener.onFailed(error);
    }
}
