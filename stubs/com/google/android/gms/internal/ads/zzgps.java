// Stand-in for the AdMob SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.google.android.gms.internal.ads;

public class zzgps {
}
