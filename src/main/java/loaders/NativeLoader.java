package loaders;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adapters.AdAdapter;
import ads.mediation.MediationAd;
import mediation.MediationAdapter;
import model.AdInfo;
import model.AdItem;
import app.banner.AdError;
import listeners.NativeListener;
import requests.AdRequest2;

public class NativeLoader {
    public AdAdapter adapter;
    public NativeListener listener;
    public Activity activity;
    public InnerListener innerListener;
    public boolean isNative;
    public int adIndex;
    public AdRequest2 request;
    public AdError lastError;

    /** How an adapter's load ends: the ad's view goes to the listener, a failure moves on to the next source. */
    public static class AdListener implements MediationAd.Listener {
        public final NativeLoader loader;

        public AdListener(NativeLoader loader) {
            this.loader = loader;
        }

        public void onAdLoaded(Context context, View view, AdInfo info) {
            if (loader.listener != null) loader.listener.onViewLoaded(context, view, info);
        }

        public void onAdLoadFailed(Context context, AdError error) {
            if (loader.listener == null) return; // destroyed meanwhile
            if (loader.adapter != null) loader.adapter.destroy(loader.activity);
            loader.adapter = null;
            loader.lastError = error;
            loader.loadAd(loader.nextAdConfig());
        }

        @Override
        public void onLoadFailed(Context context, AdError error) {
            onAdLoadFailed(context, error);
        }

        public void onAdClicked(Context context, AdInfo info) {
            if (loader.listener != null) loader.listener.onClick(info);
        }
    }

    public static final class InnerListener extends AdListener {
        public InnerListener(NativeLoader loader) {
            super(loader);
        }
    }

    public final AdItem nextAdConfig() {
        if (request == null || adIndex >= request.sources.size()) return null;
        return request.sources.get(adIndex++);
    }

    /** Loads [config] through the adapter class it names; when no source is left, the last adapter's failure is the request's. */
    public final void loadAd(AdItem config) {
        if (config == null) {
            onLoadError(lastError != null ? lastError : new AdError("No fill", 3));
            return;
        }
        MediationAdapter next;
        try {
            next = (MediationAdapter) Class.forName(config.type).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            loadAd(nextAdConfig()); // a source whose adapter this build lacks is passed over
            return;
        }
        adapter = next;
        next.loadAd(activity, config, innerListener);
    }

    public final void onLoadError(AdError error) {
        if (listener != null) listener.onFailed(error);
    }
}
