/*
 * Manages one interstitial ad through the base controller's lifecycle. doLoad builds a fresh
 * InterstitialLoader, binds it to the request's InterstitialListener and starts loading. The
 * listener from createRequest sends load, click, failure and close events back to the base hooks.
 * canShow2 gates a new load, isReady asks the loader's adapter whether an ad is loaded, and doShow
 * hands that adapter the activity. The loader field is the shared state that doDestroy tears down
 * and nulls, so each method reads it into a local and treats null as no ad.
 */
package ads.banner;

import Analytics2.AudioModule;
import StringLookup.StringDecoder;
import adapters.AdAdapter;
import adapters.InterstitialAdapter;
import ads.AdBaseController;
import app.update.MultiCallbackAdapter;
import app.banner.AdError;
import listeners.AdRequestBuilder;
import listeners.InterstitialListener;
import loaders.InterstitialLoader;
import model.AdInfo;
import requests.AdRequest2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public abstract class InterstitialAdController extends AdBaseController {
    public InterstitialLoader loader;
    public final int timeoutMs;

    public InterstitialAdController(Activity activity) {
        super(activity);
        StringDecoder.decode("", "");
        timeoutMs = 3000;
    }

    /**
     * Minimum gap in milliseconds that canShow2 enforces after lastShowTime; zero or a negative
     * value turns the gap check off.
     */
    public abstract long getIntervalMillis();

    /**
     * Returns true only when no ad is showing, loading or already loaded and the interval gap has
     * passed; an ad that is still marked showing is destroyed and false is returned.
     */
    public final boolean canShow2() {
        if (showing) {
            destroy();
            return false;
        }

        // A due refresh drops the stale ad before the loading and ready checks run, so the old ad
        // cannot keep a new load from starting.
        if (isRefreshDue()) {
            StringDecoder.log(this, StringDecoder.decode("", ""));
            destroy();
        }

        checkTimeout();

        if (isLoading()) {
            StringDecoder.log(this, StringDecoder.decode("", ""));
            return false;
        }

        if (isReady()) {
            StringDecoder.log(this, StringDecoder.decode("", ""));
            return false;
        }

        // Example: with an interval of 30000 and a last show 10000 ms ago, 10000 < 30000 blocks
        // the load; it is allowed once 30000 ms have passed.
        if (getIntervalMillis() > 0
                && System.currentTimeMillis() - lastShowTime < getIntervalMillis()) {
            StringDecoder.log(this, StringDecoder.decode("", ""));
            return false;
        }

        return true;
    }

    @Override
    public final boolean isReady() {
        InterstitialLoader loader = this.loader;
        if (loader == null) return false;

        // destroy() can clear this.loader, so the field is read again below instead of reusing the
        // earlier local.
        if (isRefreshDue()) {
            destroy();
            return false;
        }

        loader = this.loader;
        if (loader == null) return false;
        InterstitialAdapter adapter = loader.adapter;
        return adapter != null && adapter.isLoaded();
    }

    @Override
    public final void doShow(ViewGroup container) {
        Activity activity = this.activity;
        if (activity == null) return;

        InterstitialLoader loader = this.loader;
        if (loader == null) return;
        // The callback receives the show outcome; when no loaded adapter exists it is told false
        // at once, so the controller still gets a result.
        MultiCallbackAdapter callback = new MultiCallbackAdapter(this, 10);
        InterstitialAdapter adapter = loader.adapter;
        if (adapter != null && adapter.isLoaded()) {
            loader.adapter.show(activity, callback);
        } else {
            callback.onAdShownResult(false);
        }
    }

    @Override
    public final void doDestroy() {
        // Destroys the adapter and cuts the loader's links to the listener and activity, so the
        // discarded loader keeps no reference back into this controller.
        InterstitialLoader loader = this.loader;
        if (loader != null) {
            AdAdapter ad = loader.adapter;
            if (ad != null) ad.destroy(activity);
            loader.listener = null;
            loader.activity = null;
        }
        this.loader = null;
    }

    @Override
    public final AdRequestBuilder createRequest() {
        // The returned listener is what doLoad later expects to find in requestList.listener;
        // failures are reported under code 1004 with the error text.
        return new InterstitialListener() {
            @Override
            public final void onFailed(AdError adError) {
                InterstitialAdController controller = InterstitialAdController.this;
                controller.onAdLoadFailed(1004, String.valueOf(adError.toString()));
            }

            @Override
            public final void onClick(AdInfo adInfo) {
                StringDecoder.decode("", "");
                InterstitialAdController controller = InterstitialAdController.this;
                controller.onAdClicked();
            }

            @Override
            public final void onLoaded(Context context, AdInfo adInfo) {
                StringDecoder.decode("", "");
                InterstitialAdController controller = InterstitialAdController.this;
                controller.onAdLoaded(context);
            }

            @Override
            public final void onAdClosed() {
                InterstitialAdController controller = InterstitialAdController.this;
                // The close hook runs first, then destroy clears the loader, so the next canShow2
                // starts with no ad.
                controller.onAdClose();
                controller.destroy();
            }
        };
    }

    @Override
    public final void doLoad(AdRequest2 requestList) {
        InterstitialAdController controller = this;
        // The new loader is stored before onAdStartLoad runs, so the hook sees the loader that is
        // about to load.
        InterstitialLoader loader = new InterstitialLoader();
        loader.innerListener = new InterstitialLoader.InnerListener(loader);
        controller.loader = loader;
        Activity ctx = controller.activity;
        controller.onAdStartLoad(ctx);
        // the start-load hook may have replaced or cleared the loader
        loader = controller.loader;
        if (loader != null) {
            loader.activity = ctx;
            Context app = ctx.getApplicationContext();
            loader.isNative = false;
            AdRequestBuilder adListener = requestList.listener;
            // A missing listener, or one of the wrong type, throws IllegalArgumentException after
            // the loader has already been installed.
            if (adListener == null) {
                throw new IllegalArgumentException("InterstitialAD:requestList.getADListener() == null, please check.");
            }
            if (adListener instanceof InterstitialListener) {
                // The loader starts at index 0 before nextAdConfig picks the config to load.
                loader.adIndex = 0;
                loader.listener = (InterstitialListener) adListener;
                loader.request = requestList;
                // When free RAM is low, the loader is handed an error with code 2 and no load is
                // started.
                if (AudioModule.getInstance().isRamLow(app)) {
                    loader.onLoadError(new AdError("Free RAM Low, can't load ads.", 2));
                } else {
                    loader.loadAd(loader.nextAdConfig());
                }
            } else {
                throw new IllegalArgumentException("InterstitialAD:requestList.getADListener() type error, please check.");
            }
        }
    }
}
