// Stand-in for the AdMob SDK (com.google.android.gms.ads): the full-screen ad activity (never started here).
package com.google.android.gms.ads;

public class AdActivity extends android.app.Activity {}
