/*
 * Loads and shows a full-screen interstitial through the SDK and refuses to load while the device
 * is muted. loadAd resets adLoaded, builds an ad for the slot, attaches a listener and starts
 * loading; onLoad sets adLoaded, and both isReady and show require it. show marks the activity as
 * showing in ValueHolder before presenting, and the dismiss or failed-to-show callback clears that
 * mark and reports the ad closed. isReady, show and destroy are synchronized on the adapter, but
 * loadAd and the callbacks are not.
 */
package app.ads.vk;

import StringLookup.StringDecoder;

import loaders.InterstitialLoader;
import model.AdItem;
import model.AdInfo;

import app.banner.MergeInputFile;
import app.banner.AdError;

import app.update.MultiCallbackAdapter;

import audio.MuteChecker;

import logging.DebugLog;

import mediation.InterstitialMediationAdapter;
import mediation.MediationAdapter;

import vkerrors.LoadingError;
import vksdk.VkInterstitialAd;

import android.app.Activity;

import Analytics2.ValueHolder;

/**
 * VK 插屏广告适配器
 */
public final class VkInterstitialAdapter extends InterstitialMediationAdapter {
    /**
     * Replaced by each loadAd and set to null by destroy. Its listener captures the activity and
     * mediation listener passed to that loadAd.
     */
    public VkInterstitialAd interstitialAd;
    /**
     * Decimal slot string from the config, parsed to an int for the ad and kept for AdInfo and the
     * log tag.
     */
    public String slotId;
    /**
     * Set by onLoad and cleared when a new load starts. isReady and show need it together with a non-null interstitialAd, so
     * after destroy both report not ready.
     */
    public boolean adLoaded = false;

    @Override
    public final void loadAd(final Activity activity, AdItem item,
            final MediationAdapter.MediationListener mediationListener) {
        DebugLog.log("VKInterstitial:load");

        // Any missing argument fails the load. With a listener the error goes through it with code
        // 2; without one the method throws, because there is nothing to notify.
        if (activity == null || item == null || item.config == null
                || mediationListener == null) {
            if (mediationListener != null) {
                ((InterstitialLoader.AdListener) mediationListener).onAdLoadFailed(activity,
                        new AdError("VKInterstitial:Please check params is right.",
                                2));
            } else {
                throw new IllegalArgumentException("VKInterstitial:Please check MediationListener is right.");
            }
            return;
        }

        // 静音状态下不加载
        if (MuteChecker.isMuted(activity)) {
            ((InterstitialLoader.AdListener) mediationListener).onAdLoadFailed(activity,
                    new AdError("VKInterstitial:not support mute!",
                            2));
            return;
        }

        // 一次性初始化开关
        if (!VkAdapterNames.initialized) {
            VkAdapterNames.initialized = true;
        }

        try {
            // Cleared first so that isReady and show report not ready while the new ad loads, even
            // if an earlier ad had loaded.
            adLoaded = false;
            slotId = (String) item.config.id;
            // Integer.parseInt throws for a non-numeric slot, and the catch below turns that into
            // a generic load failure.
            interstitialAd = new VkInterstitialAd(Integer.parseInt(slotId),
                    activity.getApplicationContext());
            final InterstitialLoader.AdListener adListener = (InterstitialLoader.AdListener) mediationListener;
            interstitialAd.listener = new VkInterstitialAd.Listener() {
                @Override
                public void onLoad(VkInterstitialAd ad) {
                    // Set before the mediation callback runs, so a listener that calls isReady
                    // from onAdLoaded already sees true.
                    adLoaded = true;
                    if (adListener != null) {
                        // No view is passed for an interstitial, since the ad is presented later
                        // through show.
                        adListener.onAdLoaded(activity, null,
                                new AdInfo("VK", "I", slotId));
                    }
                    DebugLog.log("VKInterstitial:onLoad");
                }

                @Override
                public void onNoAd(LoadingError reason, VkInterstitialAd ad) {
                    if (adListener != null) {
                        adListener.onAdLoadFailed(activity,
                                new AdError("VKInterstitial:onNoAd errorCode:"
                                        + ((MergeInputFile) reason).code
                                        + " " + ((MergeInputFile) reason).message,
                                        2));
                    }
                    StringDecoder.getInstance()
                            .getClass();
                    StringDecoder.log("VKInterstitial:onNoAd errorCode:"
                            + ((MergeInputFile) reason).code + " "
                            + ((MergeInputFile) reason).message);
                }

                @Override
                public void onDisplay(VkInterstitialAd ad) {
                    StringDecoder.getInstance()
                            .getClass();
                    StringDecoder.log("VKInterstitial:onDisplay");
                    if (adListener != null) {
                        adListener.onAdDisplayed(activity);
                    }
                }

                @Override
                public void onFailedToShow(VkInterstitialAd ad) {
                    // Showing failed after show had marked the activity, so the mark is cleared
                    // and the attempt is reported to the mediation listener as a close.
                    ValueHolder.getInstance().clearShowing(activity);
                    if (adListener != null) {
                        adListener.onAdClosed(activity);
                    }
                    DebugLog.log("VKInterstitial:onFailedToShow");
                }

                @Override
                public void onVideoCompleted(VkInterstitialAd ad) {
                    // Only logged; completion is not forwarded to the mediation listener.
                    DebugLog.log("VKInterstitial:onVideoCompleted");
                }

                @Override
                public void onDismiss(VkInterstitialAd ad) {
                    // Clears the showing mark set in show before telling the mediation listener
                    // the ad closed.
                    ValueHolder.getInstance().clearShowing(activity);
                    if (adListener != null) {
                        adListener.onAdClosed(activity);
                    }
                    DebugLog.log("VKInterstitial:onDismiss");
                }

                @Override
                public void onClick(VkInterstitialAd ad) {
                    if (adListener != null) {
                        adListener.onAdClicked(activity,
                                new AdInfo("VK", "I", slotId));
                    }
                    DebugLog.log("VKInterstitial:onClick");
                }
            };
            interstitialAd.load();
        } catch (Throwable e) {
            ((InterstitialLoader.AdListener) mediationListener).onAdLoadFailed(activity,
                    new AdError("VKInterstitial:load exception, please check log",
                            2));
            StringDecoder.getInstance()
                    .getClass();
            StringDecoder.logError(e);
        }
    }

    @Override
    public final synchronized boolean isReady() {
        return interstitialAd != null && adLoaded;
    }

    @Override
    public final synchronized void show(Activity activity,
            MultiCallbackAdapter mediationCallback) {
        // Stays false when no ad is loaded or when marking or presenting throws. The callback
        // below receives the outcome in every one of these cases.
        boolean success = false;
        try {
            if (interstitialAd != null && adLoaded) {
                // 标记正在展示，由关闭或展示失败的回调清除
                ValueHolder.getInstance().markShowing(activity);
                interstitialAd.show();
                success = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Removes the showing mark when marking or presenting throws, so a failed attempt does
            // not leave the activity flagged as showing.
            ValueHolder.getInstance().clearShowing(activity);
        }
        mediationCallback.onAdShownResult(success);
    }

    @Override
    public final synchronized void destroy(Activity activity) {
        try {
            if (interstitialAd != null) {
                // The listener is detached before destroy. adLoaded is left unchanged, but isReady
                // and show still treat the adapter as not ready once interstitialAd is null.
                interstitialAd.listener = null;
                interstitialAd.destroy();
                interstitialAd = null;
            }
            StringDecoder.getInstance()
                    .getClass();
            StringDecoder.log("VKInterstitial:destroy");
        } catch (Throwable e) {
            StringDecoder.getInstance()
                    .getClass();
            StringDecoder.logError(e);
        }
    }

    @Override
    public final String getLogTag() {
        StringBuilder builder = new StringBuilder("VKInterstitial@");
        // Passes the "VKInterstitial@" prefix builder and the current slotId, which is null before
        // any loadAd, to a_2.i.
        return com.bytedance.sdk.openadsdk.component.reward.a_2.i(slotId, builder);
    }
}
