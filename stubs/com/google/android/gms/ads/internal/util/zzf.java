// Stand-in for the AdMob SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.google.android.gms.ads.internal.util;

public class zzf {
}
