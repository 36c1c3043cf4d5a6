// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a view controller.
package com.my.target;

import android.content.Context;

public class r_2 {
    public a_2 b;
    public Object d;

    public interface a_2 {
        void b(Context context);

        default boolean d() { return false; }
    }
}
