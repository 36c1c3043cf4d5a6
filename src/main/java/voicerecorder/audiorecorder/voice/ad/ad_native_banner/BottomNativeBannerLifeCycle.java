/*
 * Shows a banner ad in a given layout each time the observed screen resumes, using two shared ad
 * controllers. The record screen gets its own banner and falls back to the default banner until
 * its own is loaded. Any other screen gets only the default banner. Ready callbacks refill the
 * layout later, and the static switch is checked both on resume and again inside each callback.
 */
package voicerecorder.audiorecorder.voice.ad.ad_native_banner;

import adcore.AdController;
import adcore.AdCallback;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import adbanner.DefaultBannerAds;
import adbanner.RecordBannerAds;

import voicerecorder.audiorecorder.voice.activity.RecordActivity;

public class BottomNativeBannerLifeCycle implements LifecycleEventObserver {

    /**
     * This is a global switch across all instances, so turning it off also stops callbacks that
     * are already attached from filling the layout.
     */
    public static boolean bannerEnabled = true;

    public final Activity activity;
    public final ViewGroup bannerContainer;
    /**
     * These are kept so that ON_DESTROY can remove them from the shared controllers, and each
     * resume that sets them replaces the earlier ones.
     */
    private AdCallback recordCallback;
    private AdCallback defaultCallback;

    public BottomNativeBannerLifeCycle(Activity activity, LinearLayout linearLayout) {
        this.activity = activity;
        this.bannerContainer = linearLayout;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Every event other than resume is only used for cleanup and returns without loading any
        // ad.
        if (event != Lifecycle.Event.ON_RESUME) {
            // Only this screen's own callbacks are dropped: a screen resumed meanwhile may have set its own.
            if (event == Lifecycle.Event.ON_DESTROY && activity instanceof RecordActivity) {
                if (recordCallback != null) RecordBannerAds.instance.removeListener(recordCallback);
                if (defaultCallback != null) DefaultBannerAds.instance.removeListener(defaultCallback);
            }
            return;
        }

        if (!bannerEnabled) {
            return;
        }

        boolean isKeyGuest = activity instanceof RecordActivity;
        ViewGroup container = bannerContainer;
        AdController defaultAd = DefaultBannerAds.instance;


        if (isKeyGuest) {
            // The record screen shows its own banner and falls back to the default one while it isn't loaded.
            AdController recordAd = RecordBannerAds.instance;
            recordAd.loadInto(container);
            recordAd.attach(activity, recordCallback = new AdCallback() {
                @Override
                public final void onAdReady(Context v) {
                    if (bannerEnabled) {
                        RecordBannerAds.instance.loadInto(bannerContainer);
                    }
                }
            });

            // When the record banner is already ready, the default banner's listener is cleared so
            // that its later readiness cannot load over the record banner.
            if (recordAd.isLoaded()) {
                defaultAd.setListener(null);
            } else if (defaultAd.isLoaded()) {
                defaultAd.setListener(null);
                defaultAd.loadInto(container);
            } else {
                defaultAd.setListener(defaultCallback = new AdCallback() {
                    @Override
                    public final void onAdReady(Context v) {
                        // This is checked when the callback fires, so a record banner that became
                        // ready first is not replaced.
                        if (bannerEnabled && !RecordBannerAds.instance.isLoaded()) {
                            DefaultBannerAds.instance.loadInto(bannerContainer);
                        }
                    }
                });
            }
        } else {
            // Other screens show only the default banner, which is refilled whenever it reports
            // ready.
            defaultAd.loadInto(container);
            defaultAd.attach(activity, new AdCallback() {
                @Override
                public final void onAdReady(Context v) {
                    if (bannerEnabled) {
                        DefaultBannerAds.instance.loadInto(bannerContainer);
                    }
                }
            });
        }
    }
}
