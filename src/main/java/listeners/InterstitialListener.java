package listeners;

import android.content.Context;

import app.banner.AdError;
import model.AdInfo;

public abstract class InterstitialListener implements AdRequestBuilder {
    public abstract void onFailed(AdError adError);

    public abstract void onClick(AdInfo adInfo);

    public abstract void onLoaded(Context context, AdInfo adInfo);

    public abstract void onAdClosed();
}
