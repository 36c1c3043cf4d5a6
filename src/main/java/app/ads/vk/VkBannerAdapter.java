/*
 * Loads one banner through the SDK's VkBannerView and passes its load, no-ad, click and show
 * events to the mediation layer's banner listener. loadAd checks its arguments, records the slot
 * from the item config, then builds and configures a fresh view, attaches an anonymous listener
 * and starts the load. destroy detaches that listener and releases the view. The slotId field is
 * shared by the callbacks, which stamp it into each AdInfo, and by getLogTag.
 */
package app.ads.vk;

import StringLookup.StringDecoder;

import bundle.BundleWrapper;
import adbanner.BannerAdManager;
import model.AdItem;
import model.AdInfo;

import app.banner.MergeInputFile;
import app.banner.AdError;

import logging.DebugLog;

import mediation.BannerMediationAdapter;
import mediation.MediationAdapter;

import prefs.PrefStore;

import vkerrors.LoadingError;
import vksdk.VkBannerView;

import android.app.Activity;
import android.content.Context;

/**
 * VK 横幅广告适配器
 */
public final class VkBannerAdapter extends BannerMediationAdapter {

    /**
     * Created anew by each loadAd; destroy is the only place it is released and set to null.
     */
    public VkBannerView bannerView;
    public BundleWrapper adConfig;
    /**
     * Slot id as a decimal string from the config. For example "12345" is parsed to 12345, while a
     * non-numeric value throws inside the try and is reported as a load failure.
     */
    public String slotId;

    @Override
    public final void loadAd(final Activity activity, AdItem item,
            MediationAdapter.MediationListener mediationListener) {
        DebugLog.log("VKBanner:load");

        // All four arguments are required. If a listener is present, the failure goes through it
        // with code 2; with no listener there is nowhere to report, so the call throws instead.
        if (!(activity != null && item != null && item.config != null && mediationListener != null)) {
            if (mediationListener != null) {
                ((BannerAdManager.AdListener) mediationListener).onAdLoadFailed(activity,
                        new AdError("VKBanner:Please check params is right.", 2));
            } else {
                throw new IllegalArgumentException("VKBanner:Please check MediationListener is right.");
            }
            return;
        }

        // 全局一次性初始化
        if (!VkAdapterNames.initialized) {
            // Only the shared flag in VkAdapterNames is set; nothing else in this method depends
            // on it.
            VkAdapterNames.initialized = true;
        }

        this.adConfig = item.config;
        // The application context feeds the preference lookup and the no-ad, click and impression
        // callbacks, while onLoad still reports with the activity.
        final Context context = activity.getApplicationContext();
        try {
            slotId = (String) adConfig.id;

            bannerView = new VkBannerView(activity.getApplicationContext());
            // Auto-refresh comes from the stored preference "vk_b_refresh" and defaults to true
            // when it was never written.
            bannerView.setRefreshAd(PrefStore.getBoolean(context, "vk_b_refresh", true));
            bannerView.setSlotId(Integer.parseInt(slotId));
            // The generic mediation listener must be a BannerAdManager.AdListener, or this cast
            // throws ClassCastException.
            final BannerAdManager.AdListener adListener = (BannerAdManager.AdListener) mediationListener;
            bannerView.setListener(new VkBannerView.Listener() {
                @Override
                public void onLoad(VkBannerView ad) {
                    if (adListener != null) {
                        // The loaded view itself is handed over as the ad to display, tagged "VK"
                        // and "B" with the current slot.
                        adListener.onAdLoaded(activity, ad,
                                new AdInfo("VK", "B", slotId));
                    }
                    DebugLog.log("VKBanner:onLoad");
                }

                @Override
                public void onNoAd(LoadingError reason, VkBannerView ad) {
                    if (adListener != null) {
                        // The reason is cast to MergeInputFile to read its code and message. For
                        // example, code 1000 with message "no ads" becomes "VKBanner:onNoAd
                        // errorCode:1000 no ads".
                        adListener.onAdLoadFailed(context,
                                new AdError("VKBanner:onNoAd errorCode:"
                                        + ((MergeInputFile) reason).code
                                        + " " + ((MergeInputFile) reason).message,
                                        2));
                    }
                    StringDecoder.getInstance()
                            .getClass();
                    StringDecoder.log("VKBanner:onNoAd errorCode:"
                            + ((MergeInputFile) reason).code + " "
                            + ((MergeInputFile) reason).message);
                }

                @Override
                public void onClick(VkBannerView ad) {
                    if (adListener != null) {
                        adListener.onAdClicked(context,
                                new AdInfo("VK", "B", slotId));
                    }
                    DebugLog.log("VKBanner:onClick");
                }

                @Override
                public void onShow(VkBannerView ad) {
                    if (adListener != null) {
                        adListener.onAdImpression(context);
                    }
                    DebugLog.log("VKBanner:onShow");
                }
            });
            // Results arrive only through the listener attached above, because loadAd itself
            // returns nothing.
            bannerView.load();
        } catch (Throwable e) {
            ((BannerAdManager.AdListener) mediationListener).onAdLoadFailed(context,
                    new AdError("VKBanner:load exception, please check log",
                            2));
            StringDecoder.getInstance()
                    .getClass();
            // Any throwable during setup, such as a bad slot id, is reported once as a generic
            // load failure and then logged.
            StringDecoder.logError(e);
        }
    }

    @Override
    public final void destroy(Activity activity) {
        try {
            if (bannerView != null) {
                // The listener is cleared before the view is destroyed, so the view cannot deliver
                // further events to the mediation listener.
                bannerView.setListener(null);
                bannerView.destroy();
                bannerView = null;
            }
            StringDecoder.getInstance()
                    .getClass();
            activity.getApplicationContext();
            StringDecoder.log("VKBanner:destroy");
        } catch (Throwable e) {
            StringDecoder.getInstance()
                    .getClass();
            activity.getApplicationContext();
            StringDecoder.logError(e);
        }
    }

    @Override
    public final String getLogTag() {
        StringBuilder builder = new StringBuilder("VKBanner@");
        // Passes the "VKBanner@" prefix builder and the current slotId, which is null before the
        // first loadAd, to a_2.i to form the tag.
        return com.bytedance.sdk.openadsdk.component.reward.a_2.i(slotId, builder);
    }
}
