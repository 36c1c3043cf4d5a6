// Stand-in for the AdMob SDK (com.google.android.gms.ads): ad formats.
package com.google.android.gms.ads;

public enum AdFormat { BANNER }
