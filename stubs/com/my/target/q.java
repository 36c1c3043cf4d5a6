// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a view visibility tracker base; tracks nothing.
package com.my.target;

import android.view.View;

public abstract class q {
    public final Object a;

    public q(k_2 controller, Object owner) { a = owner; }

    public abstract void a(View view);

    public abstract void b(boolean z, float visibleRatio, View view);

    public abstract void d();

    public void c() {}
}
