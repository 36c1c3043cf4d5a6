// Stand-in for the AdMob SDK (an obfuscated SDK internal): a media view scale-type listener.
package com.google.android.gms.internal.ads;

public interface zzbkg {
    void zza(android.widget.ImageView.ScaleType type);
}
