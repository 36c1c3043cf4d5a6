// Stand-in for the AdMob SDK (an obfuscated SDK internal): a ping sender interface.
package com.google.android.gms.ads.internal.util.client;

public interface zze {
    zzt zza(String request);
}
