// Stand-in for the AdMob SDK (an obfuscated SDK internal): the signal generator; generates nothing.
package com.google.android.gms.ads.nonagon.signalgeneration;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class zzau {
    public final AtomicBoolean B = new AtomicBoolean();
    public final AtomicInteger C = new AtomicInteger();
    public Object b, k;

    public void r1() {}
}
