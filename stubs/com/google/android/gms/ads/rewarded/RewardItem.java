// Stand-in for the AdMob SDK (com.google.android.gms.ads): a reward item.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
