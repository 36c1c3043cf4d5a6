// Stand-in for the AdMob SDK (an obfuscated SDK internal): an immutable string list.
package com.google.android.gms.internal.ads;

public class zzguf extends java.util.ArrayList<String> {}
