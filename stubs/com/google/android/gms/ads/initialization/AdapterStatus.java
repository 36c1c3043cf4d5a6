// Stand-in for the AdMob SDK (com.google.android.gms.ads): a mediation adapter's status.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {}
