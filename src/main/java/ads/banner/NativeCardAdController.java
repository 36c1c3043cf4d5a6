/*
 * Shows a native ad view inside a container the caller supplies. doLoad builds a NativeLoader
 * marked as native, binds it to the request's NativeListener and starts loading. The listener from
 * createRequest stores each delivered view in adView and reports load, failure and click to the
 * base hooks. isReady holds only while both adView and loader are set; doShow moves the view into
 * the container, and doDestroy detaches it and clears both fields. The timeout and the refresh
 * interval are both fixed at zero.
 */
package ads.banner;

import app.clicks.AppState;
import StringLookup.StringDecoder;
import adapters.AdAdapter;
import ads.AdBaseController;
import app.banner.AdError;
import listeners.AdRequestBuilder;
import listeners.NativeListener;
import loaders.NativeLoader;
import model.AdInfo;
import requests.AdRequest2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import Analytics2.AudioModule;

public abstract class NativeCardAdController extends AdBaseController {
    public NativeLoader loader;
    public View adView;

    public NativeCardAdController(Activity activity) {
        super(activity);
    }

    @Override
    public final long getTimeout() {
        return 0;
    }

    @Override
    public final long getRefreshInterval() {
        return 0;
    }

    @Override
    public final boolean isReady() {
        return adView != null && loader != null;
    }

    @Override
    public final void doShow(ViewGroup container) {
        // A null container leaves the view where it is, and onAdShow is not called.
        if (container == null) return;
        // Android rejects adding a view that already has a parent, so the view is detached first;
        // removeAllViews then leaves this ad as the container's only child.
        AppState.removeFromParent(adView);
        container.removeAllViews();
        container.addView(adView);
        onAdShow();
    }

    @Override
    public final void doDestroy() {
        // The view is pulled out of whatever container shows it before the references are dropped,
        // so nothing on screen keeps the destroyed ad.
        AppState.removeFromParent(adView);
        NativeLoader loader = this.loader;
        if (loader != null) {
            AdAdapter ad = loader.adapter;
            if (ad != null) ad.destroy(activity);
            loader.listener = null;
            loader.activity = null;
        }
        adView = null;
        this.loader = null;
    }

    @Override
    public final AdRequestBuilder createRequest() {
        return new NativeListener() {
            @Override
            public final void onViewLoaded(Context context, View view, AdInfo adInfo) {
                StringDecoder.decode("", "");
                // A null view is ignored: adView stays unchanged and onAdLoaded is not called.
                if (view != null) {
                    NativeCardAdController controller = NativeCardAdController.this;
                    controller.adView = view;
                    controller.onAdLoaded(context);
                }
            }

            @Override
            public final void onFailed(AdError adError) {
                NativeCardAdController controller = NativeCardAdController.this;
                // Clearing adView on failure makes isReady false even though the loader is still
                // set.
                controller.adView = null;
                controller.onAdLoadFailed(1004, String.valueOf(adError.toString()));
            }

            @Override
            public final void onClick(AdInfo adInfo) {
                StringDecoder.decode("", "");
                NativeCardAdController controller = NativeCardAdController.this;
                controller.onAdClicked();
            }
        };
    }

    @Override
    public final void doLoad(AdRequest2 requestList) {
        NativeCardAdController controller = this;
        NativeLoader loader = new NativeLoader();
        // Same setup order as the interstitial controller: the loader is stored before the
        // start-load hook, and then the field is re-read.
        loader.innerListener = new NativeLoader.InnerListener(loader);
        controller.loader = loader;
        Activity ctx = controller.activity;
        controller.onAdStartLoad(ctx);
        // the start-load hook may have replaced or cleared the loader
        loader = controller.loader;
        if (loader != null) {
            loader.activity = ctx;
            Context app = ctx.getApplicationContext();
            // Native loads set isNative to true, whereas interstitial loads set it to false.
            loader.isNative = true;
            AdRequestBuilder adListener = requestList.listener;
            if (adListener == null) {
                throw new IllegalArgumentException("NativeCardAD:requestList.getADListener() == null, please check.");
            }
            if (adListener instanceof NativeListener) {
                loader.adIndex = 0;
                loader.listener = (NativeListener) adListener;
                loader.request = requestList;
                // With low free RAM, the error (code 2) goes through the loader's error path
                // instead of a load attempt.
                if (AudioModule.getInstance().isRamLow(app)) {
                    loader.onLoadError(new AdError("Free RAM Low, can't load ads.", 2));
                } else {
                    loader.loadAd(loader.nextAdConfig());
                }
            } else {
                throw new IllegalArgumentException("NativeCardAD:requestList.getADListener() type error, please check.");
            }
        }
    }
}
