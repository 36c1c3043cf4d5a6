/*
 * Shows banner ads in a container as the host activity's lifecycle changes. On each resume while
 * the shared enabled flag is true, a RecordActivity host loads the ExporterE banner and then
 * decides whether the ExporterA banner may show; any other host loads only the ExporterA banner.
 * On destroy only the ExporterE listener is cleared.
 */
package ui.banner;

import ads.DelegatingAdManager;

import app.ads.ExporterA;
import app.ads.ExporterE;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.base.BaseActivity;

import app.util.AdSupportUtil;

import voicerecorder.audiorecorder.voice.activity.RecordActivity;

public final class BannerObserver implements LifecycleEventObserver {
    /**
     * Static, so one switch covers every instance; callbacks read it when they fire, so turning it
     * off also stops shows from loads that finish later.
     */
    public static boolean enabled = true;

    public final BaseActivity activity;
    public final ViewGroup container;

    public BannerObserver(BaseActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME && enabled) {
            BaseActivity host = this.activity;
            DelegatingAdManager other = ExporterA.instance;
            DelegatingAdManager ad = ExporterE.instance;
            ViewGroup viewContainer = this.container;
            if (host instanceof RecordActivity) {
                // Shown before loading, and shown again from the callback when onContextReady
                // runs.
                ad.showInto(viewContainer);
                ad.loadAd(host, new AdSupportUtil(17) {
                    @Override
                    public final void onContextReady(Context context) {
                        if (BannerObserver.enabled) {
                            ExporterE.instance.showInto(container);
                        }
                    }
                });
                // The default banner is only a fallback while the record banner has not failed.
                if (ad.isFailed()) {
                    // With ExporterE failed, ExporterA only loses its listener and is not shown
                    // here.
                    other.setListener(null);
                } else if (other.isFailed()) {
                    // ExporterA has already failed: its listener is dropped and it is shown into
                    // the container as it stands.
                    other.setListener(null);
                    other.showInto(viewContainer);
                } else {
                    // Otherwise ExporterA shows only when its context is ready and ExporterE has
                    // not failed by then.
                    other.setListener(new AdSupportUtil(17) {
                        @Override
                        public final void onContextReady(Context context) {
                            if (BannerObserver.enabled && !ExporterE.instance.isFailed()) {
                                ExporterA.instance.showInto(container);
                            }
                        }
                    });
                }
            } else {
                // Other hosts: ExporterA is shown, loaded, and shown again from the callback while
                // enabled.
                other.showInto(viewContainer);
                other.loadAd(host, new AdSupportUtil(17) {
                    @Override
                    public final void onContextReady(Context context) {
                        if (BannerObserver.enabled) {
                            ExporterA.instance.showInto(container);
                        }
                    }
                });
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // ExporterA's listener is left in place on destroy.
            ExporterE.instance.setListener(null);
        }
    }
}
