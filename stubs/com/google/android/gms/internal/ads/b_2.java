// Stand-in for the AdMob SDK (an obfuscated SDK internal): a string-builder helper and a no-op callback.
package com.google.android.gms.internal.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class b_2 implements OnCompleteListener<Void> {
    public b_2(int kind) {}

    public static StringBuilder f(String a, Object b, String c) { return new StringBuilder(a).append(b).append(c); }

    @Override
    public void onComplete(Task<Void> task) {}
}
