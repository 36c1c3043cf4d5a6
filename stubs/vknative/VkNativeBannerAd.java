// Stand-in for the VK (myTarget) ads SDK: a native banner ad. No ad is served here: each load answers "no ad" on the
// main thread, so it never has a source.
package vknative;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

import app.banner.MergeInputFile;
import vkdata.NativeBannerData;
import vkerrors.LoadingError;

public final class VkNativeBannerAd {
    public interface Listener {
        void onLoad(NativeBannerData data);

        void onClick();

        void onNoAd(LoadingError reason);

        void onShow();
    }

    public static final class LogLevel {
        public int value;
    }

    public static final class RequestState {
        public int retryCount;
        public final LogLevel logLevel = new LogLevel();
    }

    public final RequestState requestState = new RequestState();
    public int adChoicesPlacement;
    public Listener listener;
    public app.banner.NativeBannerSource source;

    public VkNativeBannerAd(int slotId, Context context) {
    }

    public void registerView(View view, List<View> clickViews) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNoAd(new MergeInputFile(1000, "No ad"));
        });
    }
}
