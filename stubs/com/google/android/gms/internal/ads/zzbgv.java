// Stand-in for the AdMob SDK (an obfuscated SDK internal): a feature flag.
package com.google.android.gms.internal.ads;

public class zzbgv {}
