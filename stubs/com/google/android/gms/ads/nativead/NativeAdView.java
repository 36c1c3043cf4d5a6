// Stand-in for the AdMob SDK (com.google.android.gms.ads): a plain frame holding the asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headline, body, callToAction, icon;

    public NativeAdView(Context context) { super(context); }

    public View getHeadlineView() { return headline; }

    public void setHeadlineView(View v) { headline = v; }

    public View getBodyView() { return body; }

    public void setBodyView(View v) { body = v; }

    public View getCallToActionView() { return callToAction; }

    public void setCallToActionView(View v) { callToAction = v; }

    public View getIconView() { return icon; }

    public void setIconView(View v) { icon = v; }

    /**
     * The ad is ignored here; AdMob binds it to the asset views for clicks and impressions.
     */
    public void setNativeAd(NativeAd ad) {}
}
