/*
 * Binds the ExporterE banner to a RecordActivity's linear layout. On each resume while its own
 * static enabled flag is true, it shows the banner, loads it and shows it again from the ready
 * callback; on destroy it clears that banner's listener.
 */
package ui.banner;

import ads.DelegatingAdManager;

import app.ads.ExporterE;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.util.AdSupportUtil;

import voicerecorder.audiorecorder.voice.activity.RecordActivity;

public final class LinearBannerObserver implements LifecycleEventObserver {
    /**
     * Separate from BannerObserver.enabled, so turning one off does not affect the other.
     */
    public static boolean enabled = true;

    public final RecordActivity activity;
    public final LinearLayout container;

    public LinearBannerObserver(RecordActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME && enabled) {
            DelegatingAdManager ad = ExporterE.instance;
            ad.showInto(this.container);
            ad.loadAd(this.activity, new AdSupportUtil(17) {
                @Override
                public final void onContextReady(Context context) {
                    // Read when the callback fires, so disabling after the load has begun still
                    // stops the late show.
                    if (LinearBannerObserver.enabled) {
                        ExporterE.instance.showInto(container);
                    }
                }
            });
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            ExporterE.instance.setListener(null);
        }
    }
}
