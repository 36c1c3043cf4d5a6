// Stand-in for the AdMob SDK (com.google.android.gms.ads): SDK initialization status.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
