package listeners;

import android.content.Context;
import android.view.View;

import app.banner.AdError;
import model.AdInfo;

public abstract class NativeListener implements AdRequestBuilder {
    public abstract void onViewLoaded(Context context, View view, AdInfo adInfo);

    public abstract void onFailed(AdError adError);

    public abstract void onClick(AdInfo adInfo);
}
