// Stand-in for the VK (myTarget) ads SDK: a native ad with video. No ad is served here: each load answers "no ad" on
// the main thread, so it never has a source.
package vknative;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

import app.banner.MergeInputFile;
import vkdata.NativePromoData;
import vkerrors.LoadingError;

public final class VkNativeAd {
    public interface Listener {
        void onLoad(NativePromoData data, VkNativeAd ad);

        void onClick(VkNativeAd ad);

        void onVideoComplete(VkNativeAd ad);

        void onVideoPause(VkNativeAd ad);

        void onNoAd(LoadingError reason, VkNativeAd ad);

        void onVideoPlay(VkNativeAd ad);

        void onShow(VkNativeAd ad);
    }

    public final VkNativeBannerAd.RequestState requestState = new VkNativeBannerAd.RequestState();
    public int adChoicesPlacement;
    public Listener listener;
    public app.banner.NativeAdSource source;

    public VkNativeAd(int slotId, Context context) {
    }

    public void registerView(View view, List<View> clickViews) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNoAd(new MergeInputFile(1000, "No ad"), this);
        });
    }
}
