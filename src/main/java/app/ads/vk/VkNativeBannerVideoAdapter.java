/*
 * Loads a native ad with video support for a slot and builds a banner-style display view for it.
 * The ad's title, description and call-to-action text fill an inflated item layout, which is
 * registered with the ad for clicks and nested in an inflated root layout. Layout ids and the
 * ad-choices placement come from the optional config bundle, otherwise from the app's defaults and
 * 0. onLoad builds the view under the adapter's lock, which destroy also takes, so once destroy
 * has set nativeBannerAd to null a later onLoad reports a load failure. Video play, pause and
 * completion events are only logged, while load, no-ad, click and show events reach the mediation
 * banner listener.
 */
package app.ads.vk;

import StringLookup.StringDecoder;

import bundle.BundleWrapper;
import adbanner.BannerAdManager;
import model.AdItem;
import model.AdInfo;

import app.banner.NativeAdSource;
import app.banner.MergeInputFile;
import app.banner.AdError;

import logging.DebugLog;

import mediation.BannerMediationAdapter;
import mediation.MediationAdapter;

import prefs.PrefStore;

import vkdata.NativeBannerData;
import vkdata.NativePromoData;
import vkerrors.LoadingError;
import vknative.VkNativeAd;
import vkviews.AdIconView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import voicerecorder.audiorecorder.voice.R;

/**
 * VK 原生横幅视频广告适配器
 */
public final class VkNativeBannerVideoAdapter extends BannerMediationAdapter {

    /**
     * Item layout. It must contain the title, description, action button, icon image view and icon
     * container ids that onLoad looks up.
     */
    public int layoutId = R.layout.ad_native_banner;
    /**
     * Ad-choices placement handed to the ad. It is 0 unless the bundle sets "ad_choices_position".
     */
    public int adChoicesPosition = 0;
    /**
     * Wrapper layout. It must contain ad_native_banner_root_linearLayout, which receives the item
     * layout.
     */
    public int rootLayoutId = R.layout.ad_native_banner_root;
    public BundleWrapper adConfig;
    public String slotId;
    /**
     * Created by each loadAd. destroy detaches its listener and drops the reference without
     * calling anything on the ad.
     */
    public VkNativeAd nativeBannerAd;

    @Override
    public final void loadAd(final Activity activity, AdItem item,
            MediationAdapter.MediationListener mediationListener) {
        // Log and error messages share the "VKNativeBanner" prefix and the "NB" tag with
        // VkNativeBannerAdapter.
        DebugLog.log("VKNativeBanner:load");

        // Any missing argument fails the load. It is reported through the listener with code 2, or
        // it throws when no listener exists.
        if (!(activity != null && item != null && item.config != null
                && mediationListener != null)) {
            if (mediationListener != null) {
                ((BannerAdManager.AdListener) mediationListener)
                        .onAdLoadFailed(activity,
                                new AdError("VKNativeBanner:Please check params is right.",
                                        2));
            } else {
                throw new IllegalArgumentException(
                        "VKNativeBanner:Please check MediationListener is right.");
            }
            return;
        }

        // 全局一次性初始化
        if (!VkAdapterNames.initialized) {
            VkAdapterNames.initialized = true;
        }

        try {
            adConfig = item.config;
            // Without a bundle these fields keep their current values, which stay the defaults
            // unless an earlier loadAd on this adapter changed them.
            if (adConfig.bundle != null) {
                layoutId = ((Bundle) adConfig.bundle).getInt("layout_id",
                        R.layout.ad_native_banner);
                adChoicesPosition = ((Bundle) adConfig.bundle).getInt("ad_choices_position",
                        0);
                rootLayoutId = ((Bundle) adConfig.bundle).getInt("root_layout_id",
                        R.layout.ad_native_banner_root);
            }
            slotId = (String) adConfig.id;

            // The slot string must parse as an int; otherwise the catch below reports a generic
            // load failure.
            nativeBannerAd = new VkNativeAd(
                    Integer.parseInt(slotId),
                    activity.getApplicationContext());
            // The request retry count and the log level are both set to 0 here.
            nativeBannerAd.requestState.retryCount = 0;
            nativeBannerAd.requestState.logLevel.value = 0;
            nativeBannerAd.adChoicesPlacement = adChoicesPosition;

            // The activity is used to inflate the views and create the icon, so they take its
            // theme.
            final Context context = activity;
            final BannerAdManager.AdListener adListener = (BannerAdManager.AdListener) mediationListener;
            nativeBannerAd.listener = new VkNativeAd.Listener() {
                @Override
                public void onLoad(NativePromoData promoData, VkNativeAd ad) {
                    View rootAdView = null;
                    // Holding the adapter's lock keeps destroy from setting nativeBannerAd to null
                    // while the view is being built.
                    synchronized (VkNativeBannerVideoAdapter.this) {
                        try {
                            if (nativeBannerAd != null) {
                                NativeBannerData nativeAdData = null;
                                NativeAdSource source = nativeBannerAd.source;
                                // The promoData argument is not used; the banner data is read from
                                // the ad's source.
                                if (source != null) nativeAdData = source.getBanner();
                                // Title and description are joined into a key; for example "Sale"
                                // and "Today" give "SaleToday". When PrefStore.isInvalid returns
                                // true for that key, nothing is inflated and the listener gets a
                                // "getAdView failed" error.
                                String newKey = nativeAdData.title + nativeAdData.description;
                                if (!PrefStore.isInvalid(newKey)) {
                                    View adViewLayout = LayoutInflater.from(context)
                                            .inflate(layoutId, null);
                                    TextView titleTextView = adViewLayout
                                            .findViewById(R.id.ad_title_textview);
                                    TextView describeTextView = adViewLayout
                                            .findViewById(R.id.ad_describe_textview);
                                    Button actionButton = adViewLayout
                                            .findViewById(R.id.ad_action_button);
                                    ImageView iconImageView = adViewLayout
                                            .findViewById(R.id.ad_icon_imageview);
                                    // The plain image view is hidden and its container is shown,
                                    // because the icon comes from the AdIconView added below.
                                    iconImageView.setVisibility(View.GONE);
                                    LinearLayout iconLayout = adViewLayout
                                            .findViewById(R.id.ad_icon_container);
                                    iconLayout.setVisibility(View.VISIBLE);

                                    titleTextView.setText(nativeAdData.title);
                                    describeTextView.setText(nativeAdData.description);
                                    actionButton.setText(nativeAdData.ctaText);
                                    AdIconView mediaView = new AdIconView(
                                            context);
                                    // The icon view is square, sized in pixels from the
                                    // ad_native_banner_icon_size dimension.
                                    int iconSize = context.getResources()
                                            .getDimensionPixelSize(
                                                    R.dimen.ad_native_banner_icon_size);
                                    LinearLayout.LayoutParams mediaLp = new LinearLayout.LayoutParams(
                                            iconSize, iconSize);
                                    iconLayout.addView(mediaView, mediaLp);

                                    ArrayList<View> clickViews = new ArrayList<>();
                                    clickViews.add(titleTextView);
                                    clickViews.add(describeTextView);
                                    clickViews.add(actionButton);
                                    clickViews.add(mediaView);
                                    // The item layout is registered with the ad, together with
                                    // these four views as its click targets.
                                    nativeBannerAd.registerView(adViewLayout, clickViews);

                                    View rootLayout = LayoutInflater.from(context)
                                            .inflate(rootLayoutId, null);
                                    LinearLayout rootLinearLayout = rootLayout
                                            .findViewById(
                                                    R.id.ad_native_banner_root_linearLayout);
                                    rootLinearLayout.addView(adViewLayout);
                                    // Set only once every step above has succeeded, so any throw
                                    // leaves rootAdView null.
                                    rootAdView = rootLayout;
                                }
                            }
                        } catch (Throwable e) {
                            StringDecoder.getInstance()
                                    .getClass();
                            StringDecoder.logError(e);
                        }
                    }
                    if (adListener != null) {
                        // The listener receives either the finished root view or a "getAdView
                        // failed" error, never both. Nothing is sent when adListener is null.
                        if (rootAdView != null) {
                            adListener.onAdLoaded(activity, rootAdView,
                                    new AdInfo("VK", "NB", slotId));
                            StringDecoder.getInstance()
                                    .getClass();
                            StringDecoder.log("VKNativeBanner:onLoad");
                        } else {
                            adListener.onAdLoadFailed(activity, new AdError(
                                    "VKNativeBanner:getAdView failed",
                                    2));
                        }
                    }
                }

                @Override
                public void onClick(VkNativeAd ad) {
                    StringDecoder.getInstance()
                            .getClass();
                    StringDecoder.log("VKNativeBanner:onClick");
                    if (adListener != null) {
                        adListener.onAdClicked(activity, new AdInfo("VK", "NB",
                                slotId));
                    }
                }

                @Override
                public void onVideoComplete(VkNativeAd ad) {
                    // Video progress events are logged only and never reach the mediation
                    // listener.
                    DebugLog.log("VKNativeBanner:onVideoComplete");
                }

                @Override
                public void onVideoPause(VkNativeAd ad) {
                    DebugLog.log("VKNativeBanner:onVideoPause");
                }

                @Override
                public void onNoAd(LoadingError reason, VkNativeAd ad) {
                    // The reason is cast to MergeInputFile for its code and message, which are
                    // both sent to the listener and logged.
                    if (adListener != null) {
                        adListener
                                .onAdLoadFailed(activity,
                                        new AdError("VKNativeBanner:onNoAd errorCode:"
                                                + ((MergeInputFile) reason).code
                                                + " "
                                                + ((MergeInputFile) reason).message,
                                                2));
                    }
                    StringDecoder.getInstance()
                            .getClass();
                    StringDecoder.log("VKNativeBanner:onNoAd errorCode:"
                            + ((MergeInputFile) reason).code + " "
                            + ((MergeInputFile) reason).message);
                }

                @Override
                public void onVideoPlay(VkNativeAd ad) {
                    DebugLog.log("VKNativeBanner:onVideoPlay");
                }

                @Override
                public void onShow(VkNativeAd ad) {
                    StringDecoder.getInstance()
                            .getClass();
                    StringDecoder.log("VKNativeBanner:onShow");
                    if (adListener != null) {
                        // The SDK's show event is forwarded as an impression.
                        adListener.onAdImpression(activity);
                    }
                }
            };
            nativeBannerAd.load();
        } catch (Throwable e) {
            ((BannerAdManager.AdListener) mediationListener).onAdLoadFailed(activity,
                    new AdError("VKNativeBanner:load exception, please check log",
                            2));
            StringDecoder.getInstance()
                    .getClass();
            StringDecoder.logError(e);
        }
    }

    @Override
    public final synchronized void destroy(Activity activity) {
        try {
            if (nativeBannerAd != null) {
                // Clearing the listener and dropping the reference is the whole teardown; no
                // destroy call is made on the ad.
                nativeBannerAd.listener = null;
                nativeBannerAd = null;
            }
        } catch (Throwable e) {
            StringDecoder.getInstance()
                    .getClass();
            StringDecoder.logError(e);
        }
    }

    @Override
    public final String getLogTag() {
        StringBuilder builder = new StringBuilder("VKNativeBanner@");
        // Passes the "VKNativeBanner@" prefix builder and the current slotId to a_2.i, the same
        // prefix VkNativeBannerAdapter uses.
        return com.bytedance.sdk.openadsdk.component.reward.a_2.i(slotId, builder);
    }
}
