/*
 * Loads a native banner for a slot and builds its display view itself. The ad's title, description
 * and call-to-action text go into an inflated item layout, which is registered with the ad for
 * clicks and wrapped in an inflated root layout. Layout ids and the ad-choices placement come from
 * the optional config bundle, otherwise from the app's default layouts and 0. onLoad builds the
 * view under the adapter's lock, and destroy takes the same lock, so after destroy has set
 * nativeAd to null a later onLoad reports a load failure instead of a view.
 */
package app.ads.vk;

import StringLookup.StringDecoder;

import bundle.BundleWrapper;
import adbanner.BannerAdManager;
import model.AdItem;
import model.AdInfo;

import app.banner.MergeInputFile;
import app.banner.NativeBannerSource;
import app.banner.AdError;

import logging.DebugLog;

import mediation.BannerMediationAdapter;
import mediation.MediationAdapter;

import prefs.PrefStore;

import vkdata.NativeBannerData;
import vkerrors.LoadingError;
import vknative.VkNativeBannerAd;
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
 * VK 原生横幅广告适配器
 */
public final class VkNativeBannerAdapter extends BannerMediationAdapter {

    /**
     * Ad-choices placement passed to the ad. It is 0 unless the bundle sets "ad_choices_position".
     */
    public int adChoicesPosition = 0;
    /**
     * Item layout. It must contain the title, description, action button, icon image view and icon
     * container ids that onLoad looks up.
     */
    public int layoutId = R.layout.ad_native_banner;
    /**
     * Wrapper layout. It must contain ad_native_banner_root_linearLayout, which receives the item
     * layout.
     */
    public int rootLayoutId = R.layout.ad_native_banner_root;
    public String slotId;
    public VkNativeBannerAd nativeAd;
    public BundleWrapper adConfig;

    @Override
    public final void loadAd(final Activity activity, AdItem item,
            MediationAdapter.MediationListener mediationListener) {
        DebugLog.log("VKNativeBanner:load");

        // Any missing argument fails the load. It is reported through the listener with code 2, or
        // it throws when there is no listener to report to.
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
            // Without a bundle these fields keep their current values. Those are the defaults
            // unless an earlier loadAd on this adapter replaced them.
            if (adConfig.bundle != null) {
                layoutId = ((Bundle) adConfig.bundle).getInt("layout_id",
                        R.layout.ad_native_banner);
                adChoicesPosition = ((Bundle) adConfig.bundle).getInt("ad_choices_position",
                        0);
                rootLayoutId = ((Bundle) adConfig.bundle).getInt("root_layout_id",
                        R.layout.ad_native_banner_root);
            }
            // The slot must be a decimal string; parseInt below throws otherwise, and the catch
            // reports a generic load failure.
            slotId = (String) adConfig.id;

            nativeAd = new VkNativeBannerAd(Integer.parseInt(slotId),
                    activity.getApplicationContext());
            // The request retry count and the log level are both set to 1 here, while the video
            // adapter sets both to 0.
            nativeAd.requestState.retryCount = 1;
            nativeAd.requestState.logLevel.value = 1;
            nativeAd.adChoicesPlacement = adChoicesPosition;

            // The activity, not the application context, is used to inflate the views and create
            // the icon, so they take the activity's theme.
            final Context context = activity;
            final BannerAdManager.AdListener adListener = (BannerAdManager.AdListener) mediationListener;
            nativeAd.listener = new VkNativeBannerAd.Listener() {
                @Override
                public void onLoad(NativeBannerData nativeAdData) {
                    View adView = null;
                    // Holding the adapter's lock keeps destroy from setting nativeAd to null
                    // partway through building the view.
                    synchronized (VkNativeBannerAdapter.this) {
                        try {
                            if (nativeAd != null) {
                                NativeBannerData data = null;
                                NativeBannerSource source = nativeAd.source;
                                // The banner data is read from the ad's source; the onLoad
                                // argument is not used.
                                if (source != null) data = source.getBanner();

                                String newKey = data.title + data.description;
                                // Title and description are joined into a key; for example "Title"
                                // and "Desc" give "TitleDesc". When PrefStore.isInvalid returns
                                // true for that key, no view is built and the load is reported as
                                // failed.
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
                                    // The plain image view is hidden and the container is shown,
                                    // because the icon is drawn by the AdIconView added to the
                                    // container below.
                                    iconImageView.setVisibility(View.GONE);
                                    LinearLayout iconLayout = adViewLayout
                                            .findViewById(R.id.ad_icon_container);
                                    iconLayout.setVisibility(View.VISIBLE);

                                    titleTextView.setText(data.title);
                                    describeTextView.setText(data.description);
                                    actionButton.setText(data.ctaText);
                                    AdIconView mediaView = new AdIconView(context);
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
                                    nativeAd.registerView(adViewLayout, clickViews);

                                    View rootLayout = LayoutInflater.from(context)
                                            .inflate(rootLayoutId, null);
                                    LinearLayout rootLinearLayout = rootLayout
                                            .findViewById(
                                                    R.id.ad_native_banner_root_linearLayout);
                                    rootLinearLayout.addView(adViewLayout);
                                    // adView is set only after every step above has succeeded, so
                                    // any throw leaves it null.
                                    adView = rootLayout;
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
                        if (adView != null) {
                            adListener.onAdLoaded(activity, adView,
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
                public void onClick() {
                    StringDecoder.getInstance()
                            .getClass();
                    StringDecoder.log("VKNativeBanner:onClick");
                    if (adListener != null) {
                        adListener.onAdClicked(activity, new AdInfo("VK", "NB",
                                slotId));
                    }
                }

                @Override
                public void onNoAd(LoadingError reason) {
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
                public void onShow() {
                    StringDecoder.getInstance()
                            .getClass();
                    StringDecoder.log("VKNativeBanner:onShow");
                    if (adListener != null) {
                        // The SDK's show event is forwarded as an impression.
                        adListener.onAdImpression(activity);
                    }
                }
            };
            nativeAd.load();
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
            if (nativeAd != null) {
                // Only the listener is cleared and the reference dropped; nothing is called on the
                // ad itself.
                nativeAd.listener = null;
                nativeAd = null;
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
        // Passes the "VKNativeBanner@" prefix builder and the current slotId to a_2.i.
        return com.bytedance.sdk.openadsdk.component.reward.a_2.i(slotId, builder);
    }
}
