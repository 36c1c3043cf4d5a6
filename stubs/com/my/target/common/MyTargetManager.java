// Stand-in for the myTarget (VK Ads) SDK: its initializer, which sets up nothing here.
package com.my.target.common;

import android.content.Context;

public final class MyTargetManager {
    public static void initSdk(Context context) {
    }
}
