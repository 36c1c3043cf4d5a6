// Stand-in for the VK (myTarget) ads SDK: a banner's view. No ad is served here: each load answers "no ad" on the
// main thread, so the view stays empty.
package vksdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import app.banner.MergeInputFile;
import vkerrors.LoadingError;

public final class VkBannerView extends FrameLayout {
    public interface Listener {
        void onLoad(VkBannerView ad);

        void onNoAd(LoadingError reason, VkBannerView ad);

        void onClick(VkBannerView ad);

        void onShow(VkBannerView ad);
    }

    private Listener listener;

    public VkBannerView(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setRefreshAd(boolean refresh) {
    }

    public void setSlotId(int slotId) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNoAd(new MergeInputFile(1000, "No ad"), this);
        });
    }

    public void destroy() {
    }
}
