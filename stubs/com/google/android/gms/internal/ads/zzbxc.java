// Stand-in for the AdMob SDK (an obfuscated SDK internal): the native ad implementation; never loaded here.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

public class zzbxc extends NativeAd {
    public String getHeadline() { return null; }

    public String getBody() { return null; }

    public String getCallToAction() { return null; }

    public NativeAd.Image getIcon() { return null; }

    public ResponseInfo getResponseInfo() { return null; }
}
