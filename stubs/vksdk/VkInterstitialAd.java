// Stand-in for the VK (myTarget) ads SDK: a full-screen ad. No ad is served here: each load answers "no ad" on the
// main thread, so nothing is ever shown.
package vksdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.banner.MergeInputFile;
import vkerrors.LoadingError;

public final class VkInterstitialAd {
    public interface Listener {
        void onLoad(VkInterstitialAd ad);

        void onNoAd(LoadingError reason, VkInterstitialAd ad);

        void onDisplay(VkInterstitialAd ad);

        void onFailedToShow(VkInterstitialAd ad);

        void onVideoCompleted(VkInterstitialAd ad);

        void onDismiss(VkInterstitialAd ad);

        void onClick(VkInterstitialAd ad);
    }

    public Listener listener;

    public VkInterstitialAd(int slotId, Context context) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNoAd(new MergeInputFile(1000, "No ad"), this);
        });
    }

    public void show() {
        if (listener != null) listener.onFailedToShow(this);
    }

    public void destroy() {
    }
}
