// Stand-in for the AdMob SDK (an obfuscated SDK internal): a ping result.
package com.google.android.gms.ads.internal.util.client;

public enum zzt { SUCCESS }
