// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a banner view-tracking controller; tracks nothing.
package com.my.target;

import android.view.View;

public class k_2 {
    public k_2(Object stats, Object listener, boolean once) {}

    public void c() {}

    public void d(View view) {}

    public void f() {}
}
