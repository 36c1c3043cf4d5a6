// Stand-in for the AdMob SDK (com.google.android.gms.ads): loads no ad; every load fails with "no fill" on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener listener;

    AdLoader(AdListener listener) { this.listener = listener; }

    public void a(AdRequest request) {
        // Every load fails here with code 3 on the main thread, while AdMob can deliver a loaded
        // ad.
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new LoadAdError(3, "No ad to show.")));
    }

    public static class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {}

        public Builder b(NativeAd.OnNativeAdLoadedListener onLoaded) { return this; }

        public Builder c(AdListener listener) { this.listener = listener; return this; }

        public Builder d(NativeAdOptions options) { return this; }

        public AdLoader a() { return new AdLoader(listener); }
    }
}
