// Stand-in for the AdMob SDK (an obfuscated SDK internal): the SDK's executors (here: run at once).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzcei {
    public static final Executor zzf = Runnable::run;
}
